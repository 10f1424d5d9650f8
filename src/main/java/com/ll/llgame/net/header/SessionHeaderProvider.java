/*
 * Builds a new header on every call, reading the login state at that moment; when no one is logged
 * in, an empty header is still returned rather than null.
 */
package com.ll.llgame.net.header;

import com.game.proto.XXPBBase;
import com.ll.llgame.core.manager.UserInfoManager;

/**
 * The session header of a request: who is logged in (uin and login token), nothing while no one
 * is.
 */
public class SessionHeaderProvider {

    public static XXPBBase.SessionHeader create() {
        XXPBBase.SessionHeader.Builder header = XXPBBase.SessionHeader.newBuilder();
        // The uin and token are set together, only inside this check.
        if (UserInfoManager.getInstance().isLogined()) {
            header.setUin(UserInfoManager.getUin()).setToken(UserInfoManager.getToken());
        }
        return header.build();
    }
}
