package com.ll.llgame.module.main.view.adapter;

import android.view.ViewGroup;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.main.view.widget.GoodsHolder;

public class AccountGoodsAdapter  extends c_2<com.chad.library.a.a.c.c_2, d_2> {
    @Override
    protected d_2 d(ViewGroup parent, int viewType) {
        // 4001 is the only view type here. Every other value returns null.
        switch (viewType) {
            case 4001:
                return new GoodsHolder(a(R.layout.holder_account_goods ,parent));

        }
        return null;
    }
}
