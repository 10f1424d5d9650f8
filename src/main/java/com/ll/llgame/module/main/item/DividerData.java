package com.ll.llgame.module.main.item;

import com.chad.library.a.a.c.c_2;

/**
 * The row that ends a feed (view type 1006, MainBottomTipsHolder).
 */
public class DividerData extends c_2 {
    @Override
    public int g() {
        return 1006;
    }
}
