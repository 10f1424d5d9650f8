/*
 * Shows the interaction message list, loaded through TypeThreePresenter, with a fixed empty-list
 * text. It also adds to the container a like-tips widget seeded with the unread count that
 * RedDotManager holds for type 3.
 */
package com.ll.llgame.module.message.view.list;

import android.widget.FrameLayout;

import com.ll.llgame.core.manager.RedDotManager;
import com.ll.llgame.module.message.contract.NoticeListContract;
import com.ll.llgame.module.message.presenter.TypeThreePresenter;
import com.ll.llgame.module.message.view.widget.MyLikeTipsView;
import com.xxlib.utils.DensityUtils;

import java.util.HashMap;

public final class LikeMessageListFragment extends BaseNoticeListFragment {
  private HashMap viewCache;

  @Override
  protected NoticeListContract.IPresenter createPresenter() {
    return new TypeThreePresenter(this);
  }

  @Override
  protected String getEmptyText() {
    return "暂无互动消息";
  }

  @Override
  public void addLikeTipsView() {
    // super.addLikeTipsView runs first, and then this method adds a fresh MyLikeTipsView, so each
    // call adds another widget to the container.
    super.addLikeTipsView();
    // The view is full width and as tall as its content, placed 15dp below the top.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.topMargin = DensityUtils.dp2px(getContext(), 15.0f);

    FrameLayout frameLayout = getBinding().container;
    MyLikeTipsView myLikeTipsView = new MyLikeTipsView(getContext());
    // The count is read once when the view is added, and the widget is not updated from here
    // afterwards.
    myLikeTipsView.setUnReadCount(RedDotManager.Companion.getInstance().getUnreadCount(3));
    frameLayout.addView(myLikeTipsView, layoutParams);
  }

  @Override
  public void clearCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearCache();
  }
}
