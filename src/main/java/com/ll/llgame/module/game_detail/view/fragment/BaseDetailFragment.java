/*
 * Base fragment for game detail tabs: it inflates a shared layout with a RecyclerView, restores
 * the game detail protos from its arguments, and wires up the subclass's adapter, empty view and
 * paging. initViews runs from onViewCreated and asks the subclass for its presenter, adapter,
 * empty hint and data loading. The adapter is set on the RecyclerView only in onFirstShow. Paging
 * requests raised by the adapter arrive as an index and limit and are forwarded to the subclass's
 * loadData.
 */
package com.ll.llgame.module.game_detail.view.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.OnRequestDataListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.InvalidProtocolBufferException;
import com.ll.llgame.databinding.FragmentGameDetailSubBaseBinding;
import com.ll.llgame.module.common.view.fragment.BaseFragment;
import com.ll.llgame.module.game_detail.widget.GameDetailEmptyView;
import com.game.proto.GameDetailProto;

import java.util.HashMap;

public abstract class BaseDetailFragment extends BaseFragment {
    private HashMap viewCache;
    protected FragmentGameDetailSubBaseBinding binding;
    protected GameDetailProto.GameSoftDetail softData;
    protected GameDetailProto.GameExtraInfo softDataEx;

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
    protected final FragmentGameDetailSubBaseBinding getBinding() {
        return this.binding;
    }

    protected final GameDetailProto.GameSoftDetail getSoftData() {
        return this.softData;
    }

    protected final GameDetailProto.GameExtraInfo getSoftDataEx() {
        return this.softDataEx;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.binding = FragmentGameDetailSubBaseBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initViews();
    }

    /**
     * Arguments are parsed before createPresenter so that a subclass's presenter can be bound to
     * the parsed softData and softDataEx.
     */
    protected void initViews() {
        loadSoftDataFromArguments();
        createPresenter();
        GameDetailEmptyView emptyView = new GameDetailEmptyView();
        emptyView.init(getContext());
        // An empty or null hint keeps the empty view's own default text.
        if (!TextUtils.isEmpty(getEmptyHint())) {
            emptyView.setEmptyText(getEmptyHint());
        }
        // createAdapter is called once for each setting, so subclasses must return the same
        // adapter every time. A fresh adapter per call would leave these settings on instances
        // that are never attached.
        createAdapter().setNoMoreRowEnabled(false);
        createAdapter().setStatusView(emptyView);
        createAdapter().setOnRequestDataListener(new OnRequestDataListener() {
            @Override
            public final void onRequestData(int index, int limit, OnLoadDataCompleteCallback onLoadDataCompleteCallback) {
                loadData(index, limit, onLoadDataCompleteCallback);
            }
        });
        final RecyclerView recyclerView = this.binding.gameDetailSubBaseRecyclerView;
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        manager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Each blob is parsed only when present, and an invalid one is logged while its field stays
     * null. If the first blob parses but the second fails, softData is kept and softDataEx stays
     * null.
     */
    private final void loadSoftDataFromArguments() {
        try {
            final Bundle bundle = getArguments();
            if (bundle != null) {
                byte[] data = bundle.getByteArray("KEY_OF_GAME_SUB_SOFT_DATA");
                if (data != null) {
                    this.softData = GameDetailProto.GameSoftDetail.parseFrom(data);
                }
                byte[] dataEx = bundle.getByteArray("KEY_OF_GAME_SUB_SOFT_DATA_EX");
                if (dataEx != null) {
                    this.softDataEx = GameDetailProto.GameExtraInfo.parseFrom(dataEx);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // Attaching the adapter waits for the first show rather than happening in initViews.
        final RecyclerView recyclerView = this.binding.gameDetailSubBaseRecyclerView;
        recyclerView.setAdapter(createAdapter());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearViewCache();
    }

    protected abstract void createPresenter();

    protected abstract BaseQuickAdapter<?, ?> createAdapter();

    protected abstract CharSequence getEmptyHint();

    protected abstract void loadData(int index, int limit, OnLoadDataCompleteCallback<?> onLoadDataCompleteCallback);
}
