package com.ll.llgame.module.message.request;

import com.game.proto.CommentProtos;
import com.game.proto.MyQuestionProto;
import com.game.proto.NetProto;
import com.game.proto.request.RequestCallback;
import com.ll.llgame.protocol.BaseProtocol;
import com.net.proto.http.HttpClient;

import app.config.ServerUrls;

/**
 * The user's comment messages and questions and answers, one page each, from the message service
 * (msgInfoUrl). False means nothing was sent.
 */
public class MyMessageRequest {

    /** Query types at msgInfoUrl (type 1 is the message list of MessageRequest). */
    private static final int TYPE_COMMENTS = 2;
    private static final int TYPE_QUESTIONS = 3;
    private static final int TYPE_ANSWERS = 4;

    /** Reply: CommentProtos.CommentProto. */
    public static boolean requestComments(int page, int size, RequestCallback callback) {
        return send(TYPE_COMMENTS, page, size, CommentProtos.CommentProto.parser(), callback);
    }

    /** Reply: MyQuestionProto.MyQuestionRes (question). */
    public static boolean requestQuestions(int page, int size, RequestCallback callback) {
        return send(TYPE_QUESTIONS, page, size, MyQuestionProto.MyQuestionRes.parser(), callback);
    }

    /** Reply: MyQuestionProto.MyQuestionRes (answer). */
    public static boolean requestAnswers(int page, int size, RequestCallback callback) {
        return send(TYPE_ANSWERS, page, size, MyQuestionProto.MyQuestionRes.parser(), callback);
    }

    private static boolean send(int type, int page, int size, com.google.protobuf.Parser<?> parser,
                                RequestCallback callback) {
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(type).setPage(page).setSize(size).build();
        return HttpClient.getInstance().send(ServerUrls.msgInfoUrl, BaseProtocol.packQuery(query), parser, callback);
    }
}
