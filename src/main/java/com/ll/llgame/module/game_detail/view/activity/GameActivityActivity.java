/*
 * Shows a vertical, paged list of one game's activities, with the game chosen by an id read from
 * the launching intent. onCreate inflates the view binding, reads the id, then sets up the title
 * bar and the list. The list's adapter gets each page by calling the gift presenter's loadGifts
 * with the stored id and the offset and count it asks for. An overlay status view over the list
 * shows the empty text and other states, and reloads the adapter when one of two states is tapped.
 */
package com.ll.llgame.module.game_detail.view.activity;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.OnRequestDataListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.status.DefaultStatusView;
import com.chad.library.adapter.base.status.OverlayStatusView;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.databinding.ActivityGameActivityBinding;
import com.ll.llgame.module.game_detail.adapter.GameDetailSubAdapter;
import com.ll.llgame.module.game_detail.contract.WelfareContract;
import com.ll.llgame.module.game_detail.presenter.GameGiftPresenter;
import com.ll.llgame.view.activity.BaseActivity;
import com.ll.llgame.view.widget.GPGameTitleBar;
import com.xxlib.utils.DensityUtils;

public final class GameActivityActivity extends BaseActivity {
    private ActivityGameActivityBinding binding;
    /**
     * Stays 0 when the intent carries no game id extra, and that 0 is then sent with every page
     * request.
     */
    private long gameId;
    private WelfareContract.WelfarePresenter presenter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding must exist before initViews runs, since the title bar and list are both read
        // from it.
        this.binding = ActivityGameActivityBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        readIntentExtras();
        initViews();
    }

    private final void readIntentExtras() {
        if (getIntent().hasExtra("INTENT_KEY_OF_GAME_ID")) {
            this.gameId = getIntent().getLongExtra("INTENT_KEY_OF_GAME_ID", 0L);
        }
    }

    private final void initViews() {
        initTitleBar();
        initRecyclerView();
    }

    private final void initTitleBar() {
        GPGameTitleBar titleBar = this.binding.titleBar;
        titleBar.getMidTitle().setText("游戏活动");
        titleBar.setLeftImgOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GameActivityActivity.this.finish();
            }
        });
    }

    private final void initRecyclerView() {
        // Created with no view, so page results reach the list only through the callback the
        // adapter passes to onRequestData.
        this.presenter = new GameGiftPresenter();
        final GameDetailSubAdapter gameDetailSubAdapter = new GameDetailSubAdapter();
        OverlayStatusView stateManager = new OverlayStatusView();
        stateManager.attach((ViewGroup) this.binding.getRoot(), this.binding.gameActivityList);
        stateManager.setOnClickStateViewListener(new DefaultStatusView.OnClickStateViewListener() {
            @Override
            public final void onClickStateView(int state) {
                // Taps on any other state value are ignored.
                if (state == 3 || state == 4) {
                    gameDetailSubAdapter.reload();
                }
            }
        });
        stateManager.setEmptyText("暂无游戏活动");
        gameDetailSubAdapter.setStatusView(stateManager);
        gameDetailSubAdapter.setOnRequestDataListener(new OnRequestDataListener<MultiItemEntity>() {
            @Override
            public final void onRequestData(int offset, int count, OnLoadDataCompleteCallback<MultiItemEntity> onLoadDataCompleteCallback) {
                // Reads presenter and gameId when the adapter asks for a page, not when this
                // listener is created.
                GameActivityActivity.this.presenter.loadGifts(true, GameActivityActivity.this.gameId, offset, count, onLoadDataCompleteCallback);
            }
        });
        RecyclerView recyclerView = this.binding.gameActivityList;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Only the first item gets 15dp of top space; every item, including one whose
                // position comes back as -1, gets 10dp below it.
                if (position == 0) {
                    rect.top = DensityUtils.dpToPx(GameActivityActivity.this, 15.0f);
                }
                rect.bottom = DensityUtils.dpToPx(GameActivityActivity.this, 10.0f);
            }
        });
        recyclerView.setAdapter(gameDetailSubAdapter);
    }
}
