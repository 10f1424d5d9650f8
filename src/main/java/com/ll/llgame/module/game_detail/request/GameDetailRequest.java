/*
 * Builds and sends protobuf requests for one game's data over HTTP. Each static method fills an
 * inner request with the soft id or, failing that, the name. It wraps that in a GameCenterReq with
 * flag 0 and a per-method type, and packs the result into an envelope with command 1501. The bytes
 * are posted with HttpClient to that method's own server URL, and the callback receives the reply.
 */
package com.ll.llgame.module.game_detail.request;

import android.text.TextUtils;

import app.config.ServerUrls;

import com.ll.llgame.protocol.BaseProtocol;
import com.game.proto.XXPBBase;
import com.game.proto.SoftProtos;
import com.game.proto.request.RequestCallback;
import com.net.proto.http.HttpClient;

/**
 * 描述：请求游戏详情的接口
 */

public final class GameDetailRequest extends BaseProtocol {

    public final static GameDetailRequest INSTANCE = new GameDetailRequest();

    private GameDetailRequest() {

    }

    public static final boolean requestGameByIdOrName(String name, long softId, RequestCallback callback) {
        SoftProtos.SoftDetailReq.Builder req = SoftProtos.SoftDetailReq.newBuilder();
        // A positive id wins and the name is ignored. The name is used only when the id is zero or
        // negative and the name is non-empty, e.g. ("abc", 0) sends the name; with neither, an
        // empty inner request is sent.
        if (softId > 0) {
            req.setSoftId(softId);
        } else if (!TextUtils.isEmpty(name)) {
            req.setName(name);
        }
        XXPBBase.Envelope reqPackage = BaseProtocol.buildRequestPackage(1501,
                SoftProtos.GameCenterReq.newBuilder().setFlag(0)
                        .setType(7)
                        .setSoftDetailReq(req)
                        .build()
                        .toByteArray());
        return HttpClient.getInstance().send(ServerUrls.gameListV3Url, reqPackage.toByteArray(), callback);
    }

    /**
     * Same id-or-name selection as requestGameByIdOrName, but builds the key request with type 31
     * and posts to the extended game-center URL.
     */
    public static final boolean requestGameByKey(String name, long softId, RequestCallback callback) {
        SoftProtos.SoftKeyReq.Builder req = SoftProtos.SoftKeyReq.newBuilder();
        if (softId > 0) {
            req.setSoftId(softId);
        } else if (!TextUtils.isEmpty(name)) {
            req.setName(name);
        }
        XXPBBase.Envelope reqPackage = BaseProtocol.buildRequestPackage(1501,
                SoftProtos.GameCenterReq.newBuilder().setFlag(0)
                        .setType(31)
                        .setSoftKeyReq(req)
                        .build()
                        .toByteArray());
        return HttpClient.getInstance().send(ServerUrls.gameCenterExtUrl, reqPackage.toByteArray(), callback);
    }


}
