package com.ll.llgame.module.game_detail.widget;

import com.chad.library.adapter.base.status.DefaultStatusView;

/**
 * Status row of a detail tab's list: loading, then the tab's own empty text when it has nothing.
 */
public final class GameDetailEmptyView extends DefaultStatusView {
}
