/*
 * Builds one NetProto.QueryRequest per call for the trade tab's services and posts it with the
 * reply parser each call expects. Most calls go through the private send, which packs the query
 * with BaseProtocol.packQuery. addFavorite alone skips it and passes no parser, so its callback
 * gets only the reply code. Text fields are never left null: a null keyword or remark is sent as
 * an empty string.
 */
package com.ll.llgame.module.exchange.request;

import com.game.proto.AccountExchangeData;
import com.game.proto.NetProto;
import com.game.proto.TradeProto;
import com.game.proto.request.RequestCallback;
import com.ll.llgame.protocol.BaseProtocol;
import com.net.proto.http.HttpClient;

import app.config.ServerUrls;

/**
 * Requests of the 交易 tab, each a NetProto.QueryRequest posted to its service; false means
 * nothing was sent.
 * <pre>
 *   ServerUrls field  type  request (QueryRequest fields)                reply
 *   accountShopUrl    2     goods list (page, size, sort, name=keyword)  AccountExchangeProto (account_list)
 *                     3     top goods                                    AccountExchangeProto (account_list)
 *                     4     goods detail (id=goods)                      TradeProto.AccountInfo
 *                     5     recommended goods (id=goods, page, size)     TradeProto.TradeAccount
 *                     6     counter offers (id=goods, page, size)        TradeProto.CounterOfferList
 *                     7     make a counter offer (id=goods, name=price)  TradeProto.CounterOfferList
 *   accountOrderUrl   1     create an order (id=goods, name=remark)      TradeProto.OrderInfo
 *                     2     an order (name=order id)                     TradeProto.OrderInfo
 *                     3     the user's records (kind=0: all, page, size) TradeProto.TradeRecord
 *   incomeClientUrl   1     income history (page, size)                  TradeProto.TradeRecord
 *   favoriteListUrl   1     add a favorite (id, kind=type)               none: the reply code (1020: off the shelf)
 * Sorts (SearchManager): 0 default, 1 newest first, 2 price low to high, 3 price high to low.
 * </pre>
 * Code 1001 in a reply means the user must log in.
 */
public class GoodsRequests {

    public static boolean requestGoodsList(int page, int size, int sort, String key, RequestCallback callback) {
        // A null key becomes "", which searches without a keyword.
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(2).setPage(page).setSize(size)
                .setSort(sort).setName(key == null ? "" : key).build();
        return send(ServerUrls.accountShopUrl, query, AccountExchangeData.AccountExchangeProto.parser(), callback);
    }

    public static boolean requestTopGoods(RequestCallback callback) {
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(3).build();
        return send(ServerUrls.accountShopUrl, query, AccountExchangeData.AccountExchangeProto.parser(), callback);
    }

    public static boolean requestGoodsDetail(long goodsId, RequestCallback callback) {
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(4).setId(goodsId).build();
        return send(ServerUrls.accountShopUrl, query, TradeProto.AccountInfo.parser(), callback);
    }

    public static boolean requestRecommendGoods(long goodsId, int page, int size, RequestCallback callback) {
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(5).setId(goodsId).setPage(page)
                .setSize(size).build();
        return send(ServerUrls.accountShopUrl, query, TradeProto.TradeAccount.parser(), callback);
    }

    public static boolean requestCounterOffers(long goodsId, int page, int size, RequestCallback callback) {
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(6).setId(goodsId).setPage(page)
                .setSize(size).build();
        return send(ServerUrls.accountShopUrl, query, TradeProto.CounterOfferList.parser(), callback);
    }

    public static boolean commitCounterOffer(long goodsId, String price, RequestCallback callback) {
        // The price goes as a string in the name field, unchanged.
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(7).setId(goodsId).setName(price).build();
        return send(ServerUrls.accountShopUrl, query, TradeProto.CounterOfferList.parser(), callback);
    }

    public static boolean createOrder(long goodsId, String remark, RequestCallback callback) {
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(1).setId(goodsId)
                .setName(remark == null ? "" : remark).build();
        return send(ServerUrls.accountOrderUrl, query, TradeProto.OrderInfo.parser(), callback);
    }

    public static boolean requestOrder(String orderId, RequestCallback callback) {
        // The order id travels in the name field, not in id.
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(2).setName(orderId).build();
        return send(ServerUrls.accountOrderUrl, query, TradeProto.OrderInfo.parser(), callback);
    }

    public static boolean requestRecords(int kind, int page, int size, RequestCallback callback) {
        // RecordPresenter always passes kind 0, all records.
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(3).setKind(kind).setPage(page)
                .setSize(size).build();
        return send(ServerUrls.accountOrderUrl, query, TradeProto.TradeRecord.parser(), callback);
    }

    public static boolean requestIncomeHistory(int page, int size, RequestCallback callback) {
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(1).setPage(page).setSize(size).build();
        return send(ServerUrls.incomeClientUrl, query, TradeProto.TradeRecord.parser(), callback);
    }

    public static boolean addFavorite(long id, int type, RequestCallback callback) {
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(1).setId(id).setKind(type).build();
        // Sent without a parser, so only the reply code comes back; per the table, 1020 means the
        // goods are off the shelf.
        return HttpClient.getInstance().send(ServerUrls.favoriteListUrl, BaseProtocol.packQuery(query), callback);
    }

    private static boolean send(String url, NetProto.QueryRequest query, com.google.protobuf.Parser<?> parser,
                                RequestCallback callback) {
        // Returns HttpClient's answer as is: false means nothing was sent and no callback will
        // run.
        return HttpClient.getInstance().send(url, BaseProtocol.packQuery(query), parser, callback);
    }
}
