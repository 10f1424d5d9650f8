/*
 * Both public methods go through query and differ only in the query type: 1 for the welfare tab's
 * list and 2 for the news tab's list. The app id, offset and size go into the query unchanged. The
 * envelope is posted to the activity centre URL with ActivityProto as the reply parser.
 */
package com.ll.llgame.request;

import com.game.proto.ActivityData;
import com.game.proto.NetProto;
import com.game.proto.request.RequestCallback;
import com.ll.llgame.protocol.BaseProtocol;
import com.net.proto.http.HttpClient;

import app.config.ServerUrls;

/**
 * A game's activities from the activity centre: the welfare tab's list (gameActivityRes) and the
 * news tab's list (activityListRes). The reply is an ActivityProto; false means nothing was sent.
 */
public class ActivityRequest {

    public static boolean requestGameActivities(long appId, int offset, int size, RequestCallback callback) {
        return query(1, appId, offset, size, callback);
    }

    public static boolean requestActivityList(long appId, int offset, int size, RequestCallback callback) {
        return query(2, appId, offset, size, callback);
    }

    private static boolean query(int type, long appId, int offset, int size, RequestCallback callback) {
        // Paging here is by offset and size, not by page number.
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(type).setId(appId)
                .setOffset(offset).setSize(size).build();
        return HttpClient.getInstance().send(ServerUrls.activityCenterUrl, BaseProtocol.packQuery(query),
                ActivityData.ActivityProto.parser(), callback);
    }
}
