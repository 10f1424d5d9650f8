package com.ll.llgame.module.main.discover;

import com.game.proto.LiuMaoData;
import com.game.proto.NetProto;
import com.game.proto.request.RequestCallback;
import com.ll.llgame.protocol.BaseProtocol;
import com.net.proto.http.HttpClient;

import app.config.ServerUrls;

/**
 * The game lists of the discover pager's tabs. Both replies are a LiuMaoDataProto with
 * gameListRes; false means nothing was sent.
 */
public class DiscoverRequest {

    /** One page of the games of a category (gameClassUrl, type 1, id = category). */
    public static boolean requestCategoryGames(long categoryId, int page, int size, RequestCallback callback) {
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(1).setId(categoryId)
                .setPage(page).setSize(size).build();
        return HttpClient.getInstance().send(ServerUrls.gameClassUrl, BaseProtocol.packQuery(query),
                LiuMaoData.LiuMaoDataProto.parser(), callback);
    }

    /** One page of the featured list (gamePageUrl, type 2). */
    public static boolean requestFeatured(int page, int size, RequestCallback callback) {
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(2)
                .setPage(page).setSize(size).build();
        return HttpClient.getInstance().send(ServerUrls.gamePageUrl, BaseProtocol.packQuery(query),
                LiuMaoData.LiuMaoDataProto.parser(), callback);
    }
}
