/*
 * A private constructor leaves this class as a holder of one constant flag, which reads false in
 * this build.
 */
package com.ll.llgame.core.manager;

/**
 * The distribution channel of this build. This build is not the Google Play one.
 */
public class ChannelConfig {

    public static final boolean isGoogleChannel = false;

    private ChannelConfig() {
    }
}
