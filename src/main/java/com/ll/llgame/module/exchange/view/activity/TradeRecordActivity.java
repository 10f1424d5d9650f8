/*
 * Shows the user's trade records and income history as two tabs over one list, each tab paged by
 * its own adapter. Tapping a tab restyles both tabs and swaps the list's adapter, so each tab
 * keeps the pages it has already loaded. When an adapter wants a page, it calls back into load
 * with its fixed kind, and the presenter serves that page through the adapter's callback. The
 * presenter is attached before any page is asked for and released in onDestroy. A failed load is
 * reported by a toast.
 */
package com.ll.llgame.module.exchange.view.activity;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.status.DefaultStatusView;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.game.proto.TradeProto;
import com.ll.llgame.R;
import com.ll.llgame.databinding.ActivityTradeRecordBinding;
import com.ll.llgame.module.exchange.adapter.IncomeHistoryAdapter;
import com.ll.llgame.module.exchange.adapter.SaleRecordAdapter;
import com.ll.llgame.module.exchange.contract.RecordContract;
import com.ll.llgame.module.exchange.presenter.RecordPresenter;
import com.ll.llgame.view.activity.BaseActivity;
import com.sdk.core.mvp.BaseView;
import com.xxlib.utils.ToastUtil;

/**
 * The user's trade records (purchases and sales) and income history, one tab each, paged.
 */
public class TradeRecordActivity extends BaseActivity implements RecordContract.View, BaseView {

    private ActivityTradeRecordBinding binding;
    private RecordPresenter presenter;
    private SaleRecordAdapter recordAdapter;
    private IncomeHistoryAdapter incomeAdapter;
    private long recordKind = RecordPresenter.RECORDS;
    private int page;

    /**
     * Opens this screen from any context; the platform needs FLAG_ACTIVITY_NEW_TASK to start an
     * activity from a context that is not an activity, such as the application.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TradeRecordActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTradeRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The presenter is attached before the adapters or tabs exist, so the first page request,
        // set off through selectTab at the end of onCreate, already finds a view to report to.
        presenter = new RecordPresenter();
        presenter.attachView(this);
        binding.tradeRecordBack.setOnClickListener(v -> finish());
        binding.tradeRecordList.setLayoutManager(new LinearLayoutManager(this));

        // Both adapters are built now, each bound to one kind; the lambdas pass the adapter's own
        // page index and size on to load together with that kind.
        recordAdapter = new SaleRecordAdapter();
        recordAdapter.setStatusView(newStatusView());
        recordAdapter.setOnRequestDataListener((pageIndex, pageSize, callback) -> load(RecordPresenter.RECORDS, pageIndex, pageSize, callback));
        incomeAdapter = new IncomeHistoryAdapter();
        incomeAdapter.setStatusView(newStatusView());
        incomeAdapter.setOnRequestDataListener((pageIndex, pageSize, callback) -> load(RecordPresenter.INCOME, pageIndex, pageSize, callback));

        binding.tradeRecordTabRecords.setOnClickListener(v -> selectTab(RecordPresenter.RECORDS));
        binding.tradeRecordTabIncome.setOnClickListener(v -> selectTab(RecordPresenter.INCOME));
        // RECORDS is the tab shown first, matching the default of recordKind.
        selectTab(RecordPresenter.RECORDS);
    }

    /**
     * Builds a new status view for each adapter, set up with this activity and given the shared
     * empty text.
     */
    private DefaultStatusView newStatusView() {
        DefaultStatusView statusView = new DefaultStatusView();
        statusView.init(this);
        statusView.setEmptyText(R.string.trade_record_empty);
        return statusView;
    }

    /**
     * Page index 0 means a fresh first page and goes to loadRecords; any later index, for example
     * 2, goes to loadMoreRecords. Both pass the callback on so the adapter learns when the page
     * arrived.
     */
    private void load(long kind, int pageIndex, int pageSize, OnLoadDataCompleteCallback callback) {
        if (pageIndex == 0) {
            presenter.loadRecords(kind, pageIndex, pageSize, callback);
        } else {
            presenter.loadMoreRecords(kind, pageIndex, pageSize, callback);
        }
    }

    /**
     * Any kind other than INCOME falls back to the records adapter, while neither tab is marked as
     * selected for it.
     */
    private void selectTab(long kind) {
        markTab(binding.tradeRecordTabRecords, kind == RecordPresenter.RECORDS);
        markTab(binding.tradeRecordTabIncome, kind == RecordPresenter.INCOME);
        binding.tradeRecordList.setAdapter(kind == RecordPresenter.INCOME ? incomeAdapter : recordAdapter);
    }

    /**
     * Selected state and text color change together: blue for the active tab, dark gray for the
     * other.
     */
    private void markTab(TextView tab, boolean selected) {
        tab.setSelected(selected);
        tab.setTextColor(getResources().getColor(selected ? R.color.common_blue : R.color.font_gray_333));
    }

    /**
     * The rows come through the adapters' callbacks; the record itself adds nothing to show.
     */
    @Override
    public void showRecord(TradeProto.TradeRecord info) {
    }

    /**
     * The adapters' status views show the empty text.
     */
    @Override
    public void showEmpty() {
    }

    /**
     * Shown when a load fails; the list's own status view is left as the adapter has it.
     */
    @Override
    public void showRetry() {
        ToastUtil.show(R.string.gp_game_no_net);
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void setRecordKind(long kind) {
        this.recordKind = kind;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public BaseView getBaseView() {
        return this;
    }

    /**
     * Releasing the presenter here keeps late replies from reaching a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }
}
