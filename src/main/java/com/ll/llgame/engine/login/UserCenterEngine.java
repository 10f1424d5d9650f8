/*
 * One shared instance exposes the channel value that account requests read.
 */
package com.ll.llgame.engine.login;

/**
 * The user centre's settings for account requests. The channel is the distribution channel the
 * account requests report; 0 (none) leaves session header and envelope without one.
 */
public class UserCenterEngine {
    private static final UserCenterEngine INSTANCE = new UserCenterEngine();

    /**
     * Holds Java's default 0 until assigned, the no-channel value described above.
     */
    private int channel;

    private UserCenterEngine() {
    }

    public static UserCenterEngine getInstance() {
        return INSTANCE;
    }

    public int getChannel() {
        return channel;
    }
}
