/*
 * Wraps one server discount report as a list entry. Every entry reports the same view type, so one
 * row layout serves the whole table.
 */
package com.ll.llgame.module.report.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.MineTabProto;

/**
 * One discount report of the user, a row of the report table.
 */
public class DiscountReportItem extends MultiItemEntity {

    private final MineTabProto.DiscountReport report;

    public DiscountReportItem(MineTabProto.DiscountReport report) {
        this.report = report;
    }

    @Override
    public int getItemType() {
        // A constant type means the adapter never has to tell report rows apart.
        return 1;
    }

    public MineTabProto.DiscountReport getReport() {
        return report;
    }
}
