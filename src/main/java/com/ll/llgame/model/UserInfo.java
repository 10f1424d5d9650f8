/*
 * A mutable holder for the current user's credentials, profile and per-account login salts.
 * Strings start as empty rather than null, the same values UserInfoManager.logout writes back, so
 * a reset user looks like a new one.
 */
package com.ll.llgame.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前用户的信息
 */
public class UserInfo {

    private boolean logined;
    /**
     * uin 0 and the empty strings are the logged-out values.
     */
    private long uin;
    private String uid = "";
    private String token = "";
    private String userName = "";
    private String phoneNum = "";
    private String nickName = "";
    private String headImgUrl = "";
    private double balance;
    private int vipLevel;

    /**
     * 登录盐值，按账号名缓存
     */
    private final Map<String, String> salts = new HashMap<>();

    public boolean isLogined() {
        return logined;
    }

    public void setLogined(boolean logined) {
        this.logined = logined;
    }

    public long getUin() {
        return uin;
    }

    public void setUin(long uin) {
        this.uin = uin;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * Salts are keyed by the exact user name; a second call for the same name replaces the first.
     */
    public void setSalt(String userName, String salt) {
        salts.put(userName, salt);
    }

    public String getSalt(String userName) {
        String salt = salts.get(userName);
        // A name with no cached salt gives empty rather than null, so callers can test for a
        // missing salt with one emptiness check instead of a null check.
        return salt == null ? "" : salt;
    }
}
