/*
 * Sends two Q&A queries to the same URL: type 1 carries only the game id, and type 2 adds offset
 * and size. Both go through query with QaResponse as the reply parser, and the ResultCallback is
 * adapted to the HTTP client's callback type before sending.
 */
package com.ll.llgame.request;

import com.game.proto.NetProto;
import com.game.proto.QaProto;
import com.game.proto.net.ResultCallback;
import com.ll.llgame.protocol.BaseProtocol;
import com.net.proto.http.HttpClient;

import app.config.ServerUrls;

/**
 * A game's Q&A from the question-and-answer service: its tags, and its questions. The reply is a
 * QaResponse; false means nothing was sent.
 */
public class QaRequests {

    public static boolean loadQa(long gameId, ResultCallback callback) {
        return query(NetProto.QueryRequest.newBuilder().setType(1).setId(gameId), callback);
    }

    public static boolean loadQaWithTags(int offset, int count, long gameId, ResultCallback callback) {
        // count is sent as size; for example, offset 0 and count 10 ask for the first ten.
        return query(NetProto.QueryRequest.newBuilder().setType(2).setOffset(offset).setSize(count).setId(gameId), callback);
    }

    private static boolean query(NetProto.QueryRequest.Builder query, ResultCallback callback) {
        return HttpClient.getInstance().send(ServerUrls.questionAnswerClientUrl, BaseProtocol.packQuery(query.build()),
                QaProto.QaResponse.parser(), ResultCallback.adapt(callback));
    }
}
