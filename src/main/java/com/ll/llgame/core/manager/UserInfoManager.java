package com.ll.llgame.core.manager;

import com.game.proto.UserAccount;
import com.ll.llgame.R;
import com.ll.llgame.core.login.LoginManager;
import com.ll.llgame.model.UserInfo;

/**
 * 当前用户与登录状态
 */
public class UserInfoManager {

    private static final UserInfoManager INSTANCE = new UserInfoManager();

    private static final UserInfo userInfo = new UserInfo();

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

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
     * VIP 等级图标
     */
    public static int getVipLevelIcon(int vipLevel) {
        return R.drawable.icon_vip_level;
    }

    /**
     * 登录成功后保存登录凭据；userName 为登录用的账号名
     */
    public static void saveLoginInfo(UserAccount.UnityLoginRes loginRes, String userName) {
        userInfo.setUin(loginRes.getUin());
        userInfo.setUid(String.valueOf(loginRes.getUin()));
        userInfo.setToken(loginRes.getToken());
        userInfo.setUserName(userName == null ? "" : userName);
        userInfo.setLogined(true);
    }

    /**
     * 用服务器返回的用户信息更新当前用户
     */
    public static void updateUserInfo(UserAccount.UserInfo info) {
        userInfo.setNickName(info.getNickName());
        userInfo.setHeadImgUrl(info.getHeadImgUrl());
        userInfo.setPhoneNum(info.getPhoneNum());
        userInfo.setVipLevel(info.getVipLevel());
        userInfo.setBalance(info.getBalance());
    }

    /**
     * 退出登录：清除当前用户（保留已缓存的盐值），通知登录状态监听者
     */
    public static void logout() {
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
        LoginManager.getInstance().notifyLoginStateChanged(LoginManager.LOGIN_STATE_LOGOUT);
    }
}
