/*
 * Turns page requests from anywhere in the app into an activity start, a web page or a toast. Most
 * public entries are aliases that funnel into a few starters: startWebViewActivity for URL pages,
 * startGameDetail, openGameVoucher, and startPage for activities that take a Bundle. Each starter
 * picks a launch context: the caller's, else the top activity from ActivityStackManager, else the
 * application context. It adds FLAG_ACTIVITY_NEW_TASK when that context is not an Activity. Ids
 * that arrive as text are parsed with toLongOrNull, so bad text becomes a default id instead of an
 * exception.
 */
package com.ll.llgame.common.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.config.ServerUrls
import com.game.proto.GameDetailProto
import com.game.proto.GameProto
import com.game.proto.RightsProto
import com.ll.llgame.R
import com.ll.llgame.core.login.LoginManager
import com.ll.llgame.core.manager.ActivityStackManager
import com.ll.llgame.module.game_detail.view.activity.QuestionAndAnswerWebActivity
import com.ll.llgame.module.message.view.activity.MessageCenterActivity
import com.ll.llgame.module.message.view.activity.MyCommentActivity
import com.ll.llgame.module.message.view.activity.MyLikeMsgActivity
import com.ll.llgame.module.message.view.activity.MyQuestionAndAnswerActivity
import com.ll.llgame.module.message.view.activity.TextAndPictureActivity
import com.ll.llgame.view.activity.SimpleWebViewActivity
import com.xxlib.utils.AppContext
import com.xxlib.utils.ToastUtil

/**
 * Page jumps. A page not in this version opens its H5 page if it has one, else shows the lower version tip.
 */
object PageRouter {

    @JvmField
    val messageRouter = MessageRouter()

    @JvmField
    val recycle = RecycleRouter()

    class MessageRouter {
        // Opens the liked-messages list over whatever activity is on top, with no extras.
        fun jumpToMyLikeMessage() {
            startPage(MyLikeMsgActivity::class.java, null)
        }
    }

    class RecycleRouter {
        fun openRecycle(gameId: Long) {
            // The PageRouter qualifier is required: an unqualified openRecycle here would resolve
            // to this same member and recurse until the stack overflows.
            PageRouter.openRecycle(gameId)
        }
    }

    // ---- web pages ----

