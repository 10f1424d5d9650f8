package com.ll.llgame.module.game_board.view.activity;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.OnRequestDataListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.status.DefaultStatusView;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.game.proto.GameBoardProto;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestResult;
import com.ll.llgame.R;
import com.ll.llgame.core.login.LoginCallback;
import com.ll.llgame.core.login.LoginManager;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.databinding.ActivityGameBoardVotingBinding;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.game_board.adapter.GameBoardVotingListAdapter;
import com.ll.llgame.module.game_board.model.GameBoardNoListData;
import com.ll.llgame.module.game_board.model.GameBoardVotingItem;
import com.ll.llgame.module.game_board.model.VotingGameBoardItem;
import com.ll.llgame.module.game_board.model.VotingGameBoardTopData;
import com.ll.llgame.module.game_board.request.GameBoardRequest;
import com.ll.llgame.view.activity.BaseActivity;
import com.veltevio.statistics.core.StatisticsManager;
import com.xxlib.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The voting page of a game board (id 0: the current board): its header, its ranked games with
 * vote and share, and the strip of its games at the bottom. A game id scrolls to that game's row.
 */
public class GameBoardVotingActivity extends BaseActivity {

    public static final String INTENT_KEY_OF_GAME_BOARD_ID = "INTENT_KEY_OF_GAME_BOARD_ID";
    public static final String INTENT_KEY_OF_SOFT_ID = "INTENT_KEY_OF_SOFT_ID";
    public static final String INTENT_KEY_OF_TITLE = "INTENT_KEY_OF_TITLE";

    /** Server codes of a refused vote. */
    private static final int CODE_VOTED_BEFORE = 1020;
    private static final int CODE_VOTING_CLOSED = 1021;

    private ActivityGameBoardVotingBinding binding;
    private GameBoardVotingListAdapter adapter;
    private long gameBoardId;
    private long softId;
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGameBoardVotingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        gameBoardId = getIntent().getLongExtra(INTENT_KEY_OF_GAME_BOARD_ID, 0);
        softId = getIntent().getLongExtra(INTENT_KEY_OF_SOFT_ID, 0);
        String title = getIntent().getStringExtra(INTENT_KEY_OF_TITLE);
        binding.gameBoardVotingTitleBar.setTitle(TextUtils.isEmpty(title) ? getString(R.string.game_board_voting_title) : title);
        binding.gameBoardVotingTitleBar.setLeftImgOnClickListener(v -> finish());
        binding.gameBoardVotingTitleBar.setRightText(getString(R.string.game_board_history_title));
        binding.gameBoardVotingTitleBar.setRightTextOnClickListener(
                v -> startActivity(new Intent(this, GameBoardHistoryActivity.class)));

        binding.gameBoardVotingList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GameBoardVotingListAdapter();
        DefaultStatusView statusView = new DefaultStatusView();
        statusView.init(this);
        adapter.setStatusView(statusView);
        adapter.setLoadMoreEnabled(false);
        adapter.setOnRequestDataListener(new OnRequestDataListener<MultiItemEntity>() {
            @Override
            public void onRequestData(int pageIndex, int pageSize, OnLoadDataCompleteCallback<MultiItemEntity> callback) {
                GameBoardRequest.requestGameBoard(gameBoardId, new BoardCallback(callback));
            }
        });
        binding.gameBoardVotingList.setAdapter(adapter);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows a board reply: the list, the bottom strip (on a load; a vote or share leaves it as it
     * is, closed too), and the asked-for game's row once.
     */
    private List<MultiItemEntity> show(GameBoardProto.GameBoardRsp rsp, boolean load) {
        GameBoardProto.GameBoard board = rsp.getGameBoard();
        gameBoardId = board.getId();
        List<MultiItemEntity> list = new ArrayList<>();
        list.add(new VotingGameBoardTopData(board));
        List<VotingGameBoardItem> games = new ArrayList<>();
        int scrollTo = -1;
        for (GameBoardProto.LLXGameBoardSoftData data : rsp.getSoftDataList()) {
            if (softId != 0 && data.getSoftData().getSoftId() == softId) {
                scrollTo = list.size();
            }
            list.add(new GameBoardVotingItem(data));
            games.add(new VotingGameBoardItem(data.getSoftData(), board.getId(), board.getTitle()));
        }
        if (rsp.getSoftDataCount() == 0) {
            list.add(new GameBoardNoListData(TextUtils.isEmpty(rsp.getTips())
                    ? getString(R.string.game_board_no_game_tips) : rsp.getTips()));
        }
        if (load) {
            binding.gameBoardVotingBottom.setData(games);
        }
        if (scrollTo >= 0) {
            softId = 0;
            final int position = scrollTo;
            binding.gameBoardVotingList.post(() -> binding.gameBoardVotingList.scrollToPosition(position));
        }
        return list;
    }

