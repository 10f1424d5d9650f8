/*
 * Keeps the client's server endpoints as static strings and fills them for either the test or the
 * production environment. switchEnvironment picks the environment, records the choice in
 * TestModeConfig.isTestEnv and calls one of two apply methods. Each apply method assigns the
 * hand-written endpoints and then calls initDerivedUrls, which builds the rest by appending paths
 * to base strings set just before. Fields without an initializer hold null until an apply method
 * assigns them, and agreementUrl is never touched by either method, so it is the same in both
 * environments. Calling switchEnvironment again overwrites every field it manages, derived ones
 * included.
 */
package app.config;

import com.ll.llgame.config.TestModeConfig;
import com.xxlib.utils.preference.PreferenceUtils;

/**
 * All members are static, so the endpoint fields act as one global table shared by every reader.
 */
public class ServerUrls {
    /**
     * 交易协议地址
     */
    public static String agreementUrl = "http://www.gamehub.example/agreement.html";
    /**
     * Holds a %s and then a %d placeholder, so code that formats it must pass a string and then an
     * integer, in that order.
     */
    public static String androidVersionUrl;
    /**
     * userApiBaseUrl feeds uploadIconUrl and userAccountUrl. pageApiBaseUrl ends in a slash in
     * both environments and prefixes most derived page endpoints, so a replacement value must keep
     * that trailing slash or every joined path loses its separator.
     */
    private static String userApiBaseUrl;
    private static String pageApiBaseUrl;
    public static String insuranceUrl;
    public static String retrieveUrl;
    public static String fileBaseUrl;
    public static String agentShareUrl;
    public static String agentStatementUrl;
    public static String strategyInstructUrl;
    public static String mcardExplainUrl;
    public static String highlyRecommendUrl;
    public static String h5GameBaseUrl;
    public static String spareUrl;
    public static String extraUrl;
    public static String loginLogUrl;
    public static String dataReportUrl;
    public static String uploadIconUrl;
    /**
     * initDerivedUrls sets this to the same string as inviteFriendUrl. Because a Java assignment
     * copies only the reference, reassigning inviteFriendUrl later does not change this field
     * until the environment is applied again.
     */
    public static String inviteFriendCopyUrl;
    public static String questionAnswerClientUrl;
    public static String qaRuleUrl;
    public static String serviceUrl;
    public static String wxGuideUrl;
    public static String uploadPicsUrl;
    public static String destroyAccountUrl;
    public static String agentRankUrl;
    public static String favoriteListUrl;
    public static String incomeClientUrl;
    public static String withdrawClientUrl;
    public static String channelRecommendUrl;
    /**
     * 预约奖励
     */
    public static String reservationAwardUrl;
    public static String strategyClientUrl;
    public static String channelPageInitUrl;
    public static String payCenterUrl;
    /**
     * Has no trailing slash in either environment, so the derived baseApiUrl supplies its own
     * leading slash before XXBaseAPI.php.
     */
    public static String apiBaseUrl;
    public static String userAccountUrl;
    public static String baseApiUrl;
    public static String gamePageUrl;
    public static String gameListDetailUrl;
    public static String voucherInfoUrl;
    public static String openTestInfoUrl;
    public static String reservationCenterUrl;
    public static String bannerAdDetailUrl;
    public static String msgInfoUrl;
    public static String activityCenterUrl;
    public static String giftCenterUrl;
    public static String appVouchersUrl;
    public static String questionTaskUrl;
    public static String reportMsgUrl;
    public static String helpUrl;
    public static String vipUrl;
    public static String appFaqUrl;
    public static String gameSearchUrl;
    public static String updateUrl;
    public static String packageStateUrl;
    public static String priceProtectUrl;
    public static String gameDetailUrl;
    public static String insuranceRuleUrl;
    public static String gameClassUrl;
    public static String gameListBtUrl;
    public static String gameListV3Url;
    /**
     * Ends in a slash in both environments, and initDerivedUrls joins the five account-exchange
     * paths to it without adding one.
     */
    public static String exchangeBaseUrl;

