package com.ll.llgame.module.game_board.view.activity;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.OnRequestDataListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.status.DefaultStatusView;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.game.proto.GameBoardProto;
import com.game.proto.request.RequestResult;
import com.ll.llgame.R;
import com.ll.llgame.databinding.ActivityGameBoardHistoryBinding;
import com.ll.llgame.module.game_board.adapter.GameBoardHistoryAdapter;
import com.ll.llgame.module.game_board.model.GameBoardHistoryData;
import com.ll.llgame.module.game_board.model.GameBoardHistoryTopData;
import com.ll.llgame.module.game_board.request.GameBoardRequest;
import com.ll.llgame.view.activity.BaseActivity;
import com.ll.llgame.view.widget.page.PageRequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The past game boards, newest first, paged; a tap opens the board.
 */
public class GameBoardHistoryActivity extends BaseActivity {

    private ActivityGameBoardHistoryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGameBoardHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.gameBoardHistoryTitleBar.setTitle(getString(R.string.game_board_history_title));
        binding.gameBoardHistoryTitleBar.setLeftImgOnClickListener(v -> finish());

        binding.gameBoardHistoryList.setLayoutManager(new LinearLayoutManager(this));
        GameBoardHistoryAdapter adapter = new GameBoardHistoryAdapter();
        DefaultStatusView statusView = new DefaultStatusView();
        statusView.init(this);
        statusView.setEmptyText(getString(R.string.game_board_history_empty));
        adapter.setStatusView(statusView);
        adapter.setOnRequestDataListener(new OnRequestDataListener<MultiItemEntity>() {
            @Override
            public void onRequestData(int pageIndex, int pageSize, OnLoadDataCompleteCallback<MultiItemEntity> callback) {
                GameBoardRequest.requestHistory(pageIndex, pageSize, new PageRequestCallback(callback) {
                    @Override
                    public void onSuccess(RequestResult result) {
                        if (isFinishing() || !(result.data instanceof GameBoardProto.GameBoardHistoryRsp)) {
                            callback.onFailure();
                            return;
                        }
                        List<MultiItemEntity> list = new ArrayList<>();
                        GameBoardProto.GameBoardHistoryRsp rsp = (GameBoardProto.GameBoardHistoryRsp) result.data;
                        if (pageIndex == 0 && rsp.getHistoryCount() > 0) {
                            list.add(new GameBoardHistoryTopData(GameBoardProto.GameBoard.newBuilder()
                                    .setTitle(getString(R.string.game_board_history_title)).build()));
                        }
                        for (GameBoardProto.GameBoardHistory history : rsp.getHistoryList()) {
                            list.add(new GameBoardHistoryData(history));
                        }
                        callback.onSuccess(list);
                    }
                });
            }
        });
        binding.gameBoardHistoryList.setAdapter(adapter);
    }
}
