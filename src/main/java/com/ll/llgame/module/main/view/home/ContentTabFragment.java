package com.ll.llgame.module.main.view.home;

import com.chad.library.a.a.c.c_2;
import com.game.proto.LiuMaoData;
import com.game.proto.request.RequestCallback;
import com.ll.llgame.module.main.discover.DiscoverRequest;
import com.ll.llgame.module.main.view.adapter.TitleGameListAdapter;

import java.util.List;

/**
 * The last tab of the discover pager: the games of whichever category was put into the slot
 * last; CategoryFragment.selectCategory retargets it and calls reload().
 */
public class ContentTabFragment extends GameListTabFragment {
    private long categoryId;

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    protected com.chad.library.a.a.c_2 createAdapter() {
        return new TitleGameListAdapter();
    }

    @Override
    protected boolean request(int page, int pageSize, RequestCallback callback) {
        return DiscoverRequest.requestCategoryGames(categoryId, page, pageSize, callback);
    }

    @Override
    protected List<c_2> buildItems(int page, LiuMaoData.LiuMaoDataProto response) {
        return CategoryListFragment.buildGameRows(page, response);
    }
}
