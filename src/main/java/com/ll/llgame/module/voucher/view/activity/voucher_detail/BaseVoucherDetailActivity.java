/*
 * Decodes a voucher from intent bytes, wraps it as VoucherData, and lists its detail through
 * GuobiCardPresenter as a single page with no further paging. The adapter asks the presenter for
 * data through its request listener. A DataChangeEvent makes the adapter reload. The EventBus
 * registration made in onCreate is undone in onDestroy.
 */
package com.ll.llgame.module.voucher.view.activity.voucher_detail;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.OnRequestDataListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.status.DefaultStatusView;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.game.proto.VoucherProto;
import com.google.protobuf.InvalidProtocolBufferException;
import com.ll.llgame.databinding.ActivityVoucherDetailBinding;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.voucher.presenter.GuobiCardPresenter;
import com.ll.llgame.module.voucher.view.adapter.VoucherAdapter;
import com.ll.llgame.module.voucher.view.adapter.data.VoucherData;
import com.ll.llgame.view.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One voucher: its remaining amount and its spend records.
 */
public class BaseVoucherDetailActivity extends BaseActivity {

    /** The voucher, a VoucherProto.VoucherInfo as bytes. */
    public static final String INTENT_KEY_OF_VOUCHER = "INTENT_KEY_OF_VOUCHER";
    /**
     * The view type given to the wrapped VoucherData; when the extra is absent it falls back to 1,
     * the plain voucher row.
     */
    public static final String INTENT_KEY_OF_VOUCHER_TYPE = "INTENT_KEY_OF_VOUCHER_TYPE";

    /**
     * Kept as a field only so that the event handler can reach it.
     */
    private VoucherAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityVoucherDetailBinding binding = ActivityVoucherDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        VoucherProto.VoucherInfo voucher;
        try {
            // A missing extra becomes an empty byte array, which protobuf decodes to the default
            // message, so null never reaches the parser.
            byte[] bytes = getIntent().getByteArrayExtra(INTENT_KEY_OF_VOUCHER);
            voucher = VoucherProto.VoucherInfo.parseFrom(bytes == null ? new byte[0] : bytes);
        } catch (InvalidProtocolBufferException e) {
            // Corrupt bytes also fall back to the default message, so the screen still opens, with
            // an empty title and default fields.
            voucher = VoucherProto.VoucherInfo.getDefaultInstance();
        }
        // Example: with no type extra, this builds VoucherData(1, voucher), with empty app and
        // package names from the two-argument constructor.
        VoucherData voucherData = new VoucherData(getIntent().getIntExtra(INTENT_KEY_OF_VOUCHER_TYPE, 1), voucher);

        binding.voucherDetailTitleBar.setTitle(voucher.getTitle());
        binding.voucherDetailTitleBar.setLeftImgOnClickListener(v -> finish());

        // A local variable captured by the request listener; it lives as long as the adapter holds
        // that listener.
        GuobiCardPresenter presenter = new GuobiCardPresenter(this, voucherData);
        binding.voucherDetailList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VoucherAdapter();
        // The presenter answers the first page only.
        adapter.setLoadMoreEnabled(false);
        DefaultStatusView statusView = new DefaultStatusView();
        statusView.init(this);
        adapter.setStatusView(statusView);
        adapter.setOnRequestDataListener(new OnRequestDataListener<MultiItemEntity>() {
            @Override
            public void onRequestData(int pageIndex, int pageSize, OnLoadDataCompleteCallback<MultiItemEntity> callback) {
                // Swaps the listener's index-then-size order to match load(size, index, callback).
                presenter.load(pageSize, pageIndex, callback);
            }
        });
        binding.voucherDetailList.setAdapter(adapter);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A voucher changed state: the detail is loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataChange(AccountEvents.DataChangeEvent event) {
        adapter.reload();
    }
}
