package com.ll.llgame.module.main.item;

import com.chad.library.a.a.c.c_2;

/**
 * A gap between Mine tab rows (type 3004), height in dp.
 */
public class MineBlankData extends c_2 {

    private final int heightDp;

    public MineBlankData(int heightDp) {
        this.heightDp = heightDp;
    }

    @Override
    public int g() {
        return 3004;
    }

    public int getHeightDp() {
        return heightDp;
    }
}
