package com.ll.llgame.module.main.item;

import com.chad.library.a.a.c.c_2;

/**
 * Stands for the user's games on the Mine tab while nobody is logged in (type 3009).
 */
public class MineUserGameNoLoginData extends c_2 {

    @Override
    public int g() {
        return 3009;
    }
}