    public static String accountShopUrl;
    public static String recycleAccountUrl;
    public static String tabIntroUrl;
    public static String transactionIntroUrl;
    public static String accountOrderUrl;
    public static String allowExchangeGameUrl;
    public static String balanceRecordUrl;

    public static String payInfoUrl;
    public static String payInfoAppUrl;
    public static String trialTaskFaqUrl;
    public static String rankRuleUrl;
    public static String reviewRuleUrl;
    public static String myGameFaqUrl;
    public static String tabIntroTab1Url;
    public static String gameBoardClientUrl;
    public static String gameCommentUrl;
    /**
     * Holds three %d placeholders, for bid, gid and shareUin in that order, so all three format
     * arguments must be integers.
     */
    public static String communityUrl;
    public static String vipRankUrl;
    public static String accountTransConfigUrl;
    public static String inviteFriendUrl;
    public static String weeklyCardUrl;
    public static String rebateFaqUrl;
    public static String appealUrl;
    public static String gameCenterExtUrl;

    /**
     * Sets TestModeConfig.isTestEnv together with the matching URL set, so the flag and the
     * endpoints agree after it returns. When urlSwitchEnabled is false, enableTest alone decides.
     * For example, switchEnvironment(false) with switching disabled applies production URLs, while
     * with switching enabled a stored true still applies test URLs.
     */
    public static void switchEnvironment(boolean enableTest) {
        // When URL switching is allowed, the stored preference decides, with enableTest as default
        if (TestModeConfig.urlSwitchEnabled) {
            boolean isTestUrlEnabled = PreferenceUtils.getBoolean("KEY_TEST_SWITCH_URL", enableTest);

            if (isTestUrlEnabled) {
                TestModeConfig.isTestEnv = true;
                applyTestUrls();
            } else {
                TestModeConfig.isTestEnv = false;
                applyProductionUrls();
            }
        } else {
            if (enableTest) {
                TestModeConfig.isTestEnv = true;
                applyTestUrls();
            } else {
                TestModeConfig.isTestEnv = false;
                applyProductionUrls();
            }
        }
    }

