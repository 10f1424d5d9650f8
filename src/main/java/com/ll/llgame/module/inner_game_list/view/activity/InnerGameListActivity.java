package com.ll.llgame.module.inner_game_list.view.activity;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.OnRequestDataListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.status.OverlayStatusView;
import com.chad.library.adapter.base.status.StatusView;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.ll.llgame.view.widget.GPGameTitleBar;
import com.sdk.core.mvp.BaseView;
import com.xxlib.utils.DensityUtils;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Screen that pages through a single game list with InnerGameListAdapter. The list id comes from
 * the starting intent. The presenter pushes in the title and the optional right-side entry.
 */
public final class InnerGameListActivity extends BaseActivity implements InnerGameListContract.ViewCallback {
    public static final InnerGameListActivity.Companion companion = new InnerGameListActivity.Companion(null);
    private ActivityInnerGameListBinding binding;
    private InnerGameListContract.Presenter presenter;
    private String title = "专区";
    private long gameListId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityInnerGameListBinding inflate = ActivityInnerGameListBinding.inflate(getLayoutInflater());
        Intrinsics.checkExpressionValueIsNotNull(inflate, "ActivityInnerGameListBin…g.inflate(layoutInflater)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        setContentView(inflate.getRoot());
        init();
    }

    /**
     * The order matters. The request callback set up in initRecyclerView reads gameListId and
     * presenter, and it throws if presenter is unset. So the intent must be read and the presenter
     * created before the list is wired.
     */
    private final void init() {
        readIntent();
        initPresenter();
        initListeners();
        initRecyclerView();
    }

    /**
     * If the extra is missing, gameListId keeps its default of 0, and that 0 is still passed to
     * loadData.
     */
    private final void readIntent() {
        if (getIntent().hasExtra("INTENT_KEY_OF_GAME_LIST_ID")) {
            this.gameListId = getIntent().getLongExtra("INTENT_KEY_OF_GAME_LIST_ID", 0);
        }
    }

    private final void initPresenter() {
        this.presenter = new ListPresenter(this);
    }

    private final void initListeners() {
        ActivityInnerGameListBinding activityInnerGameListBinding = this.binding;
        if (activityInnerGameListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        activityInnerGameListBinding.titleBar.setLeftImgOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                InnerGameListActivity.this.finish();
            }
        });
    }

    private final void initRecyclerView() {
        ActivityInnerGameListBinding activityInnerGameListBinding = this.binding;
        if (activityInnerGameListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        RecyclerView recyclerView = activityInnerGameListBinding.list;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.list");
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the items are not laid out in
        // reverse.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        ActivityInnerGameListBinding activityInnerGameListBinding2 = this.binding;
        if (activityInnerGameListBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        RecyclerView recyclerView2 = activityInnerGameListBinding2.list;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "binding.list");
        InnerGameListAdapter innerGameListAdapter = new InnerGameListAdapter();
        OverlayStatusView stateViewHelper = new OverlayStatusView();
        ActivityInnerGameListBinding activityInnerGameListBinding3 = this.binding;
        if (activityInnerGameListBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        View root = activityInnerGameListBinding3.getRoot();
        ViewGroup viewGroup = (ViewGroup) root;
        ActivityInnerGameListBinding activityInnerGameListBinding4 = this.binding;
        if (activityInnerGameListBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        stateViewHelper.attach(viewGroup, activityInnerGameListBinding4.list);
        Unit unit = Unit.INSTANCE;
        innerGameListAdapter.setStatusView((StatusView) stateViewHelper);
        innerGameListAdapter.setOnRequestDataListener(new OnRequestDataListener<MultiItemEntity>() {
            @Override // OnRequestDataListener
            public final void onRequestData(int page, int pageSize, OnLoadDataCompleteCallback<MultiItemEntity> onLoadDataCompleteCallback) {
                InnerGameListContract.Presenter presenter2 = InnerGameListActivity.this.presenter;
                if (presenter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }
                long id = InnerGameListActivity.this.gameListId;
                Intrinsics.checkExpressionValueIsNotNull(onLoadDataCompleteCallback, "onLoadDataCompleteCallback");
                presenter2.loadData(id, page, pageSize, onLoadDataCompleteCallback);
            }
        });
        Unit unit2 = Unit.INSTANCE;
        recyclerView2.setAdapter(innerGameListAdapter);
        ActivityInnerGameListBinding activityInnerGameListBinding5 = this.binding;
        if (activityInnerGameListBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        activityInnerGameListBinding5.list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                Intrinsics.checkParameterIsNotNull(outRect, "outRect");
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(parent, "parent");
                Intrinsics.checkParameterIsNotNull(state, "state");
                Integer num = null;
                // Views matched as CommonGameListItemHolder get a 10dp top gap. Other item types
                // get no top gap.
                if ((parent.getChildViewHolder(view) instanceof CommonGameListItemHolder)) {
                    outRect.top = DensityUtils.dip2px((Context) InnerGameListActivity.this, 10.0f);
                }
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                // If there is no adapter, num stays null and no bottom gap is applied.
                if (adapter != null) {
                    num = Integer.valueOf(adapter.getItemCount() - 1);
                }
                // Only the last index gets the 10dp bottom gap. For example, with 20 items only
                // position 19 gets it.
                if (num != null && position == num.intValue()) {
                    outRect.bottom = DensityUtils.dip2px((Context) InnerGameListActivity.this, 10.0f);
                }
            }
        });
    }

    @Override
    public void setTitle(String str) {
        Intrinsics.checkParameterIsNotNull(str, "title");
        // A blank title is one that is empty or only whitespace. It falls back to the default, so
        // the bar never shows an empty title. The stored title is also read later by the coupon
        // click report.
        if (!StringsKt.isBlank(str)) {
            this.title = str;
        } else {
            this.title = "专区";
        }
        ActivityInnerGameListBinding activityInnerGameListBinding = this.binding;
        if (activityInnerGameListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        GPGameTitleBar gPGameTitleBar = activityInnerGameListBinding.titleBar;
        Intrinsics.checkExpressionValueIsNotNull(gPGameTitleBar, "binding.titleBar");
        TextView midTitle = gPGameTitleBar.getMidTitle();
        Intrinsics.checkExpressionValueIsNotNull(midTitle, "binding.titleBar.midTitle");
        midTitle.setText(this.title);
        StatisticsManager.getInstance().getBuilder().add("page", str).report(201565);
    }

    @Override
    public void showRightEntry(int i) {
        // Only type 3 adds the right-side entry. Any other value leaves the title bar unchanged,
        // and nothing here removes an entry that is already set.
        if (i == 3) {
            ActivityInnerGameListBinding activityInnerGameListBinding = this.binding;
            if (activityInnerGameListBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            activityInnerGameListBinding.titleBar.setRightText("我的代金券");
            ActivityInnerGameListBinding activityInnerGameListBinding2 = this.binding;
            if (activityInnerGameListBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            activityInnerGameListBinding2.titleBar.setRightTextOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    PageRouter.openCouponPage(0);
                    // This reads title when the click happens, so it reports the value from the
                    // most recent setTitle call.
                    StatisticsManager.getInstance().getBuilder().add("page", InnerGameListActivity.this.title).report(201568);
                }
            });
        }
    }

    @Override
    public BaseView getBaseView() {
        return this;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
