package com.ll.llgame.module.game_detail.widget;

import android.content.Context;

import com.chad.library.a.a.d.b_2;

/**
 * Status row of a detail tab's list: loading, then the tab's own empty text when it has nothing.
 */
public final class GameDetailEmptyView extends b_2 {

    public void init(Context context) {
        a(context);
    }

    public void setEmptyText(CharSequence text) {
        a(text);
    }
}
