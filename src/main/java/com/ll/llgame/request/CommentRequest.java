/*
 * Two queries posted to the comment service in the common envelope and parsed as CommentProto:
 * type 1 lists comments and type 3 records a like. The list request always carries the app id,
 * sort, page and size. It sets the package name only when it is non-null, because protobuf setters
 * reject null.
 */
package com.ll.llgame.request;

import com.game.proto.CommentProtos;
import com.game.proto.NetProto;
import com.game.proto.request.RequestCallback;
import com.ll.llgame.protocol.BaseProtocol;
import com.net.proto.http.HttpClient;

import app.config.ServerUrls;

/**
 * One page of a game's comments in the given sort order, and a like of one comment (kind = the
 * liked target's type), from the comment service. The reply is a CommentProto; false means
 * nothing was sent.
 */
public class CommentRequest {

    public static boolean requestComments(int sort, String pkgName, long appId, int page, int size, RequestCallback callback) {
        NetProto.QueryRequest.Builder query = NetProto.QueryRequest.newBuilder().setType(1).setSort(sort)
                .setId(appId).setPage(page).setSize(size);
        if (pkgName != null) {
            query.setName(pkgName);
        }
        return HttpClient.getInstance().send(ServerUrls.gameCommentUrl, BaseProtocol.packQuery(query.build()),
                CommentProtos.CommentProto.parser(), callback);
    }

    public static boolean requestLike(int type, long commentId, RequestCallback callback) {
        // The caller's type fills kind and the comment id fills id; the query type is fixed at 3.
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(3).setKind(type).setId(commentId).build();
        return HttpClient.getInstance().send(ServerUrls.gameCommentUrl, BaseProtocol.packQuery(query),
                CommentProtos.CommentProto.parser(), callback);
    }
}
