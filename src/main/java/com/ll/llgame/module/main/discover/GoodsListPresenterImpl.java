/*
 * Presenter for the goods list. load() fetches only the top block: the banner list goes into
 * GlobalData before the view is told to redraw it, and the top subjects become ItemData rows.
 * loadPage() is driven by the list's paging, with the keyword and sort read from SearchManager at
 * call time, and hands rows back through the completion callback. attachView() must come before
 * any load; once release() clears the view, the callbacks see null and return early.
 */
package com.ll.llgame.module.main.discover;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.common.base.data.ItemData;
import com.game.proto.AccountExchangeData;
import com.game.proto.ListProtos;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestResult;
import com.ll.llgame.core.manager.GlobalData;
import com.ll.llgame.module.exchange.request.GoodsRequests;
import com.ll.llgame.module.main.account.SearchManager;
import com.ll.llgame.module.main.contract.ListContract;
import com.ll.llgame.module.main.item.RankGroupItem;
import com.xxlib.utils.AppContext;
import com.xxlib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the goods list page by page with the search key and sort of SearchManager, and the top
 * list with the banner (GlobalData.exchangeBannerList). Replies that come after release() are
 * dropped.
 */
public class GoodsListPresenterImpl implements ListContract.Presenter {

    /**
     * Null before attachView and after release. Every callback checks it, because replies can
     * arrive after the screen is gone.
     */
    private ListContract.GoodsView view;

    @Override
    public void load() {
        // The first page of the list is not requested here; the list's own paging calls loadPage.
        loadTopData();
    }

    @Override
    public void attachView(ListContract.GoodsView view) {
        this.view = view;
    }

    @Override
    public void loadTopData() {
        // A false return means the request was not sent, so no callback will fire; the check after
        // the call covers that case.
        boolean sent = GoodsRequests.requestTopGoods(new RequestCallback() {
            @Override
            public void onSuccess(RequestResult result) {
                // This drops a late reply. The global banner list is then not updated either.
                if (view == null) {
                    return;
                }
                // The banners are stored before updateBanner() is called, because the view reads
                // them from GlobalData and not from an argument.
                GlobalData.exchangeBannerList = ((AccountExchangeData.AccountExchangeProto) result.data)
                        .getBannerListList();
                view.updateBanner();
                List<ItemData> dataList = new ArrayList<>();
                for (ListProtos.Subject subject : ((AccountExchangeData.AccountExchangeProto) result.data)
                        .getAccountList().getListList()) {
                    dataList.add(new ItemData(subject));
                }
                // A reply with zero subjects hides the top block instead of showing it empty.
                if (dataList.isEmpty()) {
                    view.hideTopList();
                } else {
                    view.showTopList(dataList);
                }
            }

            @Override
            public void onFailure(RequestResult result) {
                if (view != null) {
                    view.hideTopList();
                }
            }

            @Override
            public void onProgress(int current, int total) {
            }
        });
        // This is the not-sent path. A failed send leaves the same hidden state as a failed
        // request.
        if (!sent && view != null) {
            view.hideTopList();
        }
    }

    @Override
    public void loadPage(int page, int pageSize, final OnLoadDataCompleteCallback onLoadDataCompleteCallback) {
        // The key is read once, so the key shown on screen and the key sent with the request are
        // the same even if SearchManager changes during the request.
        final String key = SearchManager.getInstance().getSearchKey();
        if (view != null) {
            view.showSearchKey(key);
        }
        // The sort state is read now, which makes a later setState apply only to later pages.
        boolean sent = GoodsRequests.requestGoodsList(page, pageSize, SearchManager.getInstance().getState(), key,
                new RequestCallback() {
                    @Override
                    public void onSuccess(RequestResult result) {
                        // After release() this returns before the completion callback is called,
                        // so the list's load is left without a reply.
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        // 15 dp in pixels, worked out once per reply and given to every row.
                        int margin = DensityUtils.dp2px(AppContext.getContext(), 15);
                        List<MultiItemEntity> items = new ArrayList<>();
                        for (ListProtos.Subject subject : ((AccountExchangeData.AccountExchangeProto) result.data)
                                .getAccountList().getListList()) {
                            items.add(new RankGroupItem().setSubject(subject).setLabel("交易页")
                                    .setSpanCount(margin).setColumnIndex(margin));
                        }
                        // The rows go back in the server's order; an empty reply passes an empty
                        // list.
                        onLoadDataCompleteCallback.onSuccess(items);
                    }

                    @Override
                    public void onFailure(RequestResult result) {
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        onLoadDataCompleteCallback.onFailure();
                    }

                    @Override
                    public void onProgress(int current, int total) {
                    }
                });
        // If the request was not sent, no callback will ever fire, so the failure is reported
        // here. The completion callback is told even when the view is already gone.
        if (!sent) {
            if (view != null) {
                view.hideLoading();
            }
            onLoadDataCompleteCallback.onFailure();
        }
    }

    @Override
    public void release() {
        // Only the reference is dropped; requests already sent are not cancelled, and their
        // replies are ignored by the null checks.
        view = null;
    }
}
