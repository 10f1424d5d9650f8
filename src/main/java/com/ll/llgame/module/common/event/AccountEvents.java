/*
 * Declares the events that screens of the app pass to each other, one static nested class per
 * event, under an outer class with no members of its own. Classes without fields are pure signals:
 * the only thing a receiver learns is which class was posted. The others are mutable holders with
 * a default constructor, so a sender creates one, fills it through the setters and posts it. Any
 * field left unset keeps its Java default: false, 0 or null. The game board events share appId,
 * appName and rank through GameBoardEvent, and each subclass adds only the fields its case needs.
 */
package com.ll.llgame.module.common.event;

import com.game.proto.GameProto;
import com.game.proto.GameDetailProto;
import com.ll.llgame.module.exchange.model.RecycleAccountItem;
import com.ll.llgame.module.game_board.model.GameBoardVotingItem;
import com.ll.llgame.module.main.item.NewUserGiftData;
import com.ll.llgame.module.voucher.view.adapter.data.VoucherData;

/**
 * The app's EventBus events, one nested class each (see com.veltevio.SubscriberIndex).
 */
public class AccountEvents {

    /**
     * A signal-only event, like every class below that has no fields; receivers tell these events
     * apart by type alone.
     */
    public static class AccountCommentSuccessEvent {
    }

    public static class AccountPayFailedEvent {
    }

    public static class AccountPaymentCheckMethodEvent {
    }

    /**
     * Result of redeeming a recycled account.
     */
    public static class AccountRedemptionEvent {
        /**
         * Defaults to false, so an event posted without setSuccess reads as a failure.
         */
        private boolean success;
        private String message;
        /**
         * 0 unless the sender sets it.
         */
        private int code;

        public boolean getSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    public static class AddCommentSuccessEvent {
    }

    public static class AddWishSuccessEvent {
    }

    /**
     * The game detail app bar reached its collapsed or expanded end.
     */
    public static class AppBarEvent {
        /**
         * Two independent flags that both start false. Nothing stops a sender from setting both,
         * so a receiver has to check each one separately.
         */
        private boolean collapsed;
        private boolean expanded;

        public boolean isCollapsed() {
            return collapsed;
        }

        public void setCollapsed(boolean collapsed) {
            this.collapsed = collapsed;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }
    }

    public static class ButtonStatusChangeEvent {
    }

    /**
     * A mine-tab entrance was opened: its unread dot is cleared.
     */
    public static class ClickMessageEvent {
        /**
         * Each flag marks one entrance. Both default to false, and a receiver checks each one
         * separately.
         */
        private boolean msgClicked;
        private boolean commentClicked;

        public boolean getMsgClicked() {
            return msgClicked;
        }

        public void setMsgClicked(boolean msgClicked) {
            this.msgClicked = msgClicked;
        }

        public boolean getCommentClicked() {
            return commentClicked;
        }

        public void setCommentClicked(boolean commentClicked) {
            this.commentClicked = commentClicked;
        }
    }

    public static class ClickVipTipsEvent {
    }

    public static class CloseApplyGameEvent {
    }

    public static class CloseOpenServerRemindEvent {
    }

    /**
     * Base of the game board events: the game and its rank.
     */
    public static class GameBoardEvent {
        /**
         * appId and rank are strings, unlike the long softId that CommentVoteEvent adds.
         */
        private String appId;
        private String appName;
        private String rank;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }
    }

    /**
     * Adds the voting item being shared to the inherited game and rank fields.
     */
    public static class CommentShareEvent extends GameBoardEvent {
        private GameBoardVotingItem item;

        public GameBoardVotingItem getItem() {
            return item;
        }

        public void setItem(GameBoardVotingItem item) {
            this.item = item;
        }
    }

    public static class CommentVoteEvent extends GameBoardEvent {
        /**
         * The game as a long id, kept apart from the inherited string appId.
         */
        private long softId;

        public long getSoftId() {
            return softId;
        }

        public void setSoftId(long softId) {
            this.softId = softId;
        }
    }

    public static class CommitCounterOfferEvent {
    }

    /**
     * A voucher changed state.
     */
    public static class DataChangeEvent {
        /**
         * The voucher whose state changed; null if the sender did not set it.
         */
        private VoucherData data;

        public VoucherData getData() {
            return data;
        }

        public void setData(VoucherData data) {
            this.data = data;
        }
    }

    public static class DeleteSearchHistoryEvent {
    }

    public static class DownloadMainActivityEvent {
    }

    public static class ExchangeListRefreshEvent {
    }

    public static class ExpiredGiftLoadSuccessEvent {
    }

    /**
     * A game was taken off the shelf (type 1).
     */
    public static class FavoriteOffEvent {
        private long gameId;
        /**
         * 0 unless set, which is not the value 1 named above.
         */
        private int type;

        /**
         * Read through gameId() and type(), without the get prefix that the other events use.
         */
        public long gameId() {
            return gameId;
        }

        public int type() {
            return type;
        }

