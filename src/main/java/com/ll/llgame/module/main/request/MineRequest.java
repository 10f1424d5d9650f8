/*
 * Sends the Mine tab's one page request: a typed query is packed by BaseProtocol and posted to the
 * channel page URL through the shared HttpClient, and the send's boolean goes straight back to the
 * caller.
 */
package com.ll.llgame.module.main.request;

import com.game.proto.MineTabProto;
import com.game.proto.NetProto;
import com.game.proto.request.RequestCallback;
import com.ll.llgame.protocol.BaseProtocol;
import com.net.proto.http.HttpClient;

import app.config.ServerUrls;

/**
 * The mine tab's page: the user's counters, games and tasks. The reply is a
 * MineTabProto.MinePageRes; false means nothing was sent.
 */
public class MineRequest {

    public static boolean requestMinePage(RequestCallback callback) {
        // The query carries only type 1, and the reply is parsed with MinePageRes's parser before
        // it reaches callback.
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(1).build();
        return HttpClient.getInstance().send(ServerUrls.channelPageInitUrl, BaseProtocol.packQuery(query),
                MineTabProto.MinePageRes.parser(), callback);
    }
}
