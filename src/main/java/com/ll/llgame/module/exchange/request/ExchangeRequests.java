/*
 * Sends the account trading queries. Each builds a NetProto.QueryRequest, packs it with
 * BaseProtocol.packQuery and posts it through HttpClient. All three expect an AccountExchangeProto
 * reply. At recycleAccountUrl, type 1 lists recycle records and type 2 recycles one account.
 * loadTrades asks accountShopUrl with type 1 and takes a ResultCallback, which
 * ResultCallback.adapt turns into the callback HttpClient expects.
 */
package com.ll.llgame.module.exchange.request;

import com.game.proto.AccountExchangeData;
import com.game.proto.NetProto;
import com.game.proto.net.ResultCallback;
import com.game.proto.request.RequestCallback;
import com.ll.llgame.protocol.BaseProtocol;
import com.net.proto.http.HttpClient;

import app.config.ServerUrls;

/**
 * Account trading requests: the recycle records and recycling an account at the recycle service,
 * a game's accounts on sale at the account shop. The reply is an AccountExchangeProto; false
 * means nothing was sent.
 */
public class ExchangeRequests {

    public static boolean requestRecycleRecords(int page, int size, RequestCallback callback) {
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(1).setPage(page).setSize(size).build();
        return HttpClient.getInstance().send(ServerUrls.recycleAccountUrl, BaseProtocol.packQuery(query),
                AccountExchangeData.AccountExchangeProto.parser(), callback);
    }

    public static boolean requestRecycleAccount(long accountId, RequestCallback callback) {
        // Only the account id is set; no page or size is needed.
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(2).setId(accountId).build();
        return HttpClient.getInstance().send(ServerUrls.recycleAccountUrl, BaseProtocol.packQuery(query),
                AccountExchangeData.AccountExchangeProto.parser(), callback);
    }

    public static boolean loadTrades(long gameId, int offset, int count, ResultCallback callback) {
        // Position is set with offset rather than page, so count items are read starting at that
        // offset.
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(1).setId(gameId)
                .setOffset(offset).setSize(count).build();
        return HttpClient.getInstance().send(ServerUrls.accountShopUrl, BaseProtocol.packQuery(query),
                AccountExchangeData.AccountExchangeProto.parser(), ResultCallback.adapt(callback));
    }
}
