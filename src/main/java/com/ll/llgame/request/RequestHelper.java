/*
 * Each method builds a QueryRequest, packs it under command 1600 with BaseProtocol.packQuery, and
 * posts it to one of four URLs with the reply parser the caller must expect. The same query type
 * means different things on different URLs: type 1 is the home data on gamePageUrl but a category
 * page on gameClassUrl. So only the URL and type together select the request. Paging is by page
 * and size, except for recommendations, which use offset and size.
 */
package com.ll.llgame.request;

import com.game.proto.GameProtos;
import com.game.proto.HomeDataProto;
import com.game.proto.LiuMaoData;
import com.game.proto.NetProto;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestCallbackWrapper;
import com.ll.llgame.protocol.BaseProtocol;
import com.net.proto.http.HttpClient;

import app.config.ServerUrls;

/**
 * The game list requests of the discover page, the inner game lists and the game detail page.
 * false means nothing was sent.
 */
public class RequestHelper {

    /**
     * The discover page's home data; the reply is a HomeDataProto.HomeDataRsp.
     */
    public static boolean send(RequestCallbackWrapper callback) {
        // No paging fields are set, so the home data comes back in a single reply.
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(1).build();
        // Takes the wrapper callback type, unlike the other methods here.
        return HttpClient.getInstance().send(ServerUrls.gamePageUrl, BaseProtocol.packQuery(query),
                HomeDataProto.HomeDataRsp.parser(), callback);
    }

    /**
     * One page of the games of a category (gameClassUrl, type 1, id = category); the reply is a
     * LiuMaoDataProto with gameListRes.
     */
    public static boolean requestCategoryGames(long categoryId, int page, int size, RequestCallback callback) {
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(1).setId(categoryId)
                .setPage(page).setSize(size).build();
        return HttpClient.getInstance().send(ServerUrls.gameClassUrl, BaseProtocol.packQuery(query),
                LiuMaoData.LiuMaoDataProto.parser(), callback);
    }

    /**
     * One page of the featured list (gamePageUrl, type 2); the reply is a LiuMaoDataProto with
     * gameListRes.
     */
    public static boolean requestFeatured(int page, int size, RequestCallback callback) {
        // Shares gamePageUrl with send; type 2 instead of 1 is what tells the two apart.
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(2)
                .setPage(page).setSize(size).build();
        return HttpClient.getInstance().send(ServerUrls.gamePageUrl, BaseProtocol.packQuery(query),
                LiuMaoData.LiuMaoDataProto.parser(), callback);
    }

    /**
     * Games recommended next to a game; the reply is a GameProto with recommendRes.
     */
    public static boolean requestRecommendGames(long gameId, int offset, int size, RequestCallback callback) {
        // Offset-based paging: for example, offset 10 and size 5 are sent exactly as given, with
        // no page field.
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(1).setId(gameId)
                .setOffset(offset).setSize(size).build();
        return HttpClient.getInstance().send(ServerUrls.highlyRecommendUrl, BaseProtocol.packQuery(query),
                GameProtos.GameProto.parser(), callback);
    }

    /**
     * One page of an inner game list; the reply is a LiuMaoDataProto with gameListRes.
     */
    public static boolean requestInnerGameList(long listId, int page, int size, RequestCallback callback) {
        // The list id goes into id, with page and size as passed; for example, listId 7, page 1,
        // size 20.
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(1).setId(listId)
                .setPage(page).setSize(size).build();
        return HttpClient.getInstance().send(ServerUrls.gameListDetailUrl, BaseProtocol.packQuery(query),
                LiuMaoData.LiuMaoDataProto.parser(), callback);
    }
}
