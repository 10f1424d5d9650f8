/*
 * Base for a message-center list. Subclasses supply the presenter and the empty text, and
 * onViewCreated wires them to a MessageAdapter, so every page request goes to
 * presenter.requestData. Taps on row roots go to the shared MessageItemClickListener. A subclass
 * may override addLikeTipsView to put a view into binding.container before the adapter is set, and
 * any such extra child pads the list down. The MessageListContract.View callbacks do nothing here.
 */
package com.ll.llgame.module.message.view.list;

import com.chad.library.adapter.base.status.DefaultStatusView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ll.llgame.databinding.FragmentNoticeListBinding;
import com.ll.llgame.module.common.view.fragment.BaseFragment;
import com.ll.llgame.module.message.contract.MessageListContract;
import com.ll.llgame.module.message.contract.NoticeListContract;
import com.ll.llgame.module.message.view.adapter.MessageAdapter;
import com.ll.llgame.module.message.view.widget.MessageItemClickListener;
import com.ll.llgame.view.widget.divider.ListDivider;
import com.sdk.core.mvp.BaseView;
import com.xxlib.utils.DensityUtils;

/**
 * 摘要：消息中心的一个消息列表。Pages of the subclass's presenter in a MessageAdapter, with a
 * status view showing the subclass's empty text; addLikeTipsView may add a view above the list.
 */
public abstract class BaseNoticeListFragment extends BaseFragment implements MessageListContract.View {

    private FragmentNoticeListBinding binding;

    /**
     * Called once per onViewCreated, so a recreated view gets a new presenter.
     */
    protected abstract NoticeListContract.IPresenter createPresenter();

    /**
     * Read once, when the status view is built; a later change is not picked up.
     */
    protected abstract String getEmptyText();

    /**
     * Null before onCreateView; an addLikeTipsView override uses it to reach binding.container.
     */
    public FragmentNoticeListBinding getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNoticeListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.list.addItemDecoration(new ListDivider(getContext()));

        final NoticeListContract.IPresenter presenter = createPresenter();
        final MessageAdapter adapter = new MessageAdapter();
        adapter.setOnItemChildClickListener(MessageItemClickListener.INSTANCE);
        DefaultStatusView statusView = new DefaultStatusView();
        statusView.init(getContext());
        statusView.setEmptyText(getEmptyText());
        statusView.setOnClickStateViewListener(state -> adapter.reload());
        adapter.setStatusView(statusView);
        // The page index, page size and callback go to the presenter unchanged, so completing each
        // load is the presenter's job.
        adapter.setOnRequestDataListener((pageIndex, pageSize, callback) -> presenter.requestData(pageIndex, pageSize, callback));

        // Must run after the binding exists and before the child count check below, because that
        // check is how the padding learns that a view was added.
        addLikeTipsView();
        // A view added above the list (15dp from the top, one 48dp row) keeps the rows below it.
        if (binding.container.getChildCount() > 1) {
            // 63dp is the 15dp top offset plus the 48dp row; with clipToPadding off, rows can
            // scroll up into the padded area.
            binding.list.setPadding(0, DensityUtils.dp2px(getContext(), 63f), 0, 0);
            binding.list.setClipToPadding(false);
        }
        binding.list.setAdapter(adapter);
    }

    /**
     * Empty by default. An override adds its view to binding.container. Example: one added child
     * makes the child count 2, so the list is padded.
     */
    public void addLikeTipsView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clearCache comes from BaseFragment and runs each time the view is destroyed.
        clearCache();
    }

    @Override
    public BaseView getRequest() {
        // The fragment itself serves as the presenter's view.
        return this;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onRequestSuccess() {
    }

    @Override
    public void onRequestFail() {
    }
}
