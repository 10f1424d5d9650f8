/*
 * Each public method fills in a different query type and hands it to query. That method builds the
 * request, packs the envelope, posts it to the voucher URL and adapts the Callback to the HTTP
 * client's callback type. All four requests share the Reply parser, so the caller knows which
 * answer arrived only from the request it made.
 */
package com.ll.llgame.network;

import com.game.proto.NetProto;
import com.game.proto.ResponseProto;
import com.ll.llgame.protocol.BaseProtocol;
import com.net.proto.http.HttpClient;
import com.protocol.data.request.Callback;

import app.config.ServerUrls;

/**
 * Voucher and fund queries of the voucher pages, posted to the voucher service. The reply is a
 * ResponseProto.Reply; false means nothing was sent.
 */
public class VoucherApi {

    /**
     * A voucher's face value, used value and consumption records.
     */
    public static boolean requestVoucherDetail(long voucherId, Callback callback) {
        return query(NetProto.QueryRequest.newBuilder().setType(5).setId(voucherId), callback);
    }

    /**
     * One page of the user's vouchers; appId -1 means the vouchers of every game.
     */
    public static boolean requestVouchers(int page, int limit, long appId, Callback callback) {
        // page and limit are sent as page and size; for example, page 2, limit 20, appId -1 asks
        // for the second page of 20 across every game.
        return query(NetProto.QueryRequest.newBuilder().setType(6).setPage(page).setSize(limit).setId(appId), callback);
    }

    public static boolean requestGuobiFund(Callback callback) {
        return query(NetProto.QueryRequest.newBuilder().setType(7), callback);
    }

    public static boolean requestGameFund(long appId, Callback callback) {
        // The app id goes into the same id field that holds the voucher id in the detail query;
        // type 8 tells the two apart.
        return query(NetProto.QueryRequest.newBuilder().setType(8).setId(appId), callback);
    }

    private static boolean query(NetProto.QueryRequest.Builder query, Callback callback) {
        return HttpClient.getInstance().send(ServerUrls.voucherInfoUrl, BaseProtocol.packQuery(query.build()),
                ResponseProto.Reply.parser(), Callback.adapt(callback));
    }
}
