/*
 * Builds one gift-centre query that carries the app id, offset, size and page together, and posts
 * it in the common envelope. The package name is optional and is set only when it is non-null,
 * because the protobuf setter takes no null. @JvmStatic lets Java call requestGameGifts as a
 * static method.
 */
package com.ll.llgame.request

import app.config.ServerUrls
import com.game.proto.GameGiftData
import com.game.proto.NetProto
import com.game.proto.request.RequestCallback
import com.ll.llgame.protocol.BaseProtocol
import com.net.proto.http.HttpClient

/**
 * A game's gifts, one page, from the gift centre. The reply is a GameGiftProto; false means
 * nothing was sent.
 */
object GiftRequest {

    @JvmStatic
    fun requestGameGifts(pkgName: String?, appId: Long, offset: Int, size: Int, page: Int, callback: RequestCallback): Boolean {
        val query = NetProto.QueryRequest.newBuilder().setType(1).setId(appId)
                .setOffset(offset).setSize(size).setPage(page)
        if (pkgName != null) {
            query.setName(pkgName)
        }
        return HttpClient.getInstance().send(ServerUrls.giftCenterUrl, BaseProtocol.packQuery(query.build()),
                GameGiftData.GameGiftProto.parser(), callback)
    }
}
