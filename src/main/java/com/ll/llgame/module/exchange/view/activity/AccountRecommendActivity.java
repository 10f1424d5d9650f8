/*
 * Lists the goods recommended with one goods item, page by page. The adapter asks loadPage for
 * each page; loadPage calls GoodsRequests.requestRecommendGoods with the goods id and hands
 * RankGroupItems back through the adapter's callback. A tap on the status view in any state, and
 * any ExchangeListRefreshEvent, reloads the list. The activity is registered on EventBus from
 * onCreate until onDestroy.
 */
package com.ll.llgame.module.exchange.view.activity;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.status.DefaultStatusView;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.game.proto.ListProtos;
import com.game.proto.TradeProto;
import com.game.proto.request.RequestResult;
import com.ll.llgame.databinding.ActivityAccountRecommendBinding;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.exchange.request.GoodsRequests;
import com.ll.llgame.module.main.item.RankGroupItem;
import com.ll.llgame.module.main.view.adapter.AccountGoodsAdapter;
import com.ll.llgame.view.activity.BaseActivity;
import com.ll.llgame.view.widget.page.PageRequestCallback;
import com.xxlib.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * All goods recommended with one goods item, paged. Extra: INTENT_KEY_OF_GOODS_ID.
 */
public class AccountRecommendActivity extends BaseActivity {

    public static final String INTENT_KEY_OF_GOODS_ID = "INTENT_KEY_OF_GOODS_ID";

    private ActivityAccountRecommendBinding binding;
    private AccountGoodsAdapter adapter;
    private long goodsId;

    /**
     * Unlike AccountDetailActivity.start, no NEW_TASK flag is added here when the context is not
     * an Activity.
     */
    public static void start(Context context, long goodsId) {
        Intent intent = new Intent(context, AccountRecommendActivity.class);
        intent.putExtra(INTENT_KEY_OF_GOODS_ID, goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountRecommendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);

        // 0 when the extra is missing; this id is sent with every page request.
        goodsId = getIntent().getLongExtra(INTENT_KEY_OF_GOODS_ID, 0);
        binding.accountRecommendBack.setOnClickListener(v -> finish());

        DefaultStatusView statusView = new DefaultStatusView();
        statusView.init(this);
        // Every status view state triggers a reload, unlike the detail page, which reacts only to
        // states 3 and 4.
        statusView.setOnClickStateViewListener(state -> adapter.reload());
        adapter = new AccountGoodsAdapter();
        adapter.setStatusView(statusView);
        adapter.setOnRequestDataListener(this::loadPage);
        binding.accountRecommendList.setLayoutManager(new LinearLayoutManager(this));
        binding.accountRecommendList.setAdapter(adapter);
    }

    /**
     * Maps one page of Subjects to RankGroupItems carrying the label string and the 15 dp margin.
     * A false return from requestRecommendGoods means nothing was sent, so failure is reported to
     * the adapter right away.
     */
    private void loadPage(int page, int pageSize, final OnLoadDataCompleteCallback<MultiItemEntity> callback) {
        boolean sent = GoodsRequests.requestRecommendGoods(goodsId, page, pageSize, new PageRequestCallback(callback) {
            @Override
            public void onSuccess(RequestResult result) {
                int margin = DensityUtils.dp2px(AccountRecommendActivity.this, 15);
                List<MultiItemEntity> items = new ArrayList<>();
                for (ListProtos.Subject subject : ((TradeProto.TradeAccount) result.data).getListList()) {
                    RankGroupItem item = new RankGroupItem().setSubject(subject).setLabel("相关推荐页")
                            .setSpanCount(margin).setColumnIndex(margin);
                    // Only the very first item of page 0 gets the margin as its size. For example,
                    // with a 45 px margin, page 0 gives 45 to item one and 0 to the rest, and
                    // later pages give 0 to every item, since items is empty only before the first
                    // add.
                    item.setSize(page == 0 && items.isEmpty() ? margin : 0);
                    item.setOffset(margin);
                    items.add(item);
                }
                callback.onSuccess(items);
            }
        });
        if (!sent) {
            callback.onFailure();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshExchangeListEvent(AccountEvents.ExchangeListRefreshEvent event) {
        adapter.reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