    /**
     * Assigns the test endpoints. The set of fields must stay the same as in applyProductionUrls.
     * A field assigned in only one of them would keep the other environment's value after a
     * switch, or stay null if that other environment is applied first.
     */
    private static void applyTestUrls() {
        payInfoAppUrl = "http://pay.api.testing.gamehub-cn.example/user_pay_info?appid=YOUR_APP_ID";
        payCenterUrl = "http://sdk.api.testing.gamehub-cn.example/paycenter/YOUR_APP_ID";
        apiBaseUrl = "http://test.api2.gameplatform.example";
        userApiBaseUrl = "http://user.api.testing.gamehub-cn.example";
        dataReportUrl = "http://192.168.6.121:1214/gpapp/gpdatareport.php";
        // Built from userApiBaseUrl, so this must come after the line that assigns that base.
        // Moved earlier, it would use the previous environment's base, or on a first run the
        // literal text null, since concatenating a null String yields "null".
        uploadIconUrl = userApiBaseUrl + "/qiniu/XXQiNiuUploadUico.php";
        androidVersionUrl = "http://api.testing.gamehub-cn.example/android.php?version=%s&channelid=%d";
        pageApiBaseUrl = "http://page.api.testing.gamehub-cn.example/";

        voucherInfoUrl = "http://voucher.api.testing.gamehub-cn.example/voucher_info";
        msgInfoUrl = "http://msg.api.testing.gamehub-cn.example" + "/msg_info";
        appVouchersUrl = "http://gift.h5.testing.gamehub-cn.example/ll_gift/appVouchers/";
        vipUrl = "http://gift.h5.testing.gamehub-cn.example/ll_vip/";
        appFaqUrl = "http://gift.h5.testing.gamehub-cn.example/ll_gift/appFAQ/";
        insuranceRuleUrl = "http://h5.testing.gamehub-cn.example/ll_SDK/insuranceRule/";
        insuranceUrl = "http://h5.testing.gamehub-cn.example/ll_SDK/insurance/";

        exchangeBaseUrl = "http://exchange.api.testing.gamehub-cn.example/";
        tabIntroUrl = "http://h5.testing.gamehub-cn.example/ll_SDK/tabIntro/";
        transactionIntroUrl = "http://h5.testing.gamehub-cn.example/ll_SDK/transactionIntro/use.html";

        payInfoUrl = "http://pay.api.testing.gamehub-cn.example/user_pay_info";

        trialTaskFaqUrl = "http://test.m.gamehub-cn.example" + "/trialTaskFAQ/";
        myGameFaqUrl = "http://test.m.gamehub-cn.example" + "/myGameFAQ/";
        tabIntroTab1Url = "http://h5.testing.gamehub-cn.example/ll_SDK/tabIntro/?tab=1";

        gameBoardClientUrl = "http://community.api.testing.gamehub-cn.example/ll_game_board_client";
        gameCommentUrl = "http://community.api.testing.gamehub-cn.example/ll_game_comment";

        rankRuleUrl = "http://test.m.gamehub-cn.example/rankRule/";
        reviewRuleUrl = "http://test.m.gamehub-cn.example/reviewRule/";
        communityUrl = "http://h5.testing.gamehub-cn.example/llCommunity/index.html?bid=%d&gid=%d&shareUin=%d";
        vipRankUrl = "http://gift.h5.testing.gamehub-cn.example/ll_vip/rank";
        accountTransConfigUrl = "http://vip.h5.api.testing.gamehub-cn.example/api/getAccountTransConfig.php";
        inviteFriendUrl="http://h5.testing.gamehub-cn.example/ll_activity/201903_InviteFriend/index.html";

        h5GameBaseUrl = "http://h5.game.testing.gameplatform.example/";
        appealUrl = "http://user.testing.gamehub-cn.example/appeal/";
        retrieveUrl = "http://user.testing.gamehub-cn.example/retrieve/";
        fileBaseUrl = "http://f.testing.gamehub.example";
        questionAnswerClientUrl = "http://community.api.testing.gamehub-cn.example/question_and_answer_client";
        qaRuleUrl = "http://h5.testing.gamehub-cn.example/ll_activity/qa/rule";
        serviceUrl = "https://h5.testing.gamehub-cn.example/lm_app/static_html/service";
        wxGuideUrl = "http://user.testing.gamehub-cn.example/wxGuide/";
        destroyAccountUrl = "http://user.testing.gamehub-cn.example" + "/destory/";
        favoriteListUrl = "http://community.api.testing.gamehub-cn.example" + "/ll_user_favorite_list";
        withdrawClientUrl = "http://pay.api.testing.gamehub-cn.example/ll_team_withdraw_client";
        incomeClientUrl = "http://pay.api.testing.gamehub-cn.example/ll_user_income_client";
        agentShareUrl = "http://h5.testing.gamehub-cn.example/ll_activity/agent/share";
        agentStatementUrl = "http://h5.testing.gamehub-cn.example/ll_activity/agent/statement";
        agentRankUrl = "http://h5.testing.gamehub-cn.example/ll_activity/agent/rank";
        strategyInstructUrl = "http://h5.testing.gamehub-cn.example/ll_app/ll_community/strategy/instruct";
        strategyClientUrl = "http://community.api.testing.gamehub-cn.example/ll_game_strategy_client";
        mcardExplainUrl = "http://h5.testing.gamehub-cn.example/ll_vip/mcard/#/wcard_explain";
        weeklyCardUrl = "http://voucher.api.testing.gamehub-cn.example/ll_fdid_weekly_card";
        rebateFaqUrl = "http://h5.testing.gamehub-cn.example/lm_app/lm_rebate/faq";
        // Runs last because every derived field reads the bases assigned above. Run earlier, it
        // would join paths onto the previous environment's bases.
        initDerivedUrls();
    }

