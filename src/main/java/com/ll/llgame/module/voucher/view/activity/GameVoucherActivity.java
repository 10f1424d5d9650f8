/*
 * Builds a paged voucher screen from three intent extras: the app id picks one game's claimable
 * vouchers or the user's own list, and the name and package go to the list presenter. The adapter
 * drives paging by calling VoucherListPresenter.load for each page it needs. Claim taps go to
 * VoucherContractPresenter, which is attached to this activity as its ActivityProvider. A
 * DataChangeEvent on the EventBus redraws the rows, so the registration in onCreate must stay
 * paired with the unregistering and presenter detach in onDestroy.
 */
package com.ll.llgame.module.voucher.view.activity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.OnRequestDataListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.status.DefaultStatusView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ll.llgame.R;
import com.ll.llgame.databinding.ActivityGameVoucherBinding;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.voucher.contract.VoucherContract;
import com.ll.llgame.module.voucher.contract.VoucherListContract;
import com.ll.llgame.module.voucher.presenter.VoucherContractPresenter;
import com.ll.llgame.module.voucher.presenter.VoucherListPresenter;
import com.ll.llgame.module.voucher.view.adapter.VoucherAdapter;
import com.ll.llgame.module.voucher.view.adapter.data.VoucherData;
import com.ll.llgame.view.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The vouchers of one game with their claim buttons (app id of the game), or the user's own
 * vouchers (app id -1); the fund card, if any, on top.
 */
public class GameVoucherActivity extends BaseActivity implements VoucherContract.ActivityProvider {

    public static final String INTENT_KEY_OF_APP_ID = "INTENT_KEY_OF_APP_ID";
    public static final String INTENT_KEY_OF_APP_NAME = "INTENT_KEY_OF_APP_NAME";
    public static final String INTENT_KEY_OF_PKG_NAME = "INTENT_KEY_OF_PKG_NAME";

    private ActivityGameVoucherBinding binding;
    private VoucherAdapter adapter;
    private VoucherListPresenter listPresenter;
    private VoucherContractPresenter voucherPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGameVoucherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The default is -1 when the extra is absent, so an intent without an app id opens the
        // user's own list rather than a game's.
        long appId = getIntent().getLongExtra(INTENT_KEY_OF_APP_ID, -1);
        String appName = getIntent().getStringExtra(INTENT_KEY_OF_APP_NAME);
        String pkgName = getIntent().getStringExtra(INTENT_KEY_OF_PKG_NAME);

        String voucherName = getString(R.string.voucher_name);
        // Example: appId 5 with a null appName gives a title of just the voucher name, because a
        // null or empty name becomes ""; appId -1 ignores appName and puts the fixed prefix before
        // the voucher name.
        binding.gameVoucherTitleBar.setTitle(appId == -1 ? "我的" + voucherName
                : (TextUtils.isEmpty(appName) ? "" : appName) + voucherName);
        binding.gameVoucherTitleBar.setLeftImgOnClickListener(v -> finish());

        // Created before the adapter so that the request listener below can reach it; the GameInfo
        // set next is passed to the presenter before any page is requested.
        listPresenter = VoucherListPresenter.create(this, appId);
        listPresenter.setGameInfo(new VoucherListContract.GameInfo(appName, pkgName));
        voucherPresenter = new VoucherContractPresenter();
        // attach must run before any claim tap can reach the presenter; the matching detach is in
        // onDestroy.
        voucherPresenter.attach(this);

        binding.gameVoucherList.setLayoutManager(new LinearLayoutManager(this));
        // The anonymous subclass hooks holder creation, so each row that has a voucher_button gets
        // its claim listener once rather than on every bind.
        adapter = new VoucherAdapter() {
            @Override
            protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
                // Rows of other types have no such button and get null here, so they are returned
                // unchanged.
                View button = holder.itemView.findViewById(R.id.voucher_button);
                // The listener reads holder.mData at tap time, so a recycled holder claims the
                // voucher it shows now; the cast relies on rows with this button holding
                // VoucherData.
                if (button != null) {
                    // Claims go through the screen's presenter, which closes the screen when the
                    // user has to log in first.
                    button.setOnClickListener(v -> voucherPresenter.onReceiveClick((VoucherData) holder.mData));
                }
                return holder;
            }
        };
        DefaultStatusView statusView = new DefaultStatusView();
        statusView.init(this);
        // The empty text depends on the mode: the user's own list formats the voucher name into a
        // string resource, while a game's list puts a fixed prefix before it.
        statusView.setEmptyText(appId == -1 ? getString(R.string.my_voucher_no_data_tips, voucherName) : "暂无可领" + voucherName);
        adapter.setStatusView(statusView);
        adapter.setOnRequestDataListener(new OnRequestDataListener<MultiItemEntity>() {
            @Override
            public void onRequestData(int pageIndex, int pageSize, OnLoadDataCompleteCallback<MultiItemEntity> callback) {
                // The adapter passes index then size, but the presenter takes size first, so the
                // arguments are swapped here on purpose.
                listPresenter.load(pageSize, pageIndex, callback);
            }
        });
        binding.gameVoucherList.setAdapter(adapter);

        // Registered last, after the adapter exists, because notifyDataChange dereferences the
        // adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Unregistering first stops events from arriving while the presenter is being detached.
        voucherPresenter.detach();
        super.onDestroy();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * A voucher was claimed or changed state: its row is drawn again from the changed data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataChange(AccountEvents.DataChangeEvent event) {
        // Redraws every row because the event carries no position; each row then reads its status
        // again from its VoucherData.
        adapter.notifyDataSetChanged();
    }
}
