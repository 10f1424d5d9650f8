/*
 * Shows the expert-question message list. Each page request gets a new ExpertMessagePresenter
 * built around this fragment, and an empty list shows a fixed text. clearCache empties this
 * class's own map when it is non-null.
 */
package com.ll.llgame.module.message.view.list;

import com.ll.llgame.module.message.contract.MessageListContract;
import com.ll.llgame.module.message.presenter.ExpertMessagePresenter;

import java.util.HashMap;

public final class ExpertMessageListFragment extends BaseMessageListFragment {
  private HashMap viewCache;

  @Override
  protected MessageListContract.IPresenter createPresenter() {
    return new ExpertMessagePresenter(this);
  }

  @Override
  protected String getEmptyText() {
    return "您还没有请教过大神哦";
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
