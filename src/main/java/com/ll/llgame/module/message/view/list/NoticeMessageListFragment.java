/*
 * Shows the notice message list. It creates a TypeZeroPresenter around this fragment for loading
 * and gives a fixed empty-list text. clearCache empties this class's own map only when it is
 * non-null.
 */
package com.ll.llgame.module.message.view.list;

import com.ll.llgame.module.message.contract.NoticeListContract;
import com.ll.llgame.module.message.presenter.TypeZeroPresenter;

import java.util.HashMap;

public final class NoticeMessageListFragment extends BaseNoticeListFragment {
  private HashMap viewCache;

  @Override
  protected NoticeListContract.IPresenter createPresenter() {
    return new TypeZeroPresenter(this);
  }

  @Override
  protected String getEmptyText() {
    return "暂无通知消息";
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
