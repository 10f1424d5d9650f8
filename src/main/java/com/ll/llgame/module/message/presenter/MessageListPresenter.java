package com.ll.llgame.module.message.presenter;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.message.contract.MessageListContract;
import com.ll.llgame.module.message.contract.NoticeListContract;
import com.ll.llgame.view.widget.loader.PageDataLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 摘要：一种类型的消息列表。Pages come from MessageLoadPresenter with the subclass's message type;
 * serves the like page (loadData) and the message centre lists (requestData).
 */
public abstract class MessageListPresenter extends MessagePresenter
        implements MessageListContract.Presenter, NoticeListContract.IPresenter {

    private final MessageListContract.View view;
    private final MessageLoadPresenter loader = new MessageLoadPresenter();

    public MessageListPresenter(MessageListContract.View view) {
        super(view);
        this.view = view;
    }

    protected abstract int getType();

    @Override
    public void loadData(final int page, int pageSize, final OnLoadDataCompleteCallback<MultiItemEntity> callback) {
        view.showLoading();
        loader.load(page, getType(), new PageDataLoader.LoadCallback() {
            @Override
            public void onDataLoaded(List list) {
                view.hideLoading();
                view.onRequestSuccess();
                // The like messages are read once listed.
                if (getType() == 4 && page == 0) {
                    EventBus.getDefault().post(new AccountEvents.MarkAllLikeMsgReadEvent());
                }
                callback.onSuccess(list);
            }

            @Override
            public void onLoadFailed() {
                view.hideLoading();
                view.onRequestFail();
                callback.onFailure();
            }
        });
    }

    @Override
    public void requestData(int pageIndex, int pageSize, OnLoadDataCompleteCallback<MultiItemEntity> callback) {
        loadData(pageIndex, pageSize, callback);
    }
}