    /**
     * Opens url in SimpleWebViewActivity, game Q&A pages (paths under /qa/) in QuestionAndAnswerWebActivity; an empty url shows the lower version tip
     */
    @JvmStatic
    fun startWebViewActivity(context: Context?, title: String?, url: String?) {
        // TextUtils.isEmpty is true for null as well as an empty string, so a missing url also
        // ends in the tip and starts no activity.
        if (TextUtils.isEmpty(url)) {
            showLowerVersionTip()
            return
        }
        // Launch context order: the caller's context, then the top activity, then the application
        // context; the last always exists, so target is never null.
        val target = context ?: ActivityStackManager.getInstance().topActivity ?: AppContext.getContext()
        val page = if (Uri.parse(url).path?.startsWith("/qa/") == true) QuestionAndAnswerWebActivity::class.java
                else SimpleWebViewActivity::class.java
        val intent = Intent(target, page)
        // Both activities get the title and url under SimpleWebViewActivity's keys, so the Q&A
        // page must read those same keys.
        intent.putExtra(SimpleWebViewActivity.INTENT_KEY_OF_TITLE, title)
        intent.putExtra(SimpleWebViewActivity.INTENT_KEY_OF_URL, url)
        // Starting an activity from a non-Activity context throws unless FLAG_ACTIVITY_NEW_TASK is
        // set; an Activity target keeps the new page in its own task.
        if (target !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        target.startActivity(intent)
    }

    /**
     * The last three arguments are passed by some callers but the web page does not read them.
     */
    @JvmStatic
    @JvmOverloads
    fun openWebPage(context: Context?, title: String?, url: String?, flag: Boolean = false,
                    extra: String? = null, flag2: Boolean = false) {
        // @JvmOverloads gives Java callers forms with three to six arguments, and every form lands
        // in startWebViewActivity.
        startWebViewActivity(context, title, url)
    }

    @JvmStatic
    fun startWebPage(context: Context?, title: String?, url: String?, flag: Boolean,
                     extra: String?, flag2: Boolean) {
        startWebViewActivity(context, title, url)
    }

    @JvmStatic
    @JvmOverloads
    fun jumpToWebPage(context: Context?, title: String?, url: String?, flag: Boolean = false) {
        startWebViewActivity(context, title, url)
    }

    @JvmStatic
    fun openUrl(context: Context?, title: String?, url: String?, flag: Boolean,
                extra: String?, flag2: Boolean) {
        startWebViewActivity(context, title, url)
    }

    @JvmStatic
    fun jumpToRebateRecord(context: Context?, title: String?, url: String?) {
        startWebViewActivity(context, title, url)
    }

    // ---- pages with an H5 version ----

    @JvmStatic
    fun jumpToVipCenter() {
        // These H5 entries pass a null context, so the page opens over the top activity. When
        // ServerUrls holds an empty url, startWebViewActivity shows the tip instead.
        startWebViewActivity(null, "VIP", ServerUrls.vipUrl)
    }

    @JvmStatic
    fun jumpToHelpCenter(context: Context?, from: String?) {
        startWebViewActivity(context, "帮助中心", ServerUrls.helpUrl)
    }

    @JvmStatic
    fun openGiftList(context: Context?, appName: String?, pkgName: String?, param: String?, type: Int) {
        // Uses the same url as jumpToMyGift; only the title differs.
        startWebViewActivity(context, "礼包中心", ServerUrls.appVouchersUrl)
    }

    @JvmStatic
    fun jumpToMyGift(context: Context?) {
        startWebViewActivity(context, "我的礼包", ServerUrls.appVouchersUrl)
    }

    @JvmStatic
    fun startMyGift(context: Context?) {
        jumpToMyGift(context)
    }

    @JvmStatic
    fun openReservationList() {
        startWebViewActivity(null, "预约", ServerUrls.reservationCenterUrl)
    }

    @JvmStatic
    fun jumpToMyReservation() {
        startWebViewActivity(null, "我的预约", ServerUrls.reservationCenterUrl)
    }

    @JvmStatic
    fun openWelfarePage() {
        startWebViewActivity(null, "福利", ServerUrls.activityCenterUrl)
    }

    @JvmStatic
    fun startActivityList(activity: Activity?, appId: Long) {
        // Game activity list. The id goes under the literal key INTENT_KEY_OF_GAME_ID, so
        // GameActivityActivity must read it by that exact string. openRecycle uses the same key.
        val target = activity ?: ActivityStackManager.getInstance().topActivity ?: AppContext.getContext()
        val intent = Intent(target, com.ll.llgame.module.game_detail.view.activity.GameActivityActivity::class.java)
        intent.putExtra("INTENT_KEY_OF_GAME_ID", appId)
        if (target !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        target.startActivity(intent)
    }

    @JvmStatic
    fun openInviteCode(param: String?) {
        startWebViewActivity(null, "邀请好友", ServerUrls.inviteFriendUrl)
    }

    @JvmStatic
    fun openVoucherList(appName: String?, pkgName: String?, param: String?) {
        // param is the game id as text. "88" opens game 88's vouchers; null or non-numeric text
        // such as "abc" gives -1, which is the my-vouchers list.
        openGameVoucher(param?.toLongOrNull() ?: -1L, appName, pkgName)
    }

    @JvmStatic
    fun openMyVoucher() {
        openGameVoucher(-1L, "", "")
    }

    /**
     * Voucher page: a game id as appId shows that game's vouchers, -1 shows my vouchers
     */
    private fun openGameVoucher(appId: Long, appName: String?, pkgName: String?) {
        // Takes no caller context: the page always opens over the top activity, or in a new task
        // from the application context.
        val target = ActivityStackManager.getInstance().topActivity ?: AppContext.getContext()
        val intent = Intent(target, com.ll.llgame.module.voucher.view.activity.GameVoucherActivity::class.java)
        intent.putExtra(com.ll.llgame.module.voucher.view.activity.GameVoucherActivity.INTENT_KEY_OF_APP_ID, appId)
        // Null names are sent as empty strings, so both name extras are always present as strings.
        intent.putExtra(com.ll.llgame.module.voucher.view.activity.GameVoucherActivity.INTENT_KEY_OF_APP_NAME, appName ?: "")
        intent.putExtra(com.ll.llgame.module.voucher.view.activity.GameVoucherActivity.INTENT_KEY_OF_PKG_NAME, pkgName ?: "")
        if (target !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        target.startActivity(intent)
    }

    @JvmStatic
    fun jumpToMyVoucher() {
        openMyVoucher()
    }

    @JvmStatic
    fun startMyVoucherActivity() {
        openMyVoucher()
    }

    @JvmStatic
    fun openCouponPage(type: Int) {
        openMyVoucher()
    }

    @JvmStatic
    fun jumpToMyQuestionAndAnswer() {
        startPage(MyQuestionAndAnswerActivity::class.java, null)
    }

    @JvmStatic
    fun jumpToMyFavorite() {
        startWebViewActivity(null, "我的收藏", ServerUrls.favoriteListUrl)
    }

    @JvmStatic
    fun jumpToMyStrategy() {
        startWebViewActivity(null, "我的攻略", ServerUrls.strategyClientUrl)
    }

    @JvmStatic
    fun jumpToWechatRemind() {
        startWebViewActivity(null, "微信提醒", ServerUrls.wxGuideUrl)
    }

    @JvmStatic
    fun jumpToWallet(context: Context?, from: String?) {
        startWebViewActivity(context, "我的钱包", ServerUrls.incomeClientUrl)
    }

    // ---- pages not in this version ----

    @JvmStatic
    fun openGameDetail(context: Context?, appName: String?, pkgName: String?, param: String?) {
        // The text id is trimmed before parsing, so " 42 " gives 42, while null or "x" gives 0.
        // That 0 reaches startGameDetail together with the package name, and tab -1 selects the
        // first tab.
        startGameDetail(context, appName, pkgName, param?.trim()?.toLongOrNull() ?: 0L, -1)
    }

    @JvmStatic
    fun openGameDetail(context: Context?, appName: String?, pkgName: String?, gameId: Long, tab: Int) {
        startGameDetail(context, appName, pkgName, gameId, tab)
    }

    /**
     * appId is the game id as text, softId the game id; the detail page reads neither from nor extra
     */
    @JvmStatic
    fun openGameDetail(context: Context?, appId: String?, appName: String?, softId: Long, tab: Int, from: Int, extra: Any?) {
        // The package name is sent empty, so this entry relies on softId alone to find the game.
        startGameDetail(context, appName, "", softId, tab)
    }

    @JvmStatic
    fun openGameDetail(context: Context?, softData: GameDetailProto.GameSoftDetail?) {
        // A null softData gives id 0 and null names, which startGameDetail turns into empty
        // strings.
        startGameDetail(context, softData?.base?.appName, softData?.base?.pkgName, softData?.id ?: 0L, -1)
    }

    @JvmStatic
    fun toGameDetail(context: Context?, pkgName: String?, appName: String?, gameId: Long) {
        // The parameters come as pkgName before appName; the call swaps them into
        // startGameDetail's order.
        startGameDetail(context, appName, pkgName, gameId, -1)
    }

    @JvmStatic
    fun jumpToGameDetail(context: Context?, appName: String?, pkgName: String?, gameId: Long) {
        startGameDetail(context, appName, pkgName, gameId, -1)
    }

    /**
     * Game detail page: found by id, or by package name when id is not above 0; tab is the tab id shown first, -1 the first one
     */
    private fun startGameDetail(context: Context?, appName: String?, pkgName: String?, gameId: Long, tab: Int) {
        val target = context ?: ActivityStackManager.getInstance().topActivity ?: AppContext.getContext()
        val intent = Intent(target, module.game_detail.GameDetailActivity::class.java)
        intent.putExtra(com.ll.llgame.module.game_detail.view.activity.BaseGameDetailActivity.INTENT_KEY_ID, gameId)
        intent.putExtra(com.ll.llgame.module.game_detail.view.activity.BaseGameDetailActivity.INTENT_KEY_PKG_NAME, pkgName ?: "")
        intent.putExtra(com.ll.llgame.module.game_detail.view.activity.BaseGameDetailActivity.INTENT_KEY_APP_NAME, appName ?: "")
        // All four extras are always set, so the page sees -1 rather than a missing tab and empty
        // strings rather than missing names.
        intent.putExtra(com.ll.llgame.module.game_detail.view.activity.BaseGameDetailActivity.INTENT_KEY_TAB, tab)
        if (target !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        target.startActivity(intent)
    }

    @JvmStatic
    fun openTryPlay(gameId: Long) {
        showLowerVersionTip()
    }

    @JvmStatic
    fun openTrialReward(type: Int) {
        showLowerVersionTip()
    }

    @JvmStatic
    fun openGiftDetail(context: Context?, param: String?) {
        showLowerVersionTip()
    }

    @JvmStatic
    fun openModuleList(moduleId: Long) {
        // The module id travels under the literal key INTENT_KEY_OF_GAME_LIST_ID, which the list
        // page must read by that string.
        val extras = Bundle()
        extras.putLong("INTENT_KEY_OF_GAME_LIST_ID", moduleId)
        startPage(com.ll.llgame.module.inner_game_list.view.activity.InnerGameListActivity::class.java, extras)
    }

    @JvmStatic
    fun openSpecialPage(param: String?) {
        // A null or non-numeric param gives module id 0.
        openModuleList(param?.toLongOrNull() ?: 0)
    }

    @JvmStatic
    fun playVideo(activity: Activity?, videoUrl: String?, videoTitle: String?, coverUrl: String?) {
        val extras = Bundle()
        // Null strings are stored as null extras, so the video page gets exactly what was passed.
        extras.putString("INTENT_KEY_OF_VIDEO_URL", videoUrl)
        extras.putString("INTENT_KEY_OF_VIDEO_TITLE", videoTitle)
        extras.putString("INTENT_KEY_OF_THUMB_URL", coverUrl)
        startPage(com.ll.llgame.module.main.view.activity.ImportantVideoActivity::class.java, extras)
    }

    @JvmStatic
    fun startFeedback(context: Context?) {
        // The feedback page takes no extras; the caller's context is used when one is given.
        val target = context ?: ActivityStackManager.getInstance().topActivity ?: AppContext.getContext()
        val intent = Intent(target, module.feedback.FeedbackActivity::class.java)
        if (target !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        target.startActivity(intent)
    }

    @JvmStatic
    fun openMessageDetail(title: String?, content: String?, pageId: String?) {
        // pageId (the message's first param) is the picture of the detail page
        val extras = Bundle()
        extras.putString("INTENT_KEY_OF_TITLE", title)
        extras.putString("INTENT_KEY_OF_CONTENT", content)
        extras.putString("INTENT_KEY_OF_IMAGE_URL", pageId)
        startPage(TextAndPictureActivity::class.java, extras)
    }

    @JvmStatic
    fun openMessageList() {
        startPage(MessageCenterActivity::class.java, null)
    }

    @JvmStatic
    fun jumpToMyMessage() {
        openMessageList()
    }

    @JvmStatic
    fun jumpToMyComment() {
        startPage(MyCommentActivity::class.java, null)
    }

    /**
     * Opens page with extras over the top page
     */
    private fun startPage(page: Class<out Activity>, extras: Bundle?) {
        // Never takes a caller context: the new page always stacks on the top activity. When no
        // activity is tracked, it starts in a new task from the application context.
        val target: Context = ActivityStackManager.getInstance().topActivity ?: AppContext.getContext()
        val intent = Intent(target, page)
        if (extras != null) {
            intent.putExtras(extras)
        }
        if (target !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        target.startActivity(intent)
    }

    @JvmStatic
    fun jumpToUserInfo() {
        showLowerVersionTip()
    }

    @JvmStatic
    fun openMyGames(context: Context?) {
        // MyGameActivity.start receives the caller's context, or the application context; unlike
        // the other starters, no flag is added here.
        com.ll.llgame.module.my_game.view.MyGameActivity.start(context ?: AppContext.getContext())
    }

    @JvmStatic
    fun jumpToGameRights(context: Context?) {
        openMyGames(context)
    }

    @JvmStatic
    fun jumpToDiscountReport(appName: String?) {
        // Always starts from the application context, never from the top activity.
        com.ll.llgame.module.report.view.activity.DiscountReportActivity.start(AppContext.getContext(), appName)
    }

    @JvmStatic
    fun jumpToApplyForReturn(uin: Long, userName: String?) {
        showLowerVersionTip()
    }

    @JvmStatic
    fun openPage(context: Context?, name: String?) {
        showLowerVersionTip()
    }

    @JvmStatic
    fun openAccountTradeHome(param: Any?) {
        showLowerVersionTip()
    }

    @JvmStatic
    fun openOnSaleGoods() {
        com.ll.llgame.module.exchange.view.activity.TradeRecordActivity.start(ActivityStackManager.getInstance().topActivity ?: AppContext.getContext())
    }

    @JvmStatic
    fun openGoodsPage(param: String?, type: Int, arg1: Any?, arg2: Any?, arg3: Any?) {
        showLowerVersionTip()
    }

    @JvmStatic
    fun openAccountDetail(param: String?) {
        // Text id to number: "55" gives 55, and anything unparseable gives 0.
        jumpToGoodsDetail(param?.toLongOrNull() ?: 0)
    }

    @JvmStatic
    fun jumpToGoodsDetail(goodsId: Long) {
        // Opens over the top activity, else from the application context.
        com.ll.llgame.module.exchange.view.activity.AccountDetailActivity.start(ActivityStackManager.getInstance().topActivity ?: AppContext.getContext(), goodsId)
    }

    @JvmStatic
    fun openSellAccountPage(softData: GameDetailProto.GameSoftDetail?, gameUin: GameProto.GameUin?) {
        val extras = Bundle()
        // The game uin is serialized to protobuf bytes for the verify page to parse; a null
        // gameUin stores a null array.
        extras.putByteArray("INTENT_KEY_OF_ACCOUNT_GAME_UIN", gameUin?.toByteArray())
        extras.putInt("INTENT_KEY_OF_CODE_TYPE", 1)
        startPage(com.ll.llgame.module.exchange.view.activity.AccountExchangeVerifyCodeActivity::class.java, extras)
    }

    @JvmStatic
    fun openSellAccount(gameId: Long) {
        val extras = Bundle()
        // The game id is stored under INTENT_KEY_OF_SALE_ACCOUNT_ID, so the sale page must read it
        // by that literal name.
        extras.putLong("INTENT_KEY_OF_SALE_ACCOUNT_ID", gameId)
        startPage(com.ll.llgame.module.exchange.view.activity.AccountForSaleActivity::class.java, extras)
    }

    @JvmStatic
    fun openSell(gameId: Long) {
        openSellAccount(gameId)
    }

    @JvmStatic
    fun jumpToAccountSale(gameId: Long) {
        openSellAccount(gameId)
    }

    @JvmStatic
    fun openRecycle(gameId: Long) {
        val extras = Bundle()
        // Same literal game-id key as startActivityList.
        extras.putLong("INTENT_KEY_OF_GAME_ID", gameId)
        startPage(com.ll.llgame.module.exchange.view.activity.AccountForRecycleActivity::class.java, extras)
    }

    @JvmStatic
    fun jumpToRecycle(data: RightsProto.MyRightsGame?) {
        // A null data falls back to game id -1.
        openRecycle(data?.game?.gameId ?: -1)
    }

    @JvmStatic
    fun openRecycleRecord(id: Long, type: Int) {
        val extras = Bundle()
        // The account id and record type are passed as they are given, under literal keys.
        extras.putLong("INTENT_KEY_OF_ACCOUNT_ID", id)
        extras.putInt("INTENT_KEY_OF_RECORD_TYPE", type)
        startPage(com.ll.llgame.module.exchange.view.activity.RecycleRecordActivity::class.java, extras)
    }

    @JvmStatic
    fun openVoucher(voucherData: Any?) {
        // Anything other than a VoucherData, null included, gets the tip. Past this check Kotlin
        // smart-casts voucherData, so its data and type can be read.
        if (voucherData !is com.ll.llgame.module.voucher.view.adapter.data.VoucherData) {
            showLowerVersionTip()
            return
        }
        val target = ActivityStackManager.getInstance().topActivity ?: AppContext.getContext()
        val intent = Intent(target, com.ll.llgame.module.voucher.view.activity.voucher_detail.BaseVoucherDetailActivity::class.java)
        // The voucher proto is sent as its serialized bytes, and the detail page must parse it
        // back.
        intent.putExtra(com.ll.llgame.module.voucher.view.activity.voucher_detail.BaseVoucherDetailActivity.INTENT_KEY_OF_VOUCHER, voucherData.data.toByteArray())
        intent.putExtra(com.ll.llgame.module.voucher.view.activity.voucher_detail.BaseVoucherDetailActivity.INTENT_KEY_OF_VOUCHER_TYPE, voucherData.type)
        if (target !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        target.startActivity(intent)
    }

    @JvmStatic
    fun openServerRemind(param: String?) {
        showLowerVersionTip()
    }

    @JvmStatic
    fun openGameBoardDetail(gameBoardId: Long) {
        val target = ActivityStackManager.getInstance().topActivity ?: AppContext.getContext()
        // Opens the same voting page as openVotingPage, but with the board id alone.
        val intent = Intent(target, com.ll.llgame.module.game_board.view.activity.GameBoardVotingActivity::class.java)
        intent.putExtra(com.ll.llgame.module.game_board.view.activity.GameBoardVotingActivity.INTENT_KEY_OF_GAME_BOARD_ID, gameBoardId)
        if (target !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        target.startActivity(intent)
    }

    @JvmStatic
    fun openVotingPage(softId: Long, gameBoardId: Long, title: String?, name: String?, iconUrl: String?) {
        val target = ActivityStackManager.getInstance().topActivity ?: AppContext.getContext()
        val intent = Intent(target, com.ll.llgame.module.game_board.view.activity.GameBoardVotingActivity::class.java)
        // Only the board id, soft id and title reach the page.
        intent.putExtra(com.ll.llgame.module.game_board.view.activity.GameBoardVotingActivity.INTENT_KEY_OF_GAME_BOARD_ID, gameBoardId)
        intent.putExtra(com.ll.llgame.module.game_board.view.activity.GameBoardVotingActivity.INTENT_KEY_OF_SOFT_ID, softId)
        intent.putExtra(com.ll.llgame.module.game_board.view.activity.GameBoardVotingActivity.INTENT_KEY_OF_TITLE, title)
        if (target !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        target.startActivity(intent)
    }

    @JvmStatic
    fun jumpToQQ(uid: String?, token: String?) {
        showLowerVersionTip()
    }

    @JvmStatic
    fun openQQLogin(param: String?) {
        showLowerVersionTip()
    }

    @JvmStatic
    fun openWechatLogin(context: Context?) {
        showLowerVersionTip()
    }

    // ---- login ----

    /**
     * The login page closed without a login
     */
    @JvmStatic
    fun onLoginCancel(fromLoginPage: Boolean) {
        // Forwards to LoginManager, so a pending login callback is answered with RESULT_FAILED and
        // then cleared.
        LoginManager.getInstance().onLoginCancel()
    }

    /**
     * A page this version cannot open: the lower version tip, as BannerClickHandler shows
     */
    private fun showLowerVersionTip() {
        // Shows the tip from a string resource as a toast; no page opens.
        ToastUtil.show(R.string.gp_game_lower_version_tip)
    }
}
