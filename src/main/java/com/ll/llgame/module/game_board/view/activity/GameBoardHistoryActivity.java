package com.ll.llgame.module.game_board.view.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.e_2;
import com.chad.library.a.a.f;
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
        com.chad.library.a.a.d.b_2 statusView = new com.chad.library.a.a.d.b_2();
        statusView.a(this);
        statusView.a(getString(R.string.game_board_history_empty));
        adapter.a(statusView);
        adapter.a(new f<c_2>() {
            @Override
            public void onRequestData(int pageIndex, int pageSize, e_2<c_2> callback) {
                GameBoardRequest.requestHistory(pageIndex, pageSize, new PageRequestCallback(callback) {
                    @Override
                    public void onSuccess(RequestResult result) {
                        if (isFinishing() || !(result.data instanceof GameBoardProto.GameBoardHistoryRsp)) {
                            callback.a();
                            return;
                        }
                        List<c_2> list = new ArrayList<>();
                        GameBoardProto.GameBoardHistoryRsp rsp = (GameBoardProto.GameBoardHistoryRsp) result.data;
                        if (pageIndex == 0 && rsp.getHistoryCount() > 0) {
                            list.add(new GameBoardHistoryTopData(GameBoardProto.GameBoard.newBuilder()
                                    .setTitle(getString(R.string.game_board_history_title)).build()));
                        }
                        for (GameBoardProto.GameBoardHistory history : rsp.getHistoryList()) {
                            list.add(new GameBoardHistoryData(history));
                        }
                        callback.a(list);
                    }
                });
            }
        });
        binding.gameBoardHistoryList.setAdapter(adapter);
    }
}
