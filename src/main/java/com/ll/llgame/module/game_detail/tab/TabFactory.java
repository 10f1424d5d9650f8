/*
 * Turns a numeric tab type into a TabItem holding a new detail fragment, its label and a count
 * read from the game detail. The fragment receives both protos serialized into its argument
 * Bundle, under the same keys that BaseDetailFragment parses back when its views are initialised.
 * The constructor is private, so the shared INSTANCE is the only way to call it.
 */
package com.ll.llgame.module.game_detail.tab;

import android.os.Bundle;

import com.veltevio.basic_lib.widget.viewpager.TabIndicator;
import com.ll.llgame.module.game_detail.model.TabItem;
import com.ll.llgame.module.game_detail.view.fragment.BaseDetailFragment;
import com.ll.llgame.module.game_detail.view.fragment.CommentFragment;
import com.ll.llgame.module.game_detail.view.fragment.CommunityFragment;
import com.ll.llgame.module.game_detail.view.fragment.GameDetailHighlightFragment;
import com.ll.llgame.module.game_detail.view.fragment.GameDetailSaleFragment;
import com.ll.llgame.module.game_detail.view.fragment.NewsFragment;
import com.game.proto.GameDetailProto;

/**
 * 生成Tab页Fragment的工厂
 */
public final class TabFactory {

    public static final TabFactory INSTANCE = new TabFactory();

    private TabFactory() {

    }

    /**
     * Types 1 to 5 are handled; any other type returns a TabItem with no tab info or count and
     * builds no fragment. softData must be non-null, since types 1 to 3 read from it and every
     * handled type serializes it, while softDataEx may be null.
     */
    public final TabItem createTab(int tabType,
                                   GameDetailProto.GameSoftDetail softData,
                                   GameDetailProto.GameExtraInfo softDataEx) {
        final TabItem tabItem = new TabItem();
        BaseDetailFragment fragment = null;
        switch (tabType) {
            case 1:
                fragment = new CommentFragment();
                tabItem.setTabInfo(new TabIndicator.TabInfo(tabType, "点评", fragment));
                GameDetailProto.CommentInfo commentInfo = softData.getCommentInfo();
                tabItem.setSelectedIndex(commentInfo.getCount());
                break;
            case 2:
                fragment = new GameDetailHighlightFragment();
                tabItem.setTabInfo(new TabIndicator.TabInfo(tabType, "福利", fragment));
                GameDetailProto.ActivityInfo activityInfo = softData.getActivityInfo();
                int activityCount = activityInfo.getCount();
                GameDetailProto.GiftInfo giftInfo = softData.getGiftInfo();
                // The welfare count is the sum of activities and gifts, e.g. 3 activities and 2
                // gifts give 5.
                tabItem.setSelectedIndex(activityCount + giftInfo.getCount());
                break;
            case 3:
                fragment = new GameDetailSaleFragment();
                tabItem.setTabInfo(new TabIndicator.TabInfo(tabType, "交易", fragment));
                GameDetailProto.ExchangeInfo exchangeInfo = softData.getExchangeInfo();
                tabItem.setSelectedIndex(exchangeInfo.getCount());
                break;
            case 4:
                fragment = new CommunityFragment();
                tabItem.setTabInfo(new TabIndicator.TabInfo(tabType, "社区", fragment));
                int selectedIndex = 0;
                // Community and news counts come only from the extra info and stay 0 when it is
                // null.
                if (softDataEx != null) {
                    GameDetailProto.CommunityInfo communityInfo = softDataEx.getCommunity();
                    if (communityInfo != null) {
                        selectedIndex = communityInfo.getCount();
                    }
                }
                tabItem.setSelectedIndex(selectedIndex);
                break;
            case 5:
                fragment = new NewsFragment();
                tabItem.setTabInfo(new TabIndicator.TabInfo(tabType, "资讯", fragment));
                int newsIndex = 0;
                if (softDataEx != null) {
                    GameDetailProto.ActivityInfo newsInfo = softDataEx.getNewsInfo();
                    if (newsInfo != null) {
                        newsIndex = newsInfo.getCount();
                    }
                }
                tabItem.setSelectedIndex(newsIndex);
                break;
        }
        if (fragment != null) {
            final Bundle bundle = new Bundle();
            bundle.putByteArray("KEY_OF_GAME_SUB_SOFT_DATA",
                    softData.toByteArray());
            bundle.putByteArray("KEY_OF_GAME_SUB_SOFT_DATA_EX",
                    softDataEx != null ? softDataEx.toByteArray() : null);
            fragment.setArguments(bundle);
        }
        return tabItem;
    }
}
