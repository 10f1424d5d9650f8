/*
 * Builds a NetProto.QueryRequest for each sub-account call, sets its type and fields, and posts it
 * through one shared send. send packs the query with BaseProtocol.packQuery and hands HttpClient
 * the SubAccountReply parser, so every method here returns that reply type. Which service answers
 * depends on the URL as well as the type number: type 3 checks an SMS code at allowExchangeGameUrl
 * but lists recyclable accounts at recycleAccountUrl.
 */
package com.ll.llgame.module.exchange.request;

import com.game.proto.AccountTradeProto;
import com.game.proto.NetProto;
import com.game.proto.request.RequestCallback;
import com.ll.llgame.protocol.BaseProtocol;
import com.net.proto.http.HttpClient;

import app.config.ServerUrls;

/**
 * Requests of the user's sub-accounts: those that can be sold (and the SMS check that puts one up
 * for sale) at the exchange-game service, those that can be recycled at the recycle service. The
 * reply is an AccountTradeProto.SubAccountReply; false means nothing was sent.
 * <pre>
 *   allowExchangeGameUrl  1  sellable sub-accounts by game (id=game, 0 all; page, size)
 *                         2  send an SMS code to the user's phone (kind=code type)
 *                         3  check the SMS code (name=code, kind=code type, id=sub-account to sell, 0 none)
 *   recycleAccountUrl     3  recyclable sub-accounts by game (id=game, -1 all; page, size)
 * </pre>
 */
public class AccountTradeRequests {

    public static boolean requestSaleAccounts(long gameId, int page, int size, RequestCallback callback) {
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(1).setId(gameId)
                .setPage(page).setSize(size).build();
        return send(ServerUrls.allowExchangeGameUrl, query, callback);
    }

    public static boolean requestVerifyCode(int codeType, RequestCallback callback) {
        // Only the type and the code kind are set; the phone is left for the server to choose.
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(2).setKind(codeType).build();
        return send(ServerUrls.allowExchangeGameUrl, query, callback);
    }

    public static boolean requestCheckCode(long accountId, String code, int codeType, RequestCallback callback) {
        // The typed code goes in the name field.
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(3).setId(accountId)
                .setName(code).setKind(codeType).build();
        return send(ServerUrls.allowExchangeGameUrl, query, callback);
    }

    public static boolean requestRecycleAccounts(long gameId, int page, int size, RequestCallback callback) {
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(3).setId(gameId)
                .setPage(page).setSize(size).build();
        return send(ServerUrls.recycleAccountUrl, query, callback);
    }

    /**
     * Returns HttpClient's answer as is: false when the request was not sent.
     */
    private static boolean send(String url, NetProto.QueryRequest query, RequestCallback callback) {
        return HttpClient.getInstance().send(url, BaseProtocol.packQuery(query),
                AccountTradeProto.SubAccountReply.parser(), callback);
    }
}
