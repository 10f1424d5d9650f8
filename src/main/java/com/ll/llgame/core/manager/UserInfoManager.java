/*
 * Fronts one static UserInfo shared by the whole process. Login saves credentials into it, a
 * server reply fills the profile, and logout resets every field and then notifies
 * core.login.LoginManager's listeners. The instance methods and the static ones read the same
 * object, so the singleton adds no state of its own.
 */
package com.ll.llgame.core.manager;

import com.game.proto.UserAccount;
import com.ll.llgame.R;
import com.ll.llgame.core.login.LoginManager;
import com.ll.llgame.model.UserInfo;

/**
 * The current user and login state
 */
public class UserInfoManager {

    private static final UserInfoManager INSTANCE = new UserInfoManager();

    private static final UserInfo userInfo = new UserInfo();

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the live object, not a copy; BindPhoneActivity writes the bound phone straight into
     * it.
     */
    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isLogined() {
        return userInfo.isLogined();
    }

    public String getPhoneNum() {
        return userInfo.getPhoneNum();
    }

    public static long getUin() {
        return userInfo.getUin();
    }

    public static String getUid() {
        return userInfo.getUid();
    }

    public static String getToken() {
        return userInfo.getToken();
    }

    public static String getUserName() {
        return userInfo.getUserName();
    }

    /**
     * The VIP level icon
     */
    public static int getVipLevelIcon(int vipLevel) {
        // Every level maps to the one drawable.
        return R.drawable.icon_vip_level;
    }

    /**
     * Saves the login credentials after a login; userName is the account name logged in with
     */
    public static void saveLoginInfo(UserAccount.UnityLoginRes loginRes, String userName) {
        userInfo.setUin(loginRes.getUin());
        // uid is the uin in decimal text, e.g. uin 10086 gives uid 10086.
        userInfo.setUid(String.valueOf(loginRes.getUin()));
        userInfo.setToken(loginRes.getToken());
        // A null name is stored as empty, keeping userName non-null.
        userInfo.setUserName(userName == null ? "" : userName);
        userInfo.setLogined(true);
    }

    /**
     * Updates the current user with the user info from the server
     */
    public static void updateUserInfo(UserAccount.UserInfo info) {
        // Touches profile fields only; the login flag, uin, uid, token and user name stay as login
        // set them.
        userInfo.setNickName(info.getNickName());
        userInfo.setHeadImgUrl(info.getHeadImgUrl());
        userInfo.setPhoneNum(info.getPhoneNum());
        userInfo.setVipLevel(info.getVipLevel());
        userInfo.setBalance(info.getBalance());
    }

    /**
     * Logout: clears the current user (keeping the cached salts) and tells the login state listeners
     */
    public static void logout() {
        // Resets to the same values a new UserInfo starts with; salts are not touched, so a later
        // password login can reuse them.
        userInfo.setLogined(false);
        userInfo.setUin(0);
        userInfo.setUid("");
        userInfo.setToken("");
        userInfo.setUserName("");
        userInfo.setPhoneNum("");
        userInfo.setNickName("");
        userInfo.setHeadImgUrl("");
        userInfo.setBalance(0);
        userInfo.setVipLevel(0);
        // Sent after the reset so listeners already read a logged-out user.
        LoginManager.getInstance().notifyLoginStateChanged(LoginManager.LOGIN_STATE_LOGOUT);
    }
}
