package com.ll.llgame.module.exchange.model;

import com.chad.library.a.a.c.c_2;

/**
 * The payment tip row (202).
 */
public class PayTipItem extends c_2 {
    @Override
    public int g() {
        return 202;
    }
}
