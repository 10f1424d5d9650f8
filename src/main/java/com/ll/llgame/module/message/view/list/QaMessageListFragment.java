/*
 * Shows the Q&A message list. Each page request gets a new QaMessagePresenter built around this
 * fragment, and an empty list shows a fixed text. clearCache empties this class's own map when it
 * is non-null.
 */
package com.ll.llgame.module.message.view.list;

import com.ll.llgame.module.message.contract.MessageListContract;
import com.ll.llgame.module.message.presenter.QaMessagePresenter;

import java.util.HashMap;

public final class QaMessageListFragment extends BaseMessageListFragment {
  private HashMap viewCache;

  @Override
  protected MessageListContract.IPresenter createPresenter() {
    return new QaMessagePresenter(this);
  }

  @Override
  protected String getEmptyText() {
    return "您还没有参与过问答哦";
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