    /** A board reply for the list's load callback. */
    private final class BoardCallback implements RequestCallback {
        private final OnLoadDataCompleteCallback<MultiItemEntity> callback;

        BoardCallback(OnLoadDataCompleteCallback<MultiItemEntity> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(RequestResult result) {
            if (isFinishing() || !(result.data instanceof GameBoardProto.GameBoardRsp)) {
                callback.onFailure();
                return;
            }
            callback.onSuccess(show((GameBoardProto.GameBoardRsp) result.data, true));
        }

        @Override
        public void onFailure(RequestResult result) {
            callback.onFailure();
        }

        @Override
        public void onProgress(int current, int total) {
        }
    }

    /** A vote or share reply: the board after it, with a toast. */
    private final class ChangeCallback implements RequestCallback {
        private final int successText;

        ChangeCallback(int successText) {
            this.successText = successText;
        }

        @Override
        public void onSuccess(RequestResult result) {
            if (isFinishing() || !(result.data instanceof GameBoardProto.GameBoardRsp)) {
                return;
            }
            adapter.setNewData(show((GameBoardProto.GameBoardRsp) result.data, false));
            ToastUtil.show(successText);
        }

        @Override
        public void onFailure(RequestResult result) {
            if (!isFinishing()) {
                ToastUtil.show(result.code == CODE_VOTED_BEFORE ? R.string.game_board_voted_before
                        : result.code == CODE_VOTING_CLOSED ? R.string.game_board_voting_closed
                        : R.string.game_board_request_failed);
            }
        }

        @Override
        public void onProgress(int current, int total) {
        }
    }

    /** The vote section of a game's row (of the page in front): log in first, then vote. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentVoteEvent(AccountEvents.CommentVoteEvent event) {
        if (!resumed) {
            return;
        }
        final long votedSoftId = event.getSoftId();
        if (UserInfoManager.getUserInfo().isLogined()) {
            GameBoardRequest.requestVote(gameBoardId, votedSoftId, new ChangeCallback(R.string.game_board_vote_success));
            return;
        }
        LoginManager.getInstance().login(this, new LoginCallback() {
            @Override
            public void onLoginResult(int result) {
                if (result == 0) {
                    GameBoardRequest.requestVote(gameBoardId, votedSoftId, new ChangeCallback(R.string.game_board_vote_success));
                }
            }
        });
    }

    /** The share section of a game's row, logged in. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentShareEvent(AccountEvents.CommentShareEvent event) {
        share(event.getItem());
    }

    /** The share section of a game's row, after the login it asked for. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareLoginEvent(AccountEvents.ShareLoginEvent event) {
        if (event.isLoginSuccess()) {
            share(event.getVotingItem());
        }
    }

    /** A tap on the row of a game the user has voted for. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVotingAddEvent(AccountEvents.VotingAddEvent event) {
        report(203108, event);
    }

    /** A tap on the row of a game the user has not voted for. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVotingCancelEvent(AccountEvents.VotingCancelEvent event) {
        report(203109, event);
    }

    private void report(int eventId, AccountEvents.GameBoardEvent event) {
        StatisticsManager.getInstance().newEvent().put("appId", event.getAppId())
                .put("appName", event.getAppName()).put("rank", event.getRank()).report(eventId);
    }

    /**
     * Hands the game's board to the system share sheet and counts the share on the board. Only
     * the page whose row the item is takes it.
     */
    private void share(GameBoardVotingItem item) {
        if (item == null || !adapter.getData().contains(item)) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, binding.gameBoardVotingTitleBar.getTitle() + " "
                + item.getSoftData().getBase().getAppName());
        startActivity(Intent.createChooser(send, null));
        GameBoardRequest.requestShare(gameBoardId, item.getSoftData().getSoftId(),
                new ChangeCallback(R.string.game_board_share_success));
    }
}
