/*
 * Supplies the three hooks GameListTabFragment needs: a TitleGameListAdapter, a category games
 * request keyed by categoryId, and rows built from the reply's game list. The id is read each time
 * a page is requested, so changing it and reloading fetches the new category.
 */
package com.ll.llgame.module.main.view.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.text.TextUtils;

import com.game.proto.LiuMaoData;
import com.game.proto.request.RequestCallback;
import com.ll.llgame.request.RequestHelper;
import com.ll.llgame.module.main.item.SearchResultItem;
import com.ll.llgame.module.main.item.TitleData;
import com.ll.llgame.module.main.view.adapter.TitleGameListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The last tab of the discover pager: the games of whichever category was put into the slot
 * last; CategoryFragment.selectCategory retargets it and calls reload(). The games are
 * TitleGameListAdapter rows, a title row first when the reply names one; CategoryListFragment
 * shows a fixed category the same way.
 */
public class ContentTabFragment extends GameListTabFragment {
    /**
     * Stays 0 until setCategoryId is called. Every page request reads the current value, so it
     * should be set before the list is first shown.
     */
    protected long categoryId;

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new TitleGameListAdapter();
    }

    @Override
    protected boolean request(int page, int pageSize, RequestCallback callback) {
        return RequestHelper.requestCategoryGames(categoryId, page, pageSize, callback);
    }

    @Override
    protected List<MultiItemEntity> buildItems(int page, LiuMaoData.LiuMaoDataProto response) {
        List<MultiItemEntity> list = new ArrayList<>();
        // The title row belongs to page 0 only, so later pages append games without repeating it;
        // an empty title adds no row.
        if (page == 0 && !TextUtils.isEmpty(response.getGameListRes().getTitle())) {
            list.add(new TitleData().setTitle(response.getGameListRes().getTitle()).setShowMore(false));
        }
        for (LiuMaoData.GameInfo gameInfo : response.getGameListRes().getGameInfoList()) {
            SearchResultItem item = new SearchResultItem(gameInfo.getLauncherInfo());
            // The game's extra data is copied onto its row next to the launcher info.
            item.setExtraData(gameInfo.getExtraData());
            list.add(item);
        }
        return list;
    }
}
