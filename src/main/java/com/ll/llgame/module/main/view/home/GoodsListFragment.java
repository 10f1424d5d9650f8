/*
 * Shows a paged goods list under a collapsing app bar that holds a banner, a top list and a
 * sort/search bar. initView runs from onViewCreated and attaches a GoodsListPresenterImpl. The
 * adapter requests pages through loadProducts, which forwards them to the presenter and also
 * reloads top data for page 0. The adapter is attached to the RecyclerView only in onFirstShow.
 * The fragment is registered on EventBus from onCreateView to onDestroy. A refresh event shows a
 * loading dialog, reloads the list and jumps to the top. List scrolling in turn posts events for
 * other listeners.
 */
package com.ll.llgame.module.main.view.home;

import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.status.DefaultStatusView;
import com.common.base.data.ItemData;
import com.sdk.core.mvp.BaseView;
import com.veltevio.statistics.core.StatisticsManager;
import com.google.android.material.appbar.AppBarLayout;
import com.ll.llgame.R;
import com.ll.llgame.core.manager.GlobalData;
import com.ll.llgame.core.manager.ActivityStackManager;
import com.ll.llgame.databinding.GoodsListBinding;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.common.view.fragment.BaseFragment;
import com.ll.llgame.module.main.contract.ListContract;
import com.ll.llgame.module.main.discover.GoodsListPresenterImpl;
import com.ll.llgame.module.main.item.ScreenshotGalleryItem;
import com.ll.llgame.module.main.account.SearchManager;
import com.ll.llgame.module.main.view.adapter.AccountGoodsAdapter;
import com.ll.llgame.module.main.view.widget.SortPopupWindow;
import com.ll.llgame.view.dialog.DialogHelper;
import com.xxlib.utils.AppContext;
import com.xxlib.utils.DensityUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsListFragment extends BaseFragment implements ListContract.GoodsView, BaseView {
     private GoodsListBinding binding;
     private AccountGoodsAdapter adapter;
     private ListContract.Presenter presenter;

     private DefaultStatusView emptyView;
     /**
      * Callback from the adapter's latest page request; the status view retry in onStatusViewClick
      * reuses it.
      */
     private OnLoadDataCompleteCallback lastPageCallback;
     private SortPopupWindow sortPopup;
     /**
      * Created on the first refresh event, then shown again on later ones; hideLoading only hides
      * it, and onDestroy dismisses it.
      */
     private Dialog loadingDialog;

     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
          binding = GoodsListBinding.inflate(inflater, container, false);
          // Registration here is paired with the unregister call in onDestroy, which lets the
          // @Subscribe refresh handler receive events in between.
          EventBus.getDefault().register(this);
          return binding.getRoot();
     }

     @Override
     public void onViewCreated(View view, Bundle savedInstanceState) {
          super.onViewCreated(view, savedInstanceState);
          initView();
     }

     @Override
     public void onFirstShow() {
          super.onFirstShow();
          // The adapter is configured in initView but attached only when the page is first shown.
          binding.recyclerView.setAdapter(adapter);
     }

     private void initView() {
          // The shared search state is reset before the presenter is created.
          SearchManager.getInstance().reset();

          initPresenter();
          initAdapter();
          bindListeners();
     }

     private void initAdapter() {
          emptyView = new DefaultStatusView();
          emptyView.init(getContext());
          emptyView.setEmptyText("暂时还没有商品哦~");
          emptyView.setStatus(1);
          emptyView.setOnClickStateViewListener(state -> {
               onStatusViewClick(state);
          });

          binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                  LinearLayoutManager.VERTICAL, false));
          binding.recyclerView.addItemDecoration(new ItemSpacingDecoration());

          adapter = new AccountGoodsAdapter();
          adapter.setStatusView(emptyView);
          // The adapter pulls each page through this listener.
          adapter.setOnRequestDataListener((page, pageSize, listener) -> {
               loadProducts(page, pageSize, listener);
          });

          // Starts gray with the app bar expanded; onAppBarOffsetChanged switches it between gray
          // and white.
          binding.sortBar.setBackgroundColor(getResources().getColor(R.color.common_gray_bg));
          updateBanner();
          initSortPopup();
          binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBar, offset) -> {
               onAppBarOffsetChanged(appBar, offset);
          });
     }

     private void onStatusViewClick(int state) {
          // Only these two states reload the first page, 15 items plus top data. Any other
          // value is ignored. lastPageCallback is null if loadProducts has not run yet.
          if (state == 4 || state == 3) {
               emptyView.setStatus(1);
               presenter.loadPage(0, BaseQuickAdapter.PAGE_SIZE, lastPageCallback);
               presenter.loadTopData();
          }
     }

     /**
      * The callback is stored before loading so a later retry can report to the same listener.
      * Example: page 0 calls loadPage and loadTopData; page 2 calls only loadPage.
      */
     private void loadProducts(int page, int pageSize, OnLoadDataCompleteCallback listener) {
          lastPageCallback = listener;
          presenter.loadPage(page, pageSize, listener);

          if (page == 0) {
               presenter.loadTopData();
          }
     }

     /**
      * Fully collapsed when the absolute offset equals the scroll range. Example: range 300 with
      * offset -300 gives white and size 14; offset -120 gives gray and size 19.
      */
     private void onAppBarOffsetChanged(AppBarLayout appBar, int offset) {
          if (Math.abs(offset) == appBar.getTotalScrollRange()) {
               binding.sortBar.setBackgroundColor(Color.WHITE);
               binding.sortBar.setSortTitleTypeSize(14);
          } else {
               binding.sortBar.setBackgroundColor(getResources().getColor(R.color.common_gray_bg));
               binding.sortBar.setSortTitleTypeSize(19);
          }
     }

     @Override
     public void updateBanner() {
          // A null or empty banner list hides the banner; otherwise it shows a gallery with 15dp
          // start and end padding.
          if (GlobalData.exchangeBannerList == null
                  || GlobalData.exchangeBannerList.isEmpty()) {
               binding.bannerView.setVisibility(View.GONE);
          } else {
               binding.bannerView.setData(new ScreenshotGalleryItem()
                       .setItems(GlobalData.exchangeBannerList)
                       .setPaddingStart(DensityUtils.dp2px(getContext(), 15))
                       .setPaddingEnd(DensityUtils.dp2px(getContext(), 15)));
               binding.bannerView.setVisibility(View.VISIBLE);
          }
     }

     private void initSortPopup() {
          sortPopup = new SortPopupWindow();
          sortPopup.init();
     }

     private void initPresenter() {
          presenter = new GoodsListPresenterImpl();
          presenter.attachView(this);
     }

     private void bindListeners() {
          binding.sortBar.setSortTypeListener(this::onSortTypeClick);
          binding.sortBar.setSortSearchListener(GoodsListFragment::onSearchSubmit);
          // Events are posted only while the list is being scrolled, not when idle. A negative dy
          // posts ScrollUpEvent; zero or positive posts HideMainFloatAdEvent.
          binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
               @Override
               public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                         if (dy < 0) {
                              EventBus.getDefault().post(new AccountEvents.ScrollUpEvent());
                         } else {
                              EventBus.getDefault().post(new AccountEvents.HideMainFloatAdEvent());
                         }
                    }
               }
          });
     }

     private void onSortTypeClick(View view) {
          showSortPopup(view);
     }

     /**
      * Static because it only uses its argument, which is cast to EditText. The trimmed text
      * becomes the search key, the search runs, and the key is logged.
      */
     private static void onSearchSubmit(View view) {
          EditText searchKey = ((EditText)view);
          String key = searchKey.getText().toString().trim();

          SearchManager.getInstance().setSearchKey(key);
          SearchManager.getInstance().search();

          StatisticsManager.getInstance().newEvent().put("name", key).send(202907);
     }

     /**
      * getItemOffsets reserves 6dp above the first item and 10dp below every item. onDraw fills
      * the gap below each visible child with a transparent rectangle, 6dp tall for the first child
      * and 10dp for the others.
      */
     private class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
          @Override
          public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
               super.onDraw(c, parent, state);

               int childCount = parent.getChildCount();

               for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    RecyclerView.LayoutParams params =
                            (RecyclerView.LayoutParams) child.getLayoutParams();

                    // The rectangle starts at the child's bottom margin edge and spans its width
                    // including the side margins.
                    final int left = child.getLeft() - params.leftMargin;
                    final int top = child.getBottom() + params.bottomMargin;
                    final int right = child.getRight() + params.rightMargin;

                    final int drawBottom = top + DensityUtils.dp2px(
                            AppContext.getContext(), i == 0 ? 6 : 10);

                    Paint paint = new Paint();
                    paint.setColor(Color.TRANSPARENT);
                    c.drawRect(left, top, right, drawBottom, paint);
               }
          }

          @Override
          public void getItemOffsets(Rect outRect, View view,
                                     RecyclerView parent, RecyclerView.State state) {
               int pos = parent.getChildAdapterPosition(view);

               // A negative position means the view has no adapter position, so its offsets are
               // left unchanged.
               if (pos < 0) {
                    return;
               }

               if (pos == 0) {
                    outRect.set(0, DensityUtils.dp2px(AppContext.getContext(), 6),
                            0, DensityUtils.dp2px(AppContext.getContext(), 10));
               } else {
                    outRect.set(0, 0, 0, DensityUtils.dp2px(AppContext.getContext(), 10));
               }
          }
     }

     @Override
     public void showSearchKey(String key) {
          binding.sortBar.setSearchKey(key);
     }

     @Override
     public void hideLoading() {
          // Hidden rather than dismissed, so onRefreshExchangeListEvent can show the same dialog
          // again.
          if (loadingDialog != null) {
               loadingDialog.hide();
          }
     }

     @Override
     public void hideTopList() {
          binding.topListView.setVisibility(View.GONE);
     }

     @Override
     public void showTopList(List<ItemData> dataList) {
          binding.topListView.setVisibility(View.VISIBLE);
          binding.topListView.setData(dataList);
     }

     @Override
     public BaseView getBaseView() {
          return this;
     }

     @Override
     public void onDestroy() {
          super.onDestroy();
          // The presenter is released and the dialog dismissed before leaving EventBus; the null
          // checks cover a view that was never fully initialised.
          if (presenter != null) {
               presenter.release();
          }
          if (loadingDialog != null) {
               loadingDialog.dismiss();
          }
          EventBus.getDefault().unregister(this);
     }

     /**
      * The popup is shifted right by half the anchor width minus 15.5dp and raised 9dp. Example: a
      * 200px anchor at density 2 gives x = 100 - 31 = 69 and y = -18.
      */
     private void showSortPopup(View view) {
          sortPopup.showAsDropDown(view, view.getWidth() / 2 -
                  DensityUtils.dp2px(getContext(), 15.5F),
                  - DensityUtils.dp2px(getContext(), 9));
     }

     private void scrollToTop(boolean refresh) {
          // Resetting the AppBarLayout behavior offset to 0 expands the app bar before the list
          // scrolls.
          CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams()).getBehavior();

          if (behavior instanceof AppBarLayout.Behavior) {
               AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
               if (appBarBehavior.getTopAndBottomOffset() != 0) {
                    appBarBehavior.setTopAndBottomOffset(0);
               }
          }

          // A refresh scrolls smoothly and requests a layout so the reset offset is applied;
          // otherwise the list jumps straight to position 0.
          if (refresh) {
               binding.recyclerView.smoothScrollToPosition(0);
               binding.appBarLayout.requestLayout();
          } else {
               binding.recyclerView.scrollToPosition(0);
          }
     }

     @Subscribe(threadMode = ThreadMode.MAIN)
     public void onRefreshExchangeListEvent(AccountEvents.ExchangeListRefreshEvent event) {
          if(event == null) {
               return;
          }
          // Reload and scroll happen only once the adapter exists. The loading dialog is opened
          // over the top activity and hidden later through hideLoading.
          if(adapter != null) {

               if (loadingDialog == null) {
                    loadingDialog = DialogHelper.showLoadingDialog(ActivityStackManager.getInstance().getTopActivity());
               } else {
                    loadingDialog.show();
               }
               adapter.reload();
               scrollToTop(false);
          }

          // The sort bar is updated from SearchManager even when the adapter is not yet created.
          binding.sortBar.updateState(SearchManager.getInstance().getState());
     }

     @Override
     public void onPageRefresh() {
          // Refreshing only returns to the top with a smooth scroll; the data is not reloaded
          // here.
          scrollToTop(true);
     }
}
