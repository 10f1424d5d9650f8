/*
 * Turns a clicked banner into navigation. handleBannerClick runs directly or through the two
 * aliases. It first asks for a login when the banner's flag requires one, then switches on the
 * banner's dataType to open the matching page. Any dataType without a case goes to an update
 * check. That check shows a loading indicator on the top activity, asks UpdateHelper for the
 * latest version and passes the result to handleUpdateResponse, which shows a toast or an update
 * dialog.
 */
package banner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.ll.llgame.core.login.LoginCallback;
import com.ll.llgame.core.login.LoginManager;
import com.ll.llgame.core.manager.ActionManager;
import com.ll.llgame.core.manager.ActivityStackManager;
import app.config.AppConfig;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.core.manager.UpdateHelper;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.main.data.manager.AccountTabManager;
import com.ll.llgame.module.main.account.SearchManager;
import com.ll.llgame.view.activity.BaseActivity;
import com.ll.llgame.view.dialog.DialogHelper;
import com.game.proto.BannerProto;
import com.game.proto.UpdateProto;
import com.game.proto.request.RequestResult;
import com.xxlib.utils.AppContext;
import com.xxlib.utils.ToastUtil;
import com.xxlib.utils.log.LogUtil;

/**
 * Banner消息点击处理器
 */
public class BannerClickHandler {

    private final static String TAG = "BannerClickEvent";

    /**
     * Set only when the top activity is not a BaseActivity. Whichever completion path runs
     * dismisses it and sets it back to null, so this one static field is shared by every update
     * check.
     */
    private static Dialog loadingDialog;

    /**
     * Same as handle: both pass the banner unchanged to handleBannerClick.
     */
    public static void handleClick(Context context, BannerProto.BannerInfo banner) {
        handleBannerClick(context, banner);
    }

    public static void handle(Context context, BannerProto.BannerInfo banner) {
        handleBannerClick(context, banner);
    }

    /**
     * A null banner or banner data returns at once. Any exception from a routing call is caught at
     * the end, so a click never throws to its caller.
     */
    public static void handleBannerClick(final Context context, final BannerProto.BannerInfo banner) {
        try {
            if (banner == null || banner.getData() == null){
                return;
            }
            // 如果现在未登录，并且Banner需要登录后点击则显示登录页面
            if (!UserInfoManager.getInstance().isLogined() && ((banner.getData().getFlag() & 0x0000001) == 0x0000001)) {
                // Bit 0 of the flag marks banners that need a login. A flag of 5 (binary 101)
                // ANDed with 1 gives 1 and starts a login; a flag of 4 gives 0 and skips it.
                LoginManager.getInstance().login(context, new LoginCallback() {
                    @Override
                    public void onLoginResult(int err) {
                        // Only err 0 replays the click, and the replay runs the whole method
                        // again, including the login check. Any other err drops the click.
                        if (err == 0) {
                            handleBannerClick(context, banner);
                        }
                    }
                });

                return;
            }

            LogUtil.log(TAG, "dataType==>" + banner.getData().getDataType());

            // 按dataType跳转到对应页面，无法识别的类型走版本检查
            switch (banner.getData().getDataType()) {
                // Most cases pass the banner's param to the router, but cases 2 and 35 pass its
                // url instead. Several types share a target: 1 and 21 both open game detail, and
                // 20 and 22 both open goods.
                case 1:
                    PageRouter.openGameDetail(context, "", "", banner.getData().getParam());
                    break;
                case 2:
                    PageRouter.openWebPage(context, "", banner.getData().getUrl());
                    break;
                case 3:
                    PageRouter.openGiftDetail(context, banner.getData().getParam());
                    break;
                case 4:
                    // This case and case 17 use the app's current context instead of the context
                    // argument.
                    PageRouter.openGiftList(AppContext.getCurrentContext(), "", "",  banner.getData().getParam(),  2);
                    break;
                case 5:
                    PageRouter.openVoucherList("", "", banner.getData().getParam());
                    break;
                case 6:
                    PageRouter.openReservationList();
                    break;
                // Types 7, 29 and 30 match a case but do nothing, so they never reach the update
                // check.
                case 7:
                    break;
                case 8:
                    PageRouter.openPage(context, AccountTabManager.getInstance().getTabName(3));
                    break;
                case 12:
                case 13:
                    PageRouter.jumpToQQ(UserInfoManager.getUid(), UserInfoManager.getToken());
                    break;
                case 14:
                    PageRouter.openMyVoucher();
                    break;
                case 15:
                    PageRouter.openAccountTradeHome(SearchManager.getInstance().getTradeHomeParam());
                    break;
                case 16:
                    PageRouter.openTrialReward(0);
                    break;
                case 17:
                    PageRouter.openMyGames(AppContext.getCurrentContext());
                    break;
                case 18:
                    PageRouter.openAccountDetail(banner.getData().getParam());
                    break;
                case 19:
                    PageRouter.openOnSaleGoods();
                    break;
                case 20:
                    PageRouter.openGoodsPage(banner.getData().getParam(), 0, null, null, null);
                    break;
                case 21:
                    PageRouter.openGameDetail(context, "", "", banner.getData().getParam());
                    break;
                case 22:
                    PageRouter.openGoodsPage(banner.getData().getParam(), 0, null, null, null);
                    break;
                case 23:
                    PageRouter.openServerRemind(banner.getData().getParam());
                    break;
                case 24:
                    PageRouter.openQQLogin(banner.getData().getParam());
                    break;
                case 25:
                    PageRouter.openWechatLogin(context);
                    break;
                case 26:
                    // Opens login with a null callback, so nothing follows a successful login
                    // here.
                    LoginManager.getInstance().login(context, (LoginCallback) null);
                    break;
                case 27:
                    PageRouter.openPage(context, AccountTabManager.getInstance().getTabName(2));
                    break;
                case 28:
                    PageRouter.openInviteCode(banner.getData().getParam());
                    break;
                case 29:
                    break;
                case 30:
                    break;
                case 31:
                    PageRouter.openPage(context, "浮点广告");
                    break;
                case 32:
                    PageRouter.openWelfarePage();
                    break;
                case 34:
                    PageRouter.openQQLogin(banner.getData().getParam());
                    break;
                case 35:
                    PageRouter.openWebPage(context, "", banner.getData().getUrl());
                    break;
                case 36:
                    PageRouter.openMessageList();
                    break;
                case 37:
                    ActionManager.Companion.getInstance().handleAction(null, 2);
                    break;
                case 38:
                    PageRouter.openSpecialPage(banner.getData().getParam());
                    break;
                // Types with no case end up here: 9, 10, 11, 33, anything above 38, and zero or
                // negatives.
                default:
                    LogUtil.log(TAG, "banner dataType 解析不了");
                    checkUpdateAndShowDialog();
                    break;
            }
        } catch (Exception e) {
            LogUtil.log(TAG, "Banner click Exception");
            // Routing errors get the same lower-version toast that is shown when updates are
            // turned off.
            ToastUtil.show(com.ll.llgame.R.string.gp_game_lower_version_tip);
            e.printStackTrace();
        }
    }

