package com.ll.llgame.module.exchange.contract;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.sdk.core.mvp.BaseView;
import com.game.proto.TradeProto.TradeRecord;

public interface RecordContract {

    interface View {

        void showRecord(TradeRecord info);

        void showEmpty();

        void showRetry();

        void setPage(int page);

        void setRecordKind(long kind);

        void hideLoading();

        // Not getParams(): the activities that implement this inherit Context.getParams() (API 31).
        BaseView getBaseView();

    }

    interface Presenter {
        void attachView(View view);

        /**
         * Both load methods take the same arguments. setPage and setRecordKind let the presenter
         * write paging state back to the view.
         */
        void loadRecords(long kind, int pageIndex, int pageSize, OnLoadDataCompleteCallback callback);

        void loadMoreRecords(long kind, int pageIndex, int pageSize, OnLoadDataCompleteCallback callback);

        void deleteRecord(TradeRecord record);

        void cancelRecord(TradeRecord record);
    }
}