    /**
     * Production counterpart of applyTestUrls: it assigns the same fields and ends the same way,
     * so after either call the derived fields match the chosen bases.
     */
    private static void applyProductionUrls() {
        payInfoAppUrl = "https://pay.api.gamehub.example/user_pay_info?appid=YOUR_APP_ID";
        payCenterUrl = "https://sdk.api.gamehub.example/paycenter/YOUR_APP_ID";
        apiBaseUrl = "http://api2.gameplatform.example";
        userApiBaseUrl = "http://user.api.gamehub.example";
        dataReportUrl ="http://dr.app.gameplatform.example/lmdatareport.php";
        // Same ordering rule as in applyTestUrls: userApiBaseUrl is assigned two lines above.
        uploadIconUrl = userApiBaseUrl + "/qiniu/XXQiNiuUploadUico.php";
        androidVersionUrl = "http://api.gamehub.example/android.php?version=%s&channelid=%d";
        pageApiBaseUrl = "http://page.api.gamehub.example/";

        msgInfoUrl = "http://msg.api.gamehub.example" + "/msg_info";
        voucherInfoUrl = "http://voucher.api.gamehub.example/voucher_info";
        appVouchersUrl = "http://h5.gamehub.example/ll_SDK/appVouchers/";
        vipUrl = "http://h5.gamehub.example/ll_vip/";
        appFaqUrl = "http://h5.gamehub.example/ll_SDK/appFAQ/";
        insuranceRuleUrl = "http://h5.gamehub.example/ll_SDK/insuranceRule/";
        insuranceUrl = "http://h5.gamehub.example/ll_SDK/insurance/";
        payInfoUrl = "https://pay.api.gamehub.example/user_pay_info";

        exchangeBaseUrl = "http://exchange.api.gamehub.example/";
        tabIntroUrl = "http://h5.gamehub.example/ll_SDK/tabIntro/";
        transactionIntroUrl = "http://h5.gamehub.example/ll_SDK/transactionIntro/use.html";

        trialTaskFaqUrl = "http://m.gamehub.example/trialTaskFAQ/";
        myGameFaqUrl = "http://m.gamehub.example/myGameFAQ/";
        tabIntroTab1Url = "http://h5.gamehub.example/ll_SDK/tabIntro/?tab=1";

        gameBoardClientUrl = "http://community.api.gamehub.example/ll_game_board_client";
        gameCommentUrl = "http://community.api.gamehub.example/ll_game_comment";

        rankRuleUrl = "http://m.gamehub.example/rankRule/";
        reviewRuleUrl = "http://m.gamehub.example/reviewRule/";
        communityUrl = "http://h5.gamehub.example/llCommunity/index.html?bid=%d&gid=%d&shareUin=%d";
        vipRankUrl = "http://h5.gamehub.example/ll_vip/rank/";
        accountTransConfigUrl = "http://vip.h5.api.gamehub.example/api/getAccountTransConfig.php";
        inviteFriendUrl="http://h5.gamehub.example/ll_activity/201903_InviteFriend/index.html";

        h5GameBaseUrl = "http://h5.game.gameplatform.example";
        appealUrl = "http://user.gamehub.example/appeal/";
        retrieveUrl = "http://user.gamehub.example/retrieve/";
        fileBaseUrl = "http://f.gamehub.example";
        questionAnswerClientUrl = "http://community.api.gamehub.example/question_and_answer_client";
        qaRuleUrl = "http://h5.gamehub.example/ll_activity/qa/rule";
        serviceUrl = "http://h5.gamehub.example/lm_app/static_html/service";
        wxGuideUrl = "http://user.gamehub.example/wxGuide/";
        destroyAccountUrl = "http://user.gamehub.example" + "/destory/";
        favoriteListUrl = "http://community.api.gamehub.example/ll_user_favorite_list";
        withdrawClientUrl = "https://pay.api.gamehub.example/ll_team_withdraw_client";
        incomeClientUrl = "http://pay.api.gamehub.example/ll_user_income_client";
        agentShareUrl = "http://h5.gamehub.example/ll_activity/agent/share";
        agentStatementUrl = "http://h5.gamehub.example/ll_activity/agent/statement";
        agentRankUrl = "http://h5.gamehub.example/ll_activity/agent/rank";
        strategyInstructUrl = "http://h5.gamehub.example/ll_app/ll_community/strategy/instruct";
        strategyClientUrl = "http://community.api.gamehub.example/ll_game_strategy_client";
        mcardExplainUrl = "http://h5.gamehub.example/ll_vip/mcard/#/wcard_explain";
        weeklyCardUrl = "http://voucher.api.gamehub.example/ll_fdid_weekly_card";
        rebateFaqUrl = "http://h5.gamehub.example/lm_app/lm_rebate/faq";
        initDerivedUrls();
    }

