/*
 * Supplies the holders for a report table list: every item, whatever its view type, is given a
 * ReportTableHolder built on the view that getItemView returns for the my_report_table_item
 * layout.
 */
package com.ll.llgame.module.common.view.widget;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ll.llgame.R;
import com.ll.llgame.module.report.view.holder.ReportTableHolder;

public final class ReportTableAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder<?>> {

    @Override
    public BaseViewHolder<?> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // viewType is never read, so a new item type still gets a ReportTableHolder unless a
        // switch is added here.
        return new ReportTableHolder(getItemView(R.layout.my_report_table_item, parent));
    }
}
