/*
 * Every public builder goes through newEnvelope, which sets the command and body and attaches a
 * session header read from the login state at build time. The buildEnvelope overloads differ only
 * in adding a channel, channel extras or the flag. packRequest and buildRequestPackage are plain
 * aliases of the two-argument form. packQuery turns a QueryRequest into the command-1600 bytes
 * that the request classes post, and replyParser gives the parser for a command's reply.
 */
package com.ll.llgame.protocol;

import com.game.proto.GameProtos;
import com.game.proto.NetProto;
import com.game.proto.UserAccount;
import com.game.proto.XXPBBase;
import com.google.protobuf.ByteString;
import com.google.protobuf.Parser;
import com.ll.llgame.net.header.SessionHeaderProvider;

/**
 * Seals a request message in the envelope the servers read: the command, the request bytes and
 * the caller's session header, plus channel data where a request carries it. The reply to every
 * envelope is a NetProto.NetReply echoing the command; replyParser names the reply message of
 * each command that the senders leave to the HTTP client.
 * <p>
 * Commands: 1205 account requests (AccountProtos.Request, reply UserAccount.AccountProto), 1501
 * game centre (SoftProtos.GameCenterReq, reply GameProtos.GameProto), 1507 common requests
 * (CommonProtos.CommonRequest), 1521 search (SearchProtos.Req), 1600 the request classes'
 * queries (NetProto.QueryRequest; each sender names its reply message).
 */
public class BaseProtocol {
    /**
     * The one command number shared by all request-class queries; they are told apart by the
     * query's type and the URL they are posted to.
     */
    public static final int CMD_QUERY = 1600;

    public BaseProtocol() {
    }

    public static XXPBBase.Envelope buildEnvelope(int type, byte[] body) {
        return newEnvelope(type, body).build();
    }

    public static XXPBBase.Envelope buildEnvelope(int type, byte[] body, long channel) {
        return newEnvelope(type, body).setChannel(channel).build();
    }

    public static XXPBBase.Envelope buildEnvelope(int type, byte[] body, boolean flag) {
        return newEnvelope(type, body).setFlag(flag).build();
    }

    public static XXPBBase.Envelope buildEnvelope(int type, byte[] body, long channel, String channelExtras) {
        return newEnvelope(type, body).setChannel(channel).setChannelExtras(channelExtras).build();
    }

    public static XXPBBase.Envelope packRequest(int type, byte[] body) {
        return buildEnvelope(type, body);
    }

    public static XXPBBase.Envelope buildRequestPackage(int type, byte[] body) {
        return buildEnvelope(type, body);
    }

    /**
     * The envelope bytes of a query of the request classes.
     */
    public static byte[] packQuery(NetProto.QueryRequest query) {
        // Example: a QueryRequest with type 5 and id 42 is serialised, set as the body of an
        // envelope of type 1600, and the whole envelope is serialised again.
        return buildEnvelope(CMD_QUERY, query.toByteArray()).toByteArray();
    }

    /**
     * The reply message of a command, or null when the command has no fixed one.
     */
    public static Parser<?> replyParser(int type) {
        // Only 1205 and 1501 have a fixed reply; 1507, 1521 and 1600 fall through to default and
        // return null, so their senders must name the parser themselves.
        switch (type) {
            case 1205:
                return UserAccount.AccountProto.parser();
            case 1501:
                return GameProtos.GameProto.parser();
            default:
                return null;
        }
    }

    private static XXPBBase.Envelope.Builder newEnvelope(int type, byte[] body) {
        // ByteString.copyFrom copies the array, so changing the caller's bytes afterwards does not
        // change the envelope.
        return XXPBBase.Envelope.newBuilder().setType(type).setBody(ByteString.copyFrom(body))
                .setHeader(SessionHeaderProvider.create());
    }
}
