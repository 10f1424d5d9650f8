/*
 * Two static senders. Each packs a QueryRequest with BaseProtocol and hands it to the shared
 * HttpClient together with the parser of the expected reply, so that callback results carry parsed
 * messages.
 */
package com.ll.llgame.module.my_game.request;

import com.game.proto.MineTabProto;
import com.game.proto.NetProto;
import com.game.proto.request.RequestCallback;
import com.ll.llgame.protocol.BaseProtocol;
import com.net.proto.http.HttpClient;

import app.config.ServerUrls;

/**
 * The user's games with their rights (reply MineTabProto.MyGamesRes) and the user's discount
 * reports of one game (reply MineTabProto.DiscountReportRes); false means nothing was sent.
 */
public class MyGameRequest {

    public static boolean requestMyGames(RequestCallback callback) {
        // Only the type is set; this query carries no name or id.
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(1).build();
        return HttpClient.getInstance().send(ServerUrls.priceProtectUrl, BaseProtocol.packQuery(query),
                MineTabProto.MyGamesRes.parser(), callback);
    }

    public static boolean requestDiscountReports(String appName, RequestCallback callback) {
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(1)
                .setName(appName == null ? "" : appName).build();
        return HttpClient.getInstance().send(ServerUrls.reportMsgUrl, BaseProtocol.packQuery(query),
                MineTabProto.DiscountReportRes.parser(), callback);
    }
}
