/*
 * Shows paged recycle records and can also start a recycle. The adapter loads pages through
 * AccountRecyclePresenter.loadRecycleRecords and gets the presenter for actions on each record.
 * Results of recycling and redeeming arrive as AccountRedemptionEvents through an
 * AccountRedemptionSubscriber, which is registered on EventBus in place of the activity and passes
 * them to onRedemptionResult. recyclePending marks that the next result belongs to the recycle
 * started in onCreate.
 */
package com.ll.llgame.module.exchange.view.activity;

import com.chad.library.adapter.base.status.DefaultStatusView;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ll.llgame.R;
import com.ll.llgame.databinding.ActivityRecycleRecordBinding;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.exchange.adapter.RecycleRecordAdapter;
import com.ll.llgame.module.exchange.contract.RecycleRecordContract;
import com.ll.llgame.module.exchange.presenter.AccountRecyclePresenter;
import com.ll.llgame.module.exchange.view.adapter.AccountRedemptionSubscriber;
import com.ll.llgame.view.activity.BaseActivity;
import com.sdk.core.mvp.BaseView;

import org.greenrobot.eventbus.EventBus;

/**
 * The recycle records. Opened with INTENT_KEY_OF_RECORD_TYPE 2 and an account id
 * (INTENT_KEY_OF_ACCOUNT_ID), it first recycles that account; once done, a RecycleAccountEvent
 * closes the account list behind it. Each record that is still recycled can be redeemed.
 */
public class RecycleRecordActivity extends BaseActivity implements RecycleRecordContract.RecycleView,
        AccountRedemptionSubscriber.Listener {
    public static final String INTENT_KEY_OF_ACCOUNT_ID = "INTENT_KEY_OF_ACCOUNT_ID";
    public static final String INTENT_KEY_OF_RECORD_TYPE = "INTENT_KEY_OF_RECORD_TYPE";
    /**
     * Only this type, together with a positive account id, starts a recycle.
     */
    public static final int TYPE_RECYCLE = 2;

    private ActivityRecycleRecordBinding binding;
    private RecycleRecordContract.RecyclePresenter presenter;
    private RecycleRecordAdapter adapter;
    private AccountRedemptionSubscriber subscriber;
    /**
     * Set when onCreate starts a recycle and cleared by the first result that follows.
     */
    private boolean recyclePending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRecycleRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setTitle(getString(R.string.recycle_record_title));
        binding.titleBar.setLeftImgOnClickListener(v -> finish());

        presenter = new AccountRecyclePresenter();
        presenter.attachView(this);
        subscriber = new AccountRedemptionSubscriber(this);
        // The subscriber object, not the activity, is registered; onDestroy unregisters the same
        // object.
        EventBus.getDefault().register(subscriber);

        DefaultStatusView emptyView = new DefaultStatusView();
        emptyView.init(this);
        emptyView.setEmptyText(getString(R.string.recycle_record_empty));
        adapter = new RecycleRecordAdapter(presenter);
        adapter.setStatusView(emptyView);
        adapter.setOnRequestDataListener((pageIndex, pageSize, callback) -> presenter.loadRecycleRecords(pageIndex, pageSize, callback));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        long accountId = getIntent().getLongExtra(INTENT_KEY_OF_ACCOUNT_ID, 0);
        // Example: type 2 with account id 0 only shows the records, and so does any other type
        // with any id.
        if (getIntent().getIntExtra(INTENT_KEY_OF_RECORD_TYPE, 0) == TYPE_RECYCLE && accountId > 0) {
            recyclePending = true;
            showLoadingDialog(false, "正在提交", null);
            presenter.recycleAccount(accountId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(subscriber);
    }

    @Override
    public void onRedemptionResult(AccountEvents.AccountRedemptionEvent event) {
        dismissLoadingDialog();
        if (recyclePending) {
            recyclePending = false;
            if (event.getSuccess()) {
                EventBus.getDefault().post(new AccountEvents.RecycleAccountEvent());
            }
        }
        if (event.getSuccess()) {
            adapter.reload();
        }
    }

    @Override
    public void cancel() {
        dismissLoadingDialog();
    }

    @Override
    public BaseView getLifecycleProvider() {
        return this;
    }
}
