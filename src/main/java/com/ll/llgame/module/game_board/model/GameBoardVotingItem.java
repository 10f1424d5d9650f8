package com.ll.llgame.module.game_board.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.GameBoardProto;
import com.game.proto.GameDetailProto;
import com.ll.llgame.view.widget.download.DownloadProgressBar;

/**
 * One ranked game of the voting page: its votes, and the comment shown once the user has voted.
 */
public final class GameBoardVotingItem extends MultiItemEntity {
    private GameDetailProto.GameSoftDetail softData;
    private boolean voted;
    private int rank;
    private int favoriteValue;
    private int votingPeopleNum;
    private int commentNum;
    private boolean expanded;
    private GameBoardProto.BoardComment commentInfo;
    private DownloadProgressBar.DownloadActionListener downloadClickCallback;

    public GameBoardVotingItem(GameBoardProto.LLXGameBoardSoftData data) {
        this.softData = data.getSoftData();
        this.voted = data.getVoted();
        this.rank = data.getRank();
        this.favoriteValue = data.getFavoriteValue();
        this.votingPeopleNum = data.getVotingPeopleNum();
        this.commentNum = data.getCommentNum();
        this.commentInfo = data.hasCommentInfo() ? data.getCommentInfo() : null;
    }

    @Override
    public int getItemType() {
        return GameBoardViewType.VOTING_DETAIL;
    }

    public GameDetailProto.GameSoftDetail getSoftData() {
        return softData;
    }

    public boolean isVoted() {
        return voted;
    }

    public int getRank() {
        return rank;
    }

    public int getFavoriteValue() {
        return favoriteValue;
    }

    public int getVotingPeopleNum() {
        return votingPeopleNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public GameBoardProto.BoardComment getCommentInfo() {
        return commentInfo;
    }

    public DownloadProgressBar.DownloadActionListener getDownloadClickCallback() {
        return downloadClickCallback;
    }

    public void setDownloadClickCallback(DownloadProgressBar.DownloadActionListener downloadClickCallback) {
        this.downloadClickCallback = downloadClickCallback;
    }
}
