/*
 * Lists the user's accounts that can be put up for sale and leads into the sell page. The list is
 * built only after two checks: a bound phone number, then a login. Without a phone number, a
 * dialog offers binding; a successful bind reruns setup, while failure or cancel closes the page.
 * A chosen account arrives as an EventBus SellAccountEvent, whose game detail and uin are stored.
 * The handler then either shows a sellers-notice overlay or opens the sell page directly,
 * depending on a preference kept per user uin. While that overlay is showing, the back key is
 * ignored.
 */
package com.ll.llgame.module.exchange.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.proto.GameProto;
import com.game.proto.GameDetailProto;
import com.sdk.core.mvp.BaseView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.OnRequestDataListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.status.DefaultStatusView;
import com.veltevio.statistics.core.StatisticsManager;
import com.veltevio.basic_lib.util.NetworkUtils;
import com.ll.llgame.R;
import com.ll.llgame.core.login.LoginManager;
import com.ll.llgame.core.login.PhoneBindListener;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.databinding.ActivityAccountForRecycleBinding;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.exchange.adapter.AccountForSaleAdapter;
import com.ll.llgame.module.exchange.config.ExchangeConfig;
import com.ll.llgame.module.exchange.contract.SaleAccountContract;
import com.ll.llgame.module.exchange.model.SaleAccountGroup;
import com.ll.llgame.module.exchange.presenter.SaleAccountPresenter;
import com.ll.llgame.view.activity.BaseActivity;
import com.ll.llgame.view.dialog.CommonDialogBuilder;
import com.ll.llgame.view.dialog.DialogHelper;
import com.xxlib.utils.DensityUtils;
import com.xxlib.utils.ToastUtil;
import com.xxlib.utils.preference.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountForSaleActivity extends BaseActivity implements View.OnClickListener,
        SaleAccountContract.SaleAccountView {
    private ActivityAccountForRecycleBinding binding;
    /**
     * Inflated on first use and kept afterwards. It is added to and removed from contentLayout
     * each time the notice is shown or closed.
     */
    private View sellersNoticeView;
    private SaleAccountContract.SaleAccountPresenterApi presenter;
    private BaseQuickAdapter<MultiItemEntity, BaseViewHolder> saleAdapter;
    /**
     * Set together with gameUinInfo from the latest SellAccountEvent, and passed to
     * PageRouter.openSellAccountPage.
     */
    private GameDetailProto.GameSoftDetail sellAccountInfo;
    private GameProto.GameUin gameUinInfo;
    private long saleAccountId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAccountForRecycleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registration lets onSellAccountEvent receive events on the main thread until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        initContent();
    }

    private void initContent() {
        // Runs again when initContent is re-entered after a successful phone bind.
        initTitle();

        // The presenter and adapter are created only when both checks pass. Otherwise presenter
        // stays null, which is why onDestroy tests it before detaching.
        boolean isEligible = checkSaleEligibility();
        if (isEligible) {
            presenter = new SaleAccountPresenter();
            presenter.attachView(this);

            DefaultStatusView emptyView = new DefaultStatusView();
            emptyView.init(this);
            // The adapter's status view shows this empty text when no sellable accounts load.
            emptyView.setEmptyText("您暂时没有可出售的小号");

            saleAdapter = new AccountForSaleAdapter();
            saleAdapter.setNoMoreRowEnabled(false);
            saleAdapter.setLoadMoreEnabled(true);
            saleAdapter.setStatusView(emptyView);
            saleAdapter.setOnRequestDataListener(new OnRequestDataListener<MultiItemEntity>() {
                @Override
                public void onRequestData(int pageIndex, int pageSize, OnLoadDataCompleteCallback<MultiItemEntity> callback) {
                    // When the intent carries any extras, every request, whatever its page index,
                    // goes to loadAccounts with the id from the extras. Bundle.getLong gives 0 if
                    // that key is absent.
                    if (AccountForSaleActivity.this.getIntent() != null && AccountForSaleActivity.this.getIntent().getExtras() != null) {
                        saleAccountId = AccountForSaleActivity.this.getIntent().getExtras().getLong("INTENT_KEY_OF_SALE_ACCOUNT_ID");
                        presenter.loadAccounts(saleAccountId, callback);
                    } else {
                        // Without extras, the adapter's page index and size go to the presenter's
                        // paged load.
                        presenter.loadPage(pageIndex, pageSize, callback);
                    }
                }
            });

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            binding.recyclerView.addItemDecoration(new ItemSpacingDecoration());
            binding.recyclerView.setAdapter(saleAdapter);
        }
    }

    private boolean checkSaleEligibility() {
        // The phone check runs before the login check, so a user with neither sees only the
        // bind-phone dialog.
        if (TextUtils.isEmpty(UserInfoManager.getInstance().getPhoneNum())) {
            CommonDialogBuilder dialogData = new CommonDialogBuilder();
            dialogData.setCancelable(true);
            dialogData.setTitle(getString(R.string.tips));
            dialogData.setMessage(this.getString(R.string.sale_account_before_bind_phone));
            dialogData.setPositiveText(getString(R.string.bind_phone));
            dialogData.setNegativeText(getString(R.string.cancel));

            CommonDialogBuilder.DialogButtonListener buttonListener = new CommonDialogBuilder.DialogButtonListener() {
                @Override
                public void onPositiveClick(Dialog dialog, Context context) {
                    dialog.dismiss();
                    LoginManager.getInstance().startBindPhone(AccountForSaleActivity.this, new PhoneBindListener() {
                        @Override
                        public void onBindResult(int retCode) {
                            // A result code of 0 reruns initContent, which repeats both checks
                            // before building the list; any other code closes the page.
                            if (retCode == 0) {
                                initContent();
                            } else {
                                finish();
                            }
                        }
                    });
                }

                @Override
                public void onNegativeClick(Dialog dialog, Context context) {
                    dialog.dismiss();
                    finish();
                }
            };
            dialogData.setButtonListener(buttonListener);

            DialogHelper.showDialog(this, dialogData);

            return false;
        }

        // Shows the login dialog and leaves the list unbuilt.
        if (!UserInfoManager.getInstance().isLogined()) {
            DialogHelper.showLoginDialog(this);

            return false;
        }

        return true;
    }

    private void initTitle() {
        binding.titleBar.setTitle("选择要售出的小号");
        binding.titleBar.setLeftImgOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.detachView();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
            default:
                break;
        }
    }

    private void showSellersNotice() {
        if (sellersNoticeView == null) {
            sellersNoticeView = LayoutInflater.from(this).inflate(R.layout.sellers_notice, null);
        }

        // The view is reused, but its listeners are set again on every show. Each lambda captures
        // the checkbox found here.
        CheckBox noMore = sellersNoticeView.findViewById(R.id.sellers_notice_no_more_check_box);

        TextView cancelTextView = sellersNoticeView.findViewById(R.id.sellers_notice_cancel);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling unticks the box and writes no preference, so the notice appears again
                // on the next event.
                noMore.setChecked(false);
                binding.contentLayout.removeView(sellersNoticeView);

                StatisticsManager.getInstance().getEventReporter().report(202918);
            }
        });

        TextView agreeTextView = sellersNoticeView.findViewById(R.id.sellers_notice_agree);
        agreeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.contentLayout.removeView(sellersNoticeView);
                // The sell page opens with the detail and uin stored by the last event.
                PageRouter.openSellAccountPage(sellAccountInfo, gameUinInfo);
                // The key has the user's uin appended, so the choice is kept per account. A ticked
                // box stores false and skips the notice later; an unticked one stores true.
                if (noMore.isChecked()) {
                    PreferenceUtils.putBoolean("IS_SHOW_SELLERS_NOTICE_DIALOG" + UserInfoManager.getInstance().getUin(), false);

                    StatisticsManager.getInstance().getEventReporter().report(202919);
                } else {
                    PreferenceUtils.putBoolean("IS_SHOW_SELLERS_NOTICE_DIALOG" + UserInfoManager.getInstance().getUin(), true);
                }

                StatisticsManager.getInstance().getEventReporter().report(202917);
            }
        });

        TextView noticeTextView = sellersNoticeView.findViewById(R.id.seller_notice);
        noticeTextView.setText(ExchangeConfig.ExchangeConfigHolder.getInstance().getNotice());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The overlay fills contentLayout, covering the list until the user cancels or agrees.
        binding.contentLayout.addView(sellersNoticeView, params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSellAccountEvent(AccountEvents.SellAccountEvent event) {
        if (event == null) {
            return;
        }
        // Both values are kept in fields, because the agree button reads them later.
        sellAccountInfo = event.getGameSoftDetail();
        gameUinInfo = event.getAccountGameUin();

        // Offline, the handler only shows a toast; neither the notice nor the sell page opens.
        if (NetworkUtils.isNetworkAvailable()) {
            // The default is true, so the notice shows until the user agrees with the box ticked.
            if (PreferenceUtils.getBoolean("IS_SHOW_SELLERS_NOTICE_DIALOG" + UserInfoManager.getInstance().getUin(), true)) {
                showSellersNotice();
            } else {
                PageRouter.openSellAccountPage(sellAccountInfo, gameUinInfo);
            }
        } else {
            ToastUtil.show(getString(R.string.load_no_net));
        }

        // This event is reported for every non-null event, whether or not the network is
        // available.
        StatisticsManager.getInstance().getEventReporter().report(202922);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the sellers notice overlay is on screen
        if (sellersNoticeView != null && sellersNoticeView.isShown()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void showSaleGuide() {
        binding.saleGuideLayout.setVisibility(View.VISIBLE);
        // The guide's button hides the guide and records that it has been shown.
        binding.saleGuideButton.setOnClickListener(view -> hideSaleGuide(view));
    }

    private void hideSaleGuide(View view) {
        binding.saleGuideLayout.setVisibility(View.GONE);
        // The flag is written only here, when the guide button is tapped.
        PreferenceUtils.putBoolean("KEY_OF_HAS_SHOW_GUIDE_SALE_ACCOUNT", true);
    }

    @Override
    public BaseView getLoadingView() {
        return this;
    }

    /**
     * Sets the list's vertical gaps through getItemOffsets.
     */
    private class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);

            // Loops over attached children only, so i counts views on screen, not adapter
            // positions.
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                int left = child.getLeft() - params.leftMargin;
                int top = child.getBottom() + params.bottomMargin;
                int right = child.getRight() + params.rightMargin;
                // After scrolling, i == 0 is the first visible child, which may not be item 0.
                int bottom = top + DensityUtils.dip2px(AccountForSaleActivity.this, i == 0 ? 15 : 10);

                Paint paint = new Paint();
                paint.setColor(Color.TRANSPARENT);
                // The paint is transparent, so this rectangle leaves nothing visible; the spacing
                // comes from the offsets in getItemOffsets.
                c.drawRect(left, top, right, bottom, paint);
            }
        }

        /**
         * Spacing rules: a group at position 0 gets 15dp above it. The last entry, and any entry
         * followed by a group, get 10dp below. Positions outside the list from getData() get no offset.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // A negative position means the view has no adapter position, so no offset is set.
            int position = parent.getChildAdapterPosition(view);
            if (position < 0) {
                return;
            }

            // The cast relies on the recycler's adapter being the BaseQuickAdapter set in
            // initContent.
            BaseQuickAdapter adapter = (BaseQuickAdapter) parent.getAdapter();
            if (adapter.getData() == null || position >= adapter.getData().size()) {
                return;
            }

            // Example with data [group, account, account, group, account]: position 0 gets 15dp on
            // top; position 2 gets 10dp below because a group follows it; position 4 gets 10dp
            // below because it is last.
            if (adapter.getData().get(position) instanceof SaleAccountGroup) {
                if (position == 0) {
                    outRect.top = DensityUtils.dip2px(AccountForSaleActivity.this, 15);
                }
            }

            if (position == adapter.getData().size() - 1) {
                outRect.bottom = DensityUtils.dip2px(AccountForSaleActivity.this, 10);
            }

            // Gives 10dp below any item that comes right before a group header, which separates
            // one group's entries from the next group.
            if (position + 1 < adapter.getData().size()) {
                if (adapter.getData().get(position + 1) instanceof SaleAccountGroup) {
                    outRect.bottom = DensityUtils.dip2px(AccountForSaleActivity.this, 10);
                }
            }
        }
    }
}
