/*
 * Builds a query for one page of messages and posts it to the message service URL, sealed in the
 * common envelope with the session header.
 */
package com.ll.llgame.net;

import com.game.proto.NetProto;
import com.game.proto.ResponseProto;
import com.game.proto.request.RequestCallback;
import com.ll.llgame.protocol.BaseProtocol;
import com.net.proto.http.HttpClient;

import app.config.ServerUrls;

/**
 * One page of the user's messages of one type, from the message service. The reply is a
 * ResponseProto.Response; false means nothing was sent.
 */
public class MessageRequest {

    public static boolean requestMessages(int type, int page, RequestCallback callback) {
        // The caller's type goes into kind, while the query type is always 1 here; for example,
        // type 2 and page 3 send type 1, kind 2, page 3.
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(1).setKind(type).setPage(page).build();
        return HttpClient.getInstance().send(ServerUrls.msgInfoUrl, BaseProtocol.packQuery(query),
                ResponseProto.Response.parser(), callback);
    }
}
