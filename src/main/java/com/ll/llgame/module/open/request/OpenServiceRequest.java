/*
 * Builds one QueryRequest with the game's id and an optional name, and sends it through the shared
 * HttpClient with the OpenServiceProto parser.
 */
package com.ll.llgame.module.open.request;

import com.game.proto.NetProto;
import com.game.proto.OpenServiceData;
import com.game.proto.request.RequestCallback;
import com.ll.llgame.protocol.BaseProtocol;
import com.net.proto.http.HttpClient;

import app.config.ServerUrls;

/**
 * Subscribes to a game's server-opening notice at the open-test service. The reply is an
 * OpenServiceProto; false means nothing was sent.
 */
public class OpenServiceRequest {

    public static boolean requestOpenService(long id, String name, RequestCallback callback) {
        NetProto.QueryRequest.Builder query = NetProto.QueryRequest.newBuilder().setType(1).setId(id);
        // A null name is left unset, since protobuf setters reject null; the id is always sent.
        if (name != null) {
            query.setName(name);
        }
        return HttpClient.getInstance().send(ServerUrls.openTestInfoUrl, BaseProtocol.packQuery(query.build()),
                OpenServiceData.OpenServiceProto.parser(), callback);
    }
}
