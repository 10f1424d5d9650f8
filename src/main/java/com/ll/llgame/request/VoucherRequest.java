/*
 * Three voucher actions share one path. Each public method fills a QueryRequest with its own type
 * and id, and query packs it and posts it to the voucher URL, where the reply is parsed as a
 * VoucherProto for the callback. Only the list is paged, by page and size. The id is a game id for
 * listing and claiming, but a voucher id for exchanging.
 */
package com.ll.llgame.request;

import com.game.proto.NetProto;
import com.game.proto.VoucherProtoData;
import com.game.proto.request.RequestCallback;
import com.ll.llgame.protocol.BaseProtocol;
import com.net.proto.http.HttpClient;

import app.config.ServerUrls;

/**
 * A game's voucher list, and claiming or exchanging one voucher, posted to the voucher service.
 * The reply is a VoucherProto; false means nothing was sent.
 */
public class VoucherRequest {

    public static boolean requestVoucherList(int page, int size, long gameId, RequestCallback callback) {
        return query(NetProto.QueryRequest.newBuilder().setType(1).setPage(page).setSize(size).setId(gameId), callback);
    }

    public static boolean requestReceiveVoucher(long gameId, RequestCallback callback) {
        return query(NetProto.QueryRequest.newBuilder().setType(2).setId(gameId), callback);
    }

    public static boolean requestExchangeVoucher(long voucherId, RequestCallback callback) {
        return query(NetProto.QueryRequest.newBuilder().setType(3).setId(voucherId), callback);
    }

    /**
     * Callers pass an unfinished builder, which is built here. Every action goes to the same URL
     * and parser and is told apart only by its type field.
     */
    private static boolean query(NetProto.QueryRequest.Builder query, RequestCallback callback) {
        return HttpClient.getInstance().send(ServerUrls.voucherInfoUrl, BaseProtocol.packQuery(query.build()),
                VoucherProtoData.VoucherProto.parser(), callback);
    }
}
