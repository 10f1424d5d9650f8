/*
 * Binds a release-date row whose whole item view is one TextView.
 */
package com.ll.llgame.module.exchange.view.widget.account;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.exchange.model.ReleaseDateItem;
import com.ll.llgame.utils.TimeFormatter;

public class ReleaseDateHolder extends BaseViewHolder<ReleaseDateItem> {
    private TextView dateText;
    public ReleaseDateHolder(View itemView) {
        super(itemView);

        dateText = (TextView) itemView;
    }

    @Override
    public void setData(ReleaseDateItem data) {
        super.setData(data);

        // getReleaseTime is scaled by 1000 before TimeFormatter.format, so it is read as seconds
        // and formatted from milliseconds; 60 becomes 60,000.
        dateText.setText(mContext.getString(R.string.account_detail_release_date,
                TimeFormatter.format(data.getReleaseTime() * 1000L)));
    }
}
