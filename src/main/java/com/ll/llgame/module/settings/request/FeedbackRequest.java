/*
 * Packs one feedback into a request package with command CMD_FEEDBACK and hands it to the shared
 * HTTP client, aimed at the report URL. The client parses the reply as a FeedbackRes and passes
 * the result to the caller's callback.
 */
package com.ll.llgame.module.settings.request;

import com.game.proto.FeedbackProto;
import com.game.proto.request.RequestCallback;
import com.ll.llgame.protocol.BaseProtocol;
import com.net.proto.http.HttpClient;

import app.config.ServerUrls;

/**
 * Sends one feedback; the reply is a FeedbackRes. False means nothing was sent.
 */
public final class FeedbackRequest {
    public static final int CMD_FEEDBACK = 1901;

    private FeedbackRequest() {
    }

    public static boolean requestFeedback(FeedbackProto.XXFeedBackType type, String content, String contact,
                                          RequestCallback callback) {
        // Protobuf builder setters reject null, so callers must pass non-null content and contact;
        // the callers shown pass EditText text.
        FeedbackProto.FeedbackReq req = FeedbackProto.FeedbackReq.newBuilder().setType(type)
                .setContent(content).setContact(contact).build();
        // The return value is the client's send result. When it is false the callback is never
        // called, so callers must report the failure themselves.
        return HttpClient.getInstance().send(ServerUrls.reportMsgUrl,
                BaseProtocol.buildRequestPackage(CMD_FEEDBACK, req.toByteArray()).toByteArray(),
                FeedbackProto.FeedbackRes.parser(), callback);
    }
}
