/*
 * Declares a source for a game detail page's parts, each built from the game detail and its extra
 * info: the tab items, the widget's detail tabs, which also need a Context, and the bottom header
 * view.
 */
package com.ll.llgame.module.game_detail.tab;

import android.content.Context;

import com.ll.llgame.module.game_detail.model.TabItem;
import com.ll.llgame.module.game_detail.widget.GameDetailWidget;
import com.game.proto.GameDetailProto;

import java.util.List;

public interface TabDataProvider {
    List<TabItem> createItems(GameDetailProto.GameSoftDetail softData,
                              GameDetailProto.GameExtraInfo softDataEx);

    List<GameDetailWidget.DetailItem> createTabs(Context context,
                                                 GameDetailProto.GameSoftDetail softData,
                                                 GameDetailProto.GameExtraInfo softDataEx);

    GameDetailWidget.BottomView createHeader(Context context,
                                             GameDetailProto.GameSoftDetail softData,
                                             GameDetailProto.GameExtraInfo softDataEx);
}
