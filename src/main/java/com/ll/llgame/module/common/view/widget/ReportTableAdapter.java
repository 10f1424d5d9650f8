package com.ll.llgame.module.common.view.widget;

import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.report.view.holder.ReportTableHolder;

public final class ReportTableAdapter extends com.chad.library.a.a.c_2<com.chad.library.a.a.c.c_2, com.chad.library.a.a.d_2<?>> {

    /**
     * viewType is ignored here: every item gets a ReportTableHolder on the same layout.
     */
    @Override
    public com.chad.library.a.a.d_2<?> d(ViewGroup parent, int viewType) {
        return new ReportTableHolder(a(R.layout.my_report_table_item, parent));
    }
}
