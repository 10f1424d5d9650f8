/*
 * Hosts a paged message list in a RecyclerView and shares its adapter, empty-state view and data
 * loading with subclasses, which supply only a presenter factory and the empty text. The adapter
 * is built in onViewCreated and attached to the list in onActivityCreated, so this code depends on
 * that lifecycle order. Each page the adapter asks for goes to a newly created presenter, which
 * reports its results through the adapter's completion callback.
 */
package com.ll.llgame.module.message.view.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.OnRequestDataListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.status.DefaultStatusView;
import com.sdk.core.mvp.BaseView;
import com.ll.llgame.databinding.FragmentCommonListBinding;
import com.ll.llgame.module.common.view.fragment.BaseFragment;
import com.ll.llgame.module.message.contract.MessageListContract;
import com.ll.llgame.module.message.view.adapter.QuestionAnswerAdapter;
import com.ll.llgame.view.widget.divider.ListDivider;

import java.util.HashMap;

public abstract class BaseMessageListFragment
    extends BaseFragment
    implements MessageListContract.IView {

  private HashMap viewCache;
  private FragmentCommonListBinding binding;
  private QuestionAnswerAdapter adapter;

  protected abstract MessageListContract.IPresenter createPresenter();

  @Override
  public View onCreateView(LayoutInflater layoutInflater,
      ViewGroup viewGroup, Bundle bundle) {
    // attachToParent is false because the fragment framework adds the returned root view itself.
    this.binding = FragmentCommonListBinding.inflate(layoutInflater, viewGroup, false);
    return this.binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    setupRecyclerView();
  }

  @Override
  public void onActivityCreated(Bundle b) {
    super.onActivityCreated(b);
    // This relies on setupRecyclerView having already run in onViewCreated; otherwise a null
    // adapter would be set.
    binding.fragmentCommonList.setAdapter(this.adapter);
  }

  private final void setupRecyclerView() {
    binding.fragmentCommonList.setLayoutManager(
        new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    binding.fragmentCommonList.addItemDecoration(new ListDivider(getContext()));
    this.adapter = new QuestionAnswerAdapter();
    DefaultStatusView emptyStatus = new DefaultStatusView();
    emptyStatus.init(getContext());
    // getEmptyText is called here during onViewCreated, so subclasses must be able to return their
    // text by then.
    emptyStatus.setEmptyText(getEmptyText());
    adapter.setStatusView(emptyStatus);
    adapter.setOnRequestDataListener(new OnRequestDataListener<MultiItemEntity>() {
      @Override
      public final void onRequestData(int pageIndex, int pageSize,
          OnLoadDataCompleteCallback<MultiItemEntity> onLoadDataCompleteCallback) {
        // every page request is served by a freshly created presenter
        MessageListContract.IPresenter presenter = createPresenter();
        presenter.requestData(pageIndex, pageSize, onLoadDataCompleteCallback);
      }
    });
  }

  protected abstract String getEmptyText();

  @Override
  public void clearCache() {
    // Does nothing while the map is null.
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearCache();
  }

  @Override
  public BaseView getViewHost() {
    return this;
  }
}
