/*
 * Shows one game list as a paged vertical list, for the list id passed in the launching intent.
 * onCreate inflates the binding and then init runs four steps in a fixed order, so the id and the
 * presenter both exist before the adapter first asks for data. Each page request from the adapter
 * goes to presenter.loadData with the stored id. The presenter reports back through setTitle and
 * showRightEntry. The title field is shared state: setTitle writes it, and the coupon entry's
 * click reads it at click time for its statistics.
 */
package com.ll.llgame.module.inner_game_list.view.activity;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.OnRequestDataListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.status.OverlayStatusView;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.databinding.ActivityInnerGameListBinding;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.common.view.widget.CommonGameListItemHolder;
import com.ll.llgame.module.inner_game_list.adapter.InnerGameListAdapter;
import com.ll.llgame.module.inner_game_list.contract.InnerGameListContract;
import com.ll.llgame.module.inner_game_list.contract.ListPresenter;
import com.ll.llgame.view.activity.BaseActivity;
import com.sdk.core.mvp.BaseView;
import com.xxlib.utils.DensityUtils;

import kotlin.text.StringsKt;

public final class InnerGameListActivity extends BaseActivity implements InnerGameListContract.ViewCallback {
    private ActivityInnerGameListBinding binding;
    private InnerGameListContract.Presenter presenter;
    /**
     * Default title, kept until setTitle receives a non-blank value; the coupon click reports this
     * value if setTitle has not run yet.
     */
    private String title = "专区";
    /**
     * Stays 0 when the intent has no list id extra, and that 0 is then sent to loadData unchanged.
     */
    private long gameListId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding is assigned before init because the listener, recycler view and callback
        // methods all read it.
        this.binding = ActivityInnerGameListBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        init();
    }

    private final void init() {
        readIntent();
        initPresenter();
        initListeners();
        initRecyclerView();
    }

    private final void readIntent() {
        // Without the extra, gameListId keeps its field default of 0, which is the same value
        // getLongExtra would return as its fallback.
        if (getIntent().hasExtra("INTENT_KEY_OF_GAME_LIST_ID")) {
            this.gameListId = getIntent().getLongExtra("INTENT_KEY_OF_GAME_LIST_ID", 0);
        }
    }

    private final void initPresenter() {
        // Passes this activity as the ViewCallback, so the presenter can later call setTitle,
        // showRightEntry and getBaseView on it.
        this.presenter = new ListPresenter(this);
    }

    private final void initListeners() {
        this.binding.titleBar.setLeftImgOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                InnerGameListActivity.this.finish();
            }
        });
    }

    private final void initRecyclerView() {
        RecyclerView recyclerView = this.binding.list;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        InnerGameListAdapter innerGameListAdapter = new InnerGameListAdapter();
        OverlayStatusView stateViewHelper = new OverlayStatusView();
        // The status overlay is attached over the root and the list before it is handed to the
        // adapter.
        stateViewHelper.attach((ViewGroup) this.binding.getRoot(), this.binding.list);
        innerGameListAdapter.setStatusView(stateViewHelper);
        innerGameListAdapter.setOnRequestDataListener(new OnRequestDataListener<MultiItemEntity>() {
            @Override // OnRequestDataListener
            public final void onRequestData(int page, int pageSize, OnLoadDataCompleteCallback<MultiItemEntity> onLoadDataCompleteCallback) {
                // Forwards page, pageSize and the adapter's callback unchanged, adding only the
                // stored list id; whatever loadData does with the callback decides when the page
                // completes.
                InnerGameListActivity.this.presenter.loadData(InnerGameListActivity.this.gameListId, page, pageSize, onLoadDataCompleteCallback);
            }
        });
        recyclerView.setAdapter(innerGameListAdapter);
        this.binding.list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                Integer num = null;
                // Only rows whose holder is a CommonGameListItemHolder get a 10dp top gap, so the
                // top image and description rows sit flush.
                if ((parent.getChildViewHolder(view) instanceof CommonGameListItemHolder)) {
                    outRect.top = DensityUtils.dip2px(InnerGameListActivity.this, 10.0f);
                }
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                // With no adapter, num stays null and no bottom gap is added.
                if (adapter != null) {
                    num = Integer.valueOf(adapter.getItemCount() - 1);
                }
                // Only the final adapter position gets a 10dp bottom gap. For example, with 12
                // items num is 11, so only position 11 matches, and it also gets the top gap if it
                // is a game row.
                if (num != null && position == num.intValue()) {
                    outRect.bottom = DensityUtils.dip2px(InnerGameListActivity.this, 10.0f);
                }
            }
        });
    }

    @Override
    public void setTitle(String title) {
        // A blank title such as "  " falls back to the default, so the title bar never shows an
        // empty heading.
        if (!StringsKt.isBlank(title)) {
            this.title = title;
        } else {
            this.title = "专区";
        }
        this.binding.titleBar.getMidTitle().setText(this.title);
        // The statistics event is reported with the title argument as given, not the stored
        // fallback.
        StatisticsManager.getInstance().getBuilder().add("page", title).report(201565);
    }

    @Override
    public void showRightEntry(int type) {
        // Only type 3 installs the coupon text and its click listener; any other type leaves the
        // title bar as it was.
        if (type == 3) {
            this.binding.titleBar.setRightText("我的代金券");
            this.binding.titleBar.setRightTextOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    PageRouter.openCouponPage(0);
                    // Reads this.title when the click happens, so it reflects the latest setTitle
                    // call.
                    StatisticsManager.getInstance().getBuilder().add("page", InnerGameListActivity.this.title).report(201568);
                }
            });
        }
    }

    @Override
    public BaseView getBaseView() {
        // The activity itself serves as the BaseView.
        return this;
    }
}
