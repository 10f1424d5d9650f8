/*
 * Declares the contracts between the game detail page and its pieces. A host supplies the
 * activity, and column items give a view with its layout params and take the game's data. The page
 * must pause and release expandable items, and the bottom bar can be refreshed.
 */
package com.ll.llgame.module.game_detail.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.game.proto.GameDetailProto;

/**
 * The parts of the game detail page: the widgets of the detail column, the bottom view and the
 * page that hosts them.
 */
public interface GameDetailWidget {

    /**
     * The page the widgets are shown in.
     */
    interface DetailHost {
        Activity getActivity();
    }

    /**
     * One widget of the detail column.
     */
    interface DetailItem {
        void setHost(DetailHost host);

        View getView();

        ViewGroup.LayoutParams getViewLayoutParams();

        /**
         * BaseDetailWidget rebinds on every call here.
         */
        void setSoftData(GameDetailProto.GameSoftDetail softData);

        /**
         * BaseDetailWidget stores this value and rebinds only if soft data is already set.
         */
        void setSoftDataEx(GameDetailProto.GameExtraInfo softDataEx);
    }

    /**
     * A widget that can expand over the page; while expanded it keeps the back key, and it is
     * paused with the page and released when the page goes.
     */
    interface ExpandableDetailItem extends DetailItem {
        boolean isExpanded();

        void pause();

        void release();
    }

    /**
     * The bar at the bottom of the page.
     */
    interface BottomView extends DetailItem {
        void refresh();
    }
}