    /**
     * Shows a loading indicator, then starts an update check. The indicator is dismissed in the
     * callback, or right away when checkUpdate returns false.
     */
    private static void checkUpdateAndShowDialog() {
        // With updates disabled or skipUpdate set, no request is made and the user only sees the
        // lower-version toast.
        if (!UpdateHelper.isUpdateEnabled() || AppConfig.skipUpdate) {
            ToastUtil.show(com.ll.llgame.R.string.gp_game_lower_version_tip);
        } else {
            // The top activity is captured once, so the instance that showed the indicator is the
            // one that dismisses it. A null top activity skips the indicator, but the update check
            // still runs.
            final Activity activity = ActivityStackManager.getInstance().getTopActivity();

            if (activity != null) {
                // A BaseActivity shows its own loading dialog; any other activity gets a dialog
                // stored in loadingDialog.
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showLoadingDialog();
                } else {
                    loadingDialog = DialogHelper.createLoadingDialog(activity);
                }
            }

            // A false return means the check never started, and the user gets the no-network
            // toast.
            if (!UpdateHelper.checkUpdate(
                    new UpdateHelper.UpdateCallback() {
                        @Override
                        public void onResult(boolean success, RequestResult response) {
                            if (activity != null) {
                                if (activity instanceof BaseActivity) {
                                    ((BaseActivity) activity).dismissLoadingDialog();
                                } else {
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                        loadingDialog = null;
                                    }
                                }
                            }
                            handleUpdateResponse(success, response);
                        }
                    })) {

                if (activity != null) {
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).dismissLoadingDialog();
                    } else {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                    }
                }
                ToastUtil.show(com.ll.llgame.R.string.gp_game_no_net);
            }
        }
    }

    /**
     * Only a successful request whose response result is 0 reaches the version info. Either kind
     * of failure gives the no-network toast.
     */
    private static void handleUpdateResponse(boolean success, RequestResult response) {
        if (success) {
            UpdateProto.UpdateResponse result = (UpdateProto.UpdateResponse) response.data;

            if (result.getResult() == 0) {
                int errDef = result.getVersionInfo().getErrDef();

                switch (errDef) {
                    case 0:
                        //已经是最新版本，给个文字提示
                        ToastUtil.showText("当前已是最新版本");
                        break;

                    // errDef 101, 102 and 103 each open the update dialog with the application
                    // context. Any other nonzero errDef does nothing.
                    case 101:
                    case 102:
                    case 103:
                        UpdateHelper.showUpdateDialog(AppContext.getContext(), result);
                        break;
                    default:
                        break;
                }
            } else {
                ToastUtil.show(com.ll.llgame.R.string.gp_game_no_net);
            }
        } else {
            ToastUtil.show(com.ll.llgame.R.string.gp_game_no_net);
        }
    }

    /**
     * Covers only types 1 to 8 and 12 to 17. Types that handleBannerClick does route, such as 18
     * or 38, return 未知 here.
     */
    public static String getJumpTypeName(int type) {
        switch (type) {
            case 1:
                return "游戏详情页";
            case 2:
                return "web页面";
            case 3:
                return "礼包详情页";
            case 4:
                return "礼包列表页";
            case 5:
                return "代金券列表页";
            case 6:
                return "预约列表页";
            case 7:
                return "APP跳转";
            case 8:
                return "我的tab";
            case 12:
            case 13:
                return "QQ";
            case 14:
                return "我的代金券页面";
            case 15:
                return "账号交易首页";
            case 16:
                return "试玩有奖页面";
            case 17:
                return "我的游戏页面";
            default:
                return "未知";
        }
    }
}
