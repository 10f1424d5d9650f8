/*
 * Sends a bare type-4 query to the voucher service, with no id or page. The user is identified
 * only by the session header that BaseProtocol adds to the envelope. The boolean from
 * HttpClient.send is returned unchanged.
 */
package com.ll.llgame.network;

import com.game.proto.LiuLiuXVoucherData;
import com.game.proto.NetProto;
import com.game.proto.request.RequestCallback;
import com.ll.llgame.protocol.BaseProtocol;
import com.net.proto.http.HttpClient;

import app.config.ServerUrls;

/**
 * Claims the new-user voucher for the logged-in user at the voucher service. The reply is a
 * LiuLiuXVoucherProto; false means nothing was sent.
 */
public class AccountRequestHelper {

    public static boolean requestNewUserVoucher(RequestCallback callback) {
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(4).build();
        return HttpClient.getInstance().send(ServerUrls.voucherInfoUrl, BaseProtocol.packQuery(query),
                LiuLiuXVoucherData.LiuLiuXVoucherProto.parser(), callback);
    }
}
