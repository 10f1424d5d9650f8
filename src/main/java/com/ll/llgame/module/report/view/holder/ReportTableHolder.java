/*
 * Binds a DiscountReportItem to one table row. The four text views are looked up once when the
 * holder is made. setData then fills them on every bind, choosing the status text and colour from
 * the report's status code.
 */
package com.ll.llgame.module.report.view.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.widget.TextView;

import com.game.proto.MineTabProto;
import com.ll.llgame.R;
import com.ll.llgame.module.report.model.DiscountReportItem;
import com.xxlib.utils.DateUtil;

/**
 * One row of the discount report table: platform, discount, time and check status.
 */
public class ReportTableHolder extends BaseViewHolder<DiscountReportItem> {

    private final TextView platformView;
    private final TextView discountView;
    private final TextView timeView;
    private final TextView statusView;

    /**
     * findViewById runs only here, not on every bind, because recycled holders are bound many
     * times.
     */
    public ReportTableHolder(View itemView) {
        super(itemView);
        platformView = itemView.findViewById(R.id.report_table_platform);
        discountView = itemView.findViewById(R.id.report_table_discount);
        timeView = itemView.findViewById(R.id.report_table_time);
        statusView = itemView.findViewById(R.id.report_table_status);
    }

    @Override
    public void setData(DiscountReportItem data) {
        super.setData(data);
        MineTabProto.DiscountReport report = data.getReport();
        platformView.setText(report.getPlatform());
        discountView.setText(report.getDiscount());
        timeView.setText(DateUtil.formatDate(report.getTime()));
        // Each branch sets both text and colour, so a recycled row never keeps the colour of the
        // report it showed before. Status 1 shows the passed text, 2 shows the rejected text, and
        // any other value (0 or an unknown code) shows the checking text.
        if (report.getStatus() == 1) {
            statusView.setText(R.string.discount_report_status_passed);
            statusView.setTextColor(getColor(R.color.common_blue2));
        } else if (report.getStatus() == 2) {
            statusView.setText(R.string.discount_report_status_rejected);
            statusView.setTextColor(getColor(R.color.font_gray_999));
        } else {
            statusView.setText(R.string.discount_report_status_checking);
            statusView.setTextColor(getColor(R.color.exchange_color));
        }
    }
}
