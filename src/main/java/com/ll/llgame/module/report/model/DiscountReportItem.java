package com.ll.llgame.module.report.model;

import com.chad.library.a.a.c.c_2;
import com.game.proto.MineTabProto;

/**
 * One discount report of the user, a row of the report table.
 */
public class DiscountReportItem extends c_2 {

    private final MineTabProto.DiscountReport report;

    public DiscountReportItem(MineTabProto.DiscountReport report) {
        this.report = report;
    }

    @Override
    public int g() {
        return 1;
    }

    public MineTabProto.DiscountReport getReport() {
        return report;
    }
}
