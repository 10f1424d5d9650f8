/*
 * Builds a paged query for one topic's strategies, with an optional name, packs it with
 * BaseProtocol and posts it to the strategy URL. The shared HttpClient parses the reply as a
 * StrategyResponse and hands it to the adapted callback.
 */
package com.ll.llgame.request;

import com.game.proto.NetProto;
import com.game.proto.StrategyProto;
import com.game.proto.net.ResultCallback;
import com.ll.llgame.protocol.BaseProtocol;
import com.net.proto.http.HttpClient;

import app.config.ServerUrls;

/**
 * Strategies of a community topic, from the strategy service. The reply is a StrategyResponse;
 * false means nothing was sent.
 */
public class StrategyRequests {

    public static boolean loadStrategy(int offset, int count, String key, long topicId, ResultCallback callback) {
        NetProto.QueryRequest.Builder query = NetProto.QueryRequest.newBuilder().setType(1).setOffset(offset)
                .setSize(count).setTopicId(topicId);
        // A null key leaves the name field unset, so only the type, paging and topic are sent.
        if (key != null) {
            query.setName(key);
        }
        return HttpClient.getInstance().send(ServerUrls.strategyClientUrl, BaseProtocol.packQuery(query.build()),
                StrategyProto.StrategyResponse.parser(), ResultCallback.adapt(callback));
    }
}