        public void setGameId(long gameId) {
            this.gameId = gameId;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public static class FuzzySearchEvent {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }

    public static class HideMainFloatAdEvent {
    }

    public static class HideNewUserVoucherGuideEvent {
    }

    public static class LoadingViewEvent {
    }

    public static class LoginResultEvent {
        private boolean success;
        /**
         * Only meaningful next to success; 0 when the sender left it unset.
         */
        private int errorCode;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }
    }

    public static class MainGameListEvent {
    }

    public static class MarkAllLikeMsgReadEvent {
    }

    public static class NetworkChangeEvent {
    }

    public static class NewUserVoucherEvent {
        /**
         * false unless setSuccess is called.
         */
        private boolean success;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    public static class OpenServerRemindEvent {
    }

    public static class PopupWindowDismissEvent {
    }

    /**
     * The recycle of an account finished; item is the recycled account.
     */
    public static class RecycleAccountFinishEvent {
        /**
         * The recycled account; null unless setItem was called.
         */
        private RecycleAccountItem item;

        public RecycleAccountItem getItem() {
            return item;
        }

        public void setItem(RecycleAccountItem item) {
            this.item = item;
        }
    }

    /**
     * An account was chosen for recycling. Posted with setAccount, read as item.
     */
    public static class RecycleAccountEvent {
        private RecycleAccountItem item;

        public RecycleAccountItem getItem() {
            return item;
        }

        public void setAccount(RecycleAccountItem account) {
            this.item = account;
        }
    }

    /**
     * Asks for the recycle notice of an account.
     */
    public static class RecycleAccountNoticeEvent {
        private RecycleAccountItem item;

        public RecycleAccountItem getItem() {
            return item;
        }

        public void setItem(RecycleAccountItem item) {
            this.item = item;
        }
    }

    public static class RemoveNewUserVoucherEvent {
    }

    public static class ReservationChangeEvent {
    }

    public static class ReservationSuccessEvent {
    }

    public static class ScrollUpEvent {
    }

    public static class SearchKeyOnClickEvent {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }

    /**
     * An account was chosen for sale. Posted with setGameInfo/setGameUin, read as
     * gameSoftDetail/accountGameUin.
     */
    public static class SellAccountEvent {
        private GameDetailProto.GameSoftDetail gameSoftDetail;
        private GameProto.GameUin accountGameUin;

        public GameDetailProto.GameSoftDetail getGameSoftDetail() {
            return gameSoftDetail;
        }

        public void setGameInfo(GameDetailProto.GameSoftDetail gameInfo) {
            this.gameSoftDetail = gameInfo;
        }

        public GameProto.GameUin getAccountGameUin() {
            return accountGameUin;
        }

        public void setGameUin(GameProto.GameUin gameUin) {
            this.accountGameUin = gameUin;
        }
    }

    /**
     * Adds the login outcome and a voting item to the inherited game fields. loginSuccess stays
     * false unless set, so an unfilled event reads as a failed login.
     */
    public static class ShareLoginEvent extends GameBoardEvent {
        private boolean loginSuccess;
        private GameBoardVotingItem votingItem;

        public boolean isLoginSuccess() {
            return loginSuccess;
        }

        public void setLoginSuccess(boolean loginSuccess) {
            this.loginSuccess = loginSuccess;
        }

        public GameBoardVotingItem getVotingItem() {
            return votingItem;
        }

        public void setVotingItem(GameBoardVotingItem votingItem) {
            this.votingItem = votingItem;
        }
    }

    public static class ShowEvent {
    }

    public static class ShowNewUserVoucherGuideEvent {
        /**
         * null unless setGiftData was called.
         */
        private NewUserGiftData giftData;

        public NewUserGiftData getGiftData() {
            return giftData;
        }

        public void setGiftData(NewUserGiftData giftData) {
            this.giftData = giftData;
        }
    }

    public static class ToolbarVisibilityEvent {
        /**
         * Defaults to false, so an event posted without setVisible means hidden.
         */
        private boolean visible;

        public boolean getVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }

    public static class UnreadMessageEvent {
        /**
         * 0 unless set, so a sender that reports no unread messages can post the event unfilled.
         */
        private int unreadCount;

        public int getUnreadCount() {
            return unreadCount;
        }

        public void setUnreadCount(int unreadCount) {
            this.unreadCount = unreadCount;
        }
    }

    public static class UpdateCheckEvent {
    }

    /**
     * VotingAddEvent and VotingCancelEvent add no fields. The inherited appId, appName and rank
     * name the game, and the class alone tells the two events apart.
     */
    public static class VotingAddEvent extends GameBoardEvent {
    }

    public static class VotingCancelEvent extends GameBoardEvent {
    }

    /**
     * Asks the game detail page of gameId for its voucher sheet.
     */
    public static class VoucherDialogEvent {
        /**
         * 0 unless set.
         */
        private long gameId;

        /**
         * Like FavoriteOffEvent, read through gameId() rather than a get-prefixed getter.
         */
        public long gameId() {
            return gameId;
        }

        public void setGameId(long gameId) {
            this.gameId = gameId;
        }
    }
}
