/*
 * Runs a search screen with three vertical lists (history, hot words and results), a search bar,
 * and a floating apply button that opens an overlay form. onCreate creates the status views, then
 * the adapters that use them, then a SearchFuzzySubscriber presenter whose loadData fills the
 * history and hot lists through the show* view methods. Each adapter asks for data through a
 * request listener that only stores its completion callback. The result listener also asks the
 * presenter for a page of the current keyword. EventBus delivers keyword taps and overlay-close
 * events on the main thread between registration in onCreate and unregistration in onDestroy.
 */
package com.ll.llgame.module.search.view.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.status.DefaultStatusView;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.common.data.BannerData;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.databinding.ActivitySearchMainBinding;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.common.view.widget.FooterSpaceDecoration;
import com.ll.llgame.module.main.item.SearchResultItem;
import com.ll.llgame.module.reservation.view.widget.ApplyNewGameView;
import com.ll.llgame.module.search.adapter.SearchHistoryAdapter;
import com.ll.llgame.module.search.adapter.SearchHotAdapter;
import com.ll.llgame.module.search.adapter.SearchResultAdapter;
import com.ll.llgame.module.search.presenter.SearchContract;
import com.ll.llgame.module.search.presenter.SearchFuzzySubscriber;
import com.ll.llgame.utils.keyboard.KeyboardHeightListener;
import com.ll.llgame.utils.keyboard.helper.KeyboardHeightHelper;
import com.ll.llgame.view.activity.BaseActivity;
import com.sdk.core.mvp.BaseView;
import com.xxlib.utils.DensityUtils;
import com.xxlib.utils.ToastUtil;
import com.xxlib.utils.input.KeyboardUtil;
import com.xxlib.utils.preference.PreferenceUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchMainActivity extends BaseActivity implements
        View.OnClickListener, SearchContract.SearchView
{


    private ActivitySearchMainBinding mBinding;

    private SearchContract.SearchPresenter mPresenter;

    private SearchHistoryAdapter historyAdapter;
    private SearchResultAdapter resultAdapter;

    /**
     * Completion callbacks handed over by each adapter's request listener. The show* methods
     * complete them later, and each one stays null until its adapter has asked for data.
     */
    private OnLoadDataCompleteCallback historyCallback;
    private OnLoadDataCompleteCallback hotCallback;
    private OnLoadDataCompleteCallback resultCallback;


    private DefaultStatusView historyStatusView;
    private DefaultStatusView hotStatusView;
    private DefaultStatusView resultStatusView;

    /**
     * Trimmed keyword of the last accepted search. onResultRequestData reads it for every page the
     * result adapter requests.
     */
    private String keyword;
    private ApplyNewGameView applyGameView;

    private TimeInterpolator animInterpolator;
    /**
     * Starts at -1. It becomes 2 when a show animation starts and 1 when a hide animation starts.
     * The show and hide methods return early when their own state is already set.
     */
    private int searchAnimState = -1;
    /**
     * Shared layout params for the apply button: wrap content, bottom-right gravity and a 15dp
     * right margin. The keyboard listener changes only the bottom margin and reapplies them.
     */
    private FrameLayout.LayoutParams searchButtonParams;

    /**
     * loadData runs last, so the history and hot replies arrive after both adapters and their
     * status views exist.
     */
    private void initPresenter() {
        mPresenter = new SearchFuzzySubscriber();
        mPresenter.attachView(this);
        mPresenter.loadData();
    }

    /**
     * Paging and the no-more row are switched off for history and hot lists. The result adapter is
     * built here but attached to its RecyclerView only on the first accepted search.
     */
    private void initAdapters() {
        historyAdapter = new SearchHistoryAdapter();
        historyAdapter.setStatusView(historyStatusView);
        historyAdapter.setNoMoreRowEnabled(false);
        historyAdapter.setLoadMoreEnabled(false);
        historyAdapter.setOnRequestDataListener((page, pageSize, callback) -> onHistoryRequestData(page, pageSize, callback));
        mBinding.historyRecyclerView.setAdapter(historyAdapter);


        SearchHotAdapter searchHotAdapter = new SearchHotAdapter();
        searchHotAdapter.setStatusView(hotStatusView);
        searchHotAdapter.setNoMoreRowEnabled(false);
        searchHotAdapter.setLoadMoreEnabled(false);
        searchHotAdapter.setOnRequestDataListener((page, pageSize, callback) -> onHotRequestData(page, pageSize, callback));
        mBinding.hotRecyclerView.setAdapter(searchHotAdapter);


        resultAdapter = new SearchResultAdapter();
        resultAdapter.setStatusView(resultStatusView);
        resultAdapter.setOnRequestDataListener((page, pageSize, callback) -> onResultRequestData(page, pageSize, callback));
    }

    /**
     * page and pageSize are ignored. Only the callback is kept, for showHistoryList to complete.
     */
    private void onHistoryRequestData(int page, int pageSize, OnLoadDataCompleteCallback callback) {
        historyCallback = callback;
    }

    private void onHotRequestData(int page, int pageSize, OnLoadDataCompleteCallback callback) {
        hotCallback = callback;
    }

    /**
     * Keeps the callback for showSuggestList and requests this page for the keyword field. keyword
     * must therefore be assigned before the adapter is attached or reloaded.
     */
    private void onResultRequestData(int page, int pageSize, OnLoadDataCompleteCallback callback) {
        resultCallback = callback;
        mPresenter.requestSearchResult(page, keyword);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActivitySearchMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Registered here and unregistered in onDestroy, so the @Subscribe handlers only run while
        // the activity is alive.
        EventBus.getDefault().register(this);

        // initViews must come before initAdapters, because each adapter is given a status view
        // created there. Reversing the order would hand them null.
        initViews();
        initAdapters();
        initPresenter();
    }


    private void initViews() {

        initSearchBar();

        // Only the history and result status views get click listeners. A tap on history reloads
        // through the presenter, and a tap on results reruns the bar's search.
        historyStatusView = new DefaultStatusView();
        historyStatusView.init(this);
        historyStatusView.setOnClickStateViewListener(page -> onHistoryLoadMore(page));
        hotStatusView = new DefaultStatusView();
        hotStatusView.init(this);
        resultStatusView = new DefaultStatusView();
        resultStatusView.init(this);
        resultStatusView.setEmptyText(R.string.search_result_no_data);
        resultStatusView.setOnClickStateViewListener(page -> onResultRetry(page));

        mBinding.historyRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.hotRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.resultRecyclerView.setBackgroundColor(Color.parseColor("#F4F4F4"));
        mBinding.resultRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.resultRecyclerView.addItemDecoration(new FooterSpaceDecoration());

        initListeners();

        // Interpolator shared by the show and hide animations. It is assigned after initListeners,
        // but it is only read once scrolling starts an animation.
        animInterpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
    }


    private void initListeners() {
        searchButtonParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        searchButtonParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        searchButtonParams.rightMargin = DensityUtils.dip2px(this, 15);


        mBinding.resultRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dstX, int dstY) {
                super.onScrolled(recyclerView, dstX, dstY);

                // The direction is acted on only while the list is dragged or settling. A negative
                // dstY (moving toward the top) shows the button, and zero or positive hides it.
                // For example, a scroll reporting dstY = -12 calls showSearchButton.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    if (dstY < 0) {
                        showSearchButton();
                    } else {
                        hideSearchButton();
                    }
                }

            }
        });
        mBinding.applyGameButton.setOnClickListener((View v) -> onApplyClick(v));


        // The keyboard observer exists only on API 19 and above. Below that, searchButtonParams is
        // never applied to the button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            KeyboardHeightHelper.observe(this, new KeyboardHeightListener() {
                @Override
                public void onKeyboardVisibilityChanged(boolean isVisibility) {
                    // With the keyboard visible the bottom margin is 62dp, and with it hidden it
                    // is 125dp. Each value is converted to pixels on every change.
                    if (isVisibility) {
                        searchButtonParams.bottomMargin = DensityUtils.dip2px(SearchMainActivity.this, 62);
                    } else {
                        searchButtonParams.bottomMargin = DensityUtils.dip2px(SearchMainActivity.this, 125);
                    }

                    mBinding.applyGameButton.setLayoutParams(searchButtonParams);
                }

                @Override
                public void onKeyboardHeightChanged(int keyboardHeight) {

                }

                @Override
                public int getOffsetHeight() {
                    return 0;
                }
            });
        }

    }

    private void onApplyClick(View v) {

        showApplyGameView();

        // Sends the same fixed statistics event on every click.
        StatisticsManager.getInstance().getReporter().report(201212);
    }

    /**
     * The page argument is ignored. A tap always reloads everything through loadData, and does
     * nothing if the presenter is missing.
     */
    private void onHistoryLoadMore(int page) {
        if (mPresenter != null) {
            mPresenter.loadData();
        }
    }

    private void onResultRetry(int page) {
        mBinding.searchBar.doSearch();
    }

    /**
     * 初始化顶部搜索栏
     */
    private void initSearchBar() {
        // Hint priority: the banner hintText if it is non-empty, otherwise the banner keyword,
        // otherwise the fallback string resource.
        if (BannerData.searchHint != null) {
            if (!TextUtils.isEmpty(BannerData.searchHint.getHintText())) {
                mBinding.searchBar.setHintWord(BannerData.searchHint.getHintText());
            } else {
                mBinding.searchBar.setHintWord(BannerData.searchHint.getKeyword());
            }
        } else {
            mBinding.searchBar.setHintWord(getString(R.string.search_hint_null));
        }
        mBinding.searchBar.setSearchBtnOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String inputWord = mBinding.searchBar.getInputEditText().getText().toString();

                // Empty input falls back to the banner keyword, so pressing search while only the
                // hint shows searches for that keyword.
                if (TextUtils.isEmpty(inputWord) && BannerData.searchHint != null) {
                    inputWord = BannerData.searchHint.getKeyword();
                }

                // Whitespace-only text is also rejected. For example, "   " trims to empty, shows
                // a toast and leaves every list as it was.
                if (TextUtils.isEmpty(inputWord) || TextUtils.isEmpty(inputWord.trim())) {
                    ToastUtil.show(R.string.search_hint_null);
                    return;
                }

                // History is always hidden, while the hot list is hidden only if it is currently
                // visible.
                mBinding.historyRecyclerView.setVisibility(View.GONE);
                if (mBinding.hotRecyclerView.getVisibility() == View.VISIBLE) {
                    mBinding.hotRecyclerView.setVisibility(View.GONE);
                }

                //菊花显示
                if (resultStatusView != null) {
                    resultStatusView.setStatus(1);
                }

                mBinding.searchBar.setSearchWord(inputWord.trim());

                // Input "  moba " becomes "moba" in the bar, in this field and in
                // presenter.search. The field is set before the adapter is attached or reloaded,
                // because the page request reads it.
                keyword = inputWord.trim();
                if (mPresenter != null) {
                    // The first search attaches the adapter. Later searches clear the old rows and
                    // reload, which restarts paging through onResultRequestData.
                    if (mBinding.resultRecyclerView.getAdapter() == null) {
                        mBinding.resultRecyclerView.setAdapter(resultAdapter);
                    } else {
                        resultAdapter.clearData();
                        resultAdapter.reload();
                    }
                    mPresenter.search(inputWord.trim());
                }

                // toggleSoftInput flips the keyboard's current state rather than forcing it
                // hidden.
                KeyboardUtil.toggleSoftInput(SearchMainActivity.this);

                StatisticsManager.getInstance().getReporter().report(201214);
            }
        });
    }

    @Override
    public void showHistoryList(List<MultiItemEntity> list) {
        // A null list marks failure: the history status view gets state 3 and the callback is left
        // alone. An empty list goes to showEmptyState instead.
        if (list == null) {
            if (historyStatusView != null) {
                historyStatusView.setStatus(3);
            }
            return;
        }

        if (list.size() <= 0) {
            //历史记录无数据
            showEmptyState();
        } else {
            //历史记录
            if (historyCallback != null) {
                historyCallback.onSuccess(list);
            }
        }
    }

    @Override
    public void showHotList(List<MultiItemEntity> list) {
        // With no hot words, the hot list is hidden and the apply button appears only if results
        // are showing. With hot words, the hot list shows and the apply button is hidden.
        if (list == null || list.size() <= 0) {
            //热门搜索无数据
            mBinding.hotRecyclerView.setVisibility(View.GONE);
            if (mBinding.resultRecyclerView.getVisibility() == View.VISIBLE) {
                mBinding.applyGameButton.setVisibility(View.VISIBLE);
            }
        } else {
            //热门搜索
            mBinding.hotRecyclerView.setVisibility(View.VISIBLE);
            mBinding.applyGameButton.setVisibility(View.GONE);
            if (hotCallback != null) {
                hotCallback.onSuccess(list);
            }
        }
    }

    @Override
    public void showSuggestList(List<SearchResultItem> list) {
        // Any suggestion reply switches to the result list and hides the other two. The apply
        // button is shown afterwards, whatever the outcome.
        mBinding.historyRecyclerView.setVisibility(View.GONE);
        mBinding.hotRecyclerView.setVisibility(View.GONE);
        mBinding.resultRecyclerView.setVisibility(View.VISIBLE);
        // A null list fails both the status view and the stored callback. Otherwise the rows go to
        // the callback, if the adapter has asked.
        if(list == null){
            if (resultStatusView != null) {
                resultStatusView.setStatus(3);
            }
            resultCallback.onFailure();
        }else {
            if (resultCallback != null) {
                resultCallback.onSuccess(list);
            }
        }
        mBinding.applyGameButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyState() {
        if (historyStatusView != null) {
            historyStatusView.setStatus(6);
        }
    }

    @Override
    public BaseQuickAdapter getHistoryAdapter() {
        return historyAdapter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching and unregistering here mirror attachView in initPresenter and register in
        // onCreate. Clearing applyGameView lets the next showApplyGameView build a new overlay.
        if (mPresenter != null) {
            mPresenter.detachView();
        }

        EventBus.getDefault().unregister(this);
        applyGameView = null;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchKeyOnClickEvent(AccountEvents.SearchKeyOnClickEvent event) {
        // Null events are ignored. Otherwise the bar is filled with the event's keyword and runs
        // its own search.
        if (event == null) {
            return;
        }

        mBinding.searchBar.setSearchWord(event.getKeyword());
        mBinding.searchBar.doSearch();
    }

    @Override
    public BaseView getPageView() {
        return this;
    }

    /**
     * A single overlay is reused. Its game name is refreshed from the raw, untrimmed input on each
     * call, and it is added to the root only when it has no parent, so repeated clicks never add
     * it twice.
     */
    private void showApplyGameView() {
        if (applyGameView == null) {
            applyGameView = new ApplyNewGameView(this);
        }

        applyGameView.setGameName(mBinding.searchBar.getInputEditText().getText().toString());

        // Contact priority: the last contact saved under the preference key, then the user's phone
        // number, then an empty string.
        if (!TextUtils.isEmpty(PreferenceUtils.getString("KEY_APPLY_GAME_LATEST_CONTACT"))) {
            applyGameView.setContact(PreferenceUtils.getString("KEY_APPLY_GAME_LATEST_CONTACT"));
        } else if (!TextUtils.isEmpty(UserInfoManager.getInstance().getPhoneNum())) {
            applyGameView.setContact(UserInfoManager.getInstance().getPhoneNum());
        } else {
            applyGameView.setContact("");
        }

        if (applyGameView.getParent() == null) {
            mBinding.rootLayout.addView(applyGameView, new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseApplyNewGameEvent(AccountEvents.CloseApplyGameEvent event) {
        // Removes the overlay, then returns focus to the search input and toggles the keyboard for
        // typing.
        mBinding.rootLayout.removeView(applyGameView);
        mBinding.searchBar.getInputEditText().requestFocus();
        KeyboardUtil.toggleSoftInput(this);
    }

    @Override
    public void onClick(View v)
    {


    }

    /**
     * Cancels any running animation and scales and fades the button up to full size over 200ms.
     * The state changes only when the animation starts, so a repeat call before then restarts it.
     * Clickability comes back immediately.
     */
    private void showSearchButton() {
        if(searchAnimState == 2){
            return;
        }

        mBinding.applyGameButton.animate().cancel();
        mBinding.applyGameButton.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(200)
                .setInterpolator(animInterpolator).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        searchAnimState = 2;
                    }
                });
        mBinding.applyGameButton.setClickable(true);
    }

    /**
     * Mirrors showSearchButton by shrinking and fading to zero. The button stops being clickable
     * at once, so a vanishing button cannot open the form.
     */
    private void hideSearchButton() {
        if(searchAnimState == 1){
            return;
        }

        mBinding.applyGameButton.animate().cancel();
        mBinding.applyGameButton.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(200)
                .setInterpolator(animInterpolator).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        searchAnimState = 1;
                    }
                });
        mBinding.applyGameButton.setClickable(false);

    }


}