    /**
     * Builds endpoints by plain string concatenation onto userApiBaseUrl, apiBaseUrl,
     * pageApiBaseUrl and exchangeBaseUrl, adding no separator itself. The separator comes either
     * from the base's trailing slash or from the path's leading slash. It is private and is called
     * only at the end of the two apply methods, so the bases it reads have always been assigned
     * for the current environment when it runs.
     */
    private static void initDerivedUrls() {
        userAccountUrl = userApiBaseUrl + "/ll_user_account";
        baseApiUrl = apiBaseUrl + "/XXBaseAPI.php";
        // Example: a page base of the form host-plus-slash yields host, slash, bt_ll_game_page
        // with no doubled or missing slash, because the base already ends in the separator.
        gamePageUrl = pageApiBaseUrl + "bt_ll_game_page";
        gameListDetailUrl = pageApiBaseUrl + "ll_game_list_detail";
        openTestInfoUrl = pageApiBaseUrl + "ll_opentest_info";
        questionTaskUrl = pageApiBaseUrl + "ll_question_task_client";
        reportMsgUrl = pageApiBaseUrl + "report_msg";
        reservationCenterUrl = pageApiBaseUrl + "ll_reservation_center_v3";
        helpUrl = pageApiBaseUrl + "ll_help";
        gameSearchUrl = pageApiBaseUrl + "ll_game_search_v3";
        activityCenterUrl = pageApiBaseUrl + "ll_activity_center";
        giftCenterUrl = pageApiBaseUrl + "ll_gift_center";
        updateUrl = pageApiBaseUrl + "ll_update";
        bannerAdDetailUrl = pageApiBaseUrl + "ll_bannerad_detail";
        packageStateUrl = pageApiBaseUrl + "package_state";
        baseApiUrl = apiBaseUrl + "/XXBaseAPI.php";
        priceProtectUrl = pageApiBaseUrl + "ll_price_protect";
        gameDetailUrl = pageApiBaseUrl + "ll_game_list_detail";
        gameClassUrl = pageApiBaseUrl + "bt_ll_game_class";
        gameListBtUrl = pageApiBaseUrl + "bt_ll_game_list_v3";
        gameListV3Url = pageApiBaseUrl + "ll_game_list_v3";
        highlyRecommendUrl = pageApiBaseUrl + "ll_game_highly_recommend";
        loginLogUrl = pageApiBaseUrl + "gpv3_game_login_log";
        uploadPicsUrl = pageApiBaseUrl + "upload_pics";
        channelRecommendUrl = pageApiBaseUrl + "ll_channel_recommand";
        reservationAwardUrl = pageApiBaseUrl + "ll_reservation_award";
        gameCenterExtUrl = pageApiBaseUrl + "ll_game_center_ext";
        channelPageInitUrl = pageApiBaseUrl + "ll_channel_page_init";

        // Same joining rule for the exchange base: each line is the exchange base followed
        // directly by one account-exchange operation name, such as ll_account_shop.
        accountShopUrl = exchangeBaseUrl + "ll_account_shop";
        recycleAccountUrl = exchangeBaseUrl + "ll_recycle_account";
        accountOrderUrl = exchangeBaseUrl + "ll_account_order";
        allowExchangeGameUrl = exchangeBaseUrl + "ll_allow_exchange_game";
        balanceRecordUrl = exchangeBaseUrl + "ll_balance_record";
        // Reads inviteFriendUrl as just assigned by the calling apply method, so both fields hold
        // the same string for the chosen environment.
        inviteFriendCopyUrl=inviteFriendUrl;
    }


}
