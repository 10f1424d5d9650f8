/*
 * Fills the GameListTabFragment hooks for the featured list with the featured request and with
 * rows built from the reply. On page 0 the first game becomes a SoftListItem card, with a
 * FeaturedTitleData heading above it when the reply has a title; every other game is a
 * SearchResultItem. A short page ends with a DividerData row.
 */
package com.ll.llgame.module.main.view.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.text.TextUtils;

import com.game.proto.LiuMaoData;
import com.game.proto.request.RequestCallback;
import com.ll.llgame.request.RequestHelper;
import com.ll.llgame.module.main.item.DividerData;
import com.ll.llgame.module.main.item.FeaturedTitleData;
import com.ll.llgame.module.main.item.SearchResultItem;
import com.ll.llgame.module.main.item.SoftListItem;
import com.ll.llgame.module.main.view.adapter.FeaturedAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The 精选 tab of the discover pager (FeaturedAdapter rows): on page 0 the list's title and its
 * first game as the big card, then the games; the bottom tips end the last page.
 */
public class FeaturedTabFragment extends GameListTabFragment {

    @Override
    protected BaseQuickAdapter createAdapter() {
        FeaturedAdapter featuredAdapter = new FeaturedAdapter();
        // The adapter's own end-of-list row is turned off; the DividerData added in buildItems
        // marks the end instead.
        featuredAdapter.setNoMoreRowEnabled(false);
        return featuredAdapter;
    }

    @Override
    protected boolean request(int page, int pageSize, RequestCallback callback) {
        return RequestHelper.requestFeatured(page, pageSize, callback);
    }

    @Override
    protected List<MultiItemEntity> buildItems(int page, LiuMaoData.LiuMaoDataProto response) {
        List<MultiItemEntity> list = new ArrayList<>();
        List<LiuMaoData.GameInfo> games = response.getGameListRes().getGameInfoList();
        for (int i = 0; i < games.size(); i++) {
            // Only the very first game of the whole list becomes the card; on page 1, index 0 is
            // an ordinary row. The title is added inside this loop, so an empty page 0 gets no
            // title row either.
            if (page == 0 && i == 0) {
                if (!TextUtils.isEmpty(response.getGameListRes().getTitle())) {
                    list.add(new FeaturedTitleData(response.getGameListRes().getTitle()));
                }
                SoftListItem importantGame = new SoftListItem();
                importantGame.bindSoftData(games.get(i).getLauncherInfo());
                list.add(importantGame);
            } else {
                list.add(new SearchResultItem(games.get(i).getLauncherInfo()));
            }
        }
        // A page with fewer games than PAGE_SIZE is treated as the last one and gets the divider;
        // an empty page gets one as well.
        if (games.size() < BaseQuickAdapter.PAGE_SIZE) {
            list.add(new DividerData());
        }
        return list;
    }
}
