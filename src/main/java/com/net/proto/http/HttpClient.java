/*
 * One shared instance queues each request on a pool of daemon threads. There, post writes the body
 * and parses the reply envelope, and toResult maps it to a RequestResult that is posted to the
 * main looper, where its code alone picks onSuccess or onFailure. send returns as soon as the task
 * is queued. Only the executor is shared; each task opens and closes its own connection.
 */
package com.net.proto.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.game.proto.NetProto;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestResult;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.ll.llgame.protocol.BaseProtocol;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * The app's HTTP client. It POSTs the request bytes (an envelope built by BaseProtocol) to the
 * given URL on a background thread and hands the outcome to the callback on the main looper.
 * <p>
 * The reply body is a NetProto.NetReply. Code 0 goes to onSuccess with data = the reply message
 * of the echoed command (BaseProtocol.replyParser), or of the parser the caller gave; any other
 * code goes to onFailure with that code, the server's msg and whatever reply message came. No
 * reply (connection failed, HTTP status not 200, unreadable body) goes to onFailure with code -1
 * and data null.
 */
public final class HttpClient {
    public static final int CODE_NO_REPLY = -1;

    /**
     * This value serves as both the connect and the read timeout, so one slow request can take
     * longer than 15 seconds in total.
     */
    private static final int TIMEOUT_MS = 15000;
    private static final HttpClient INSTANCE = new HttpClient();

    /**
     * The pool starts a thread when none is idle and reuses idle ones; daemon threads do not keep
     * the JVM alive.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "http-client");
        t.setDaemon(true);
        return t;
    });

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    /**
     * Returns false, and sends nothing, when there is no URL or no body.
     */
    public boolean send(String url, byte[] body, RequestCallback callback) {
        return send(url, body, null, callback);
    }

    public boolean sendRequest(String url, byte[] body, RequestCallback callback) {
        return send(url, body, null, callback);
    }

    /**
     * As send, with the reply message read by replyParser whatever command the reply echoes.
     */
    public boolean send(final String url, final byte[] body, final Parser<?> replyParser, final RequestCallback callback) {
        // An empty URL is refused, but an empty body array is still sent.
        if (TextUtils.isEmpty(url) || body == null) {
            return false;
        }
        try {
            executor.execute(() -> {
                final RequestResult result = toResult(post(url, body), replyParser);
                new Handler(Looper.getMainLooper()).post(() -> {
                    // With a null callback the request is still sent and its result is dropped.
                    if (callback == null) {
                        return;
                    }
                    // Only code 0 counts as success; CODE_NO_REPLY and every nonzero server code
                    // go to onFailure.
                    if (result.code == 0) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFailure(result);
                    }
                });
            });
        } catch (RejectedExecutionException e) {
            // When the executor refuses the task, nothing is sent and the callback is never
            // called.
            return false;
        }
        return true;
    }

    private static RequestResult toResult(NetProto.NetReply reply, Parser<?> replyParser) {
        if (reply == null) {
            return new RequestResult(CODE_NO_REPLY, null);
        }
        if (reply.getCode() != 0 && reply.getBody().isEmpty()) {
            // A server error with no body keeps its code and msg without parsing: code 5 with an
            // empty body gives RequestResult(5, null, msg).
            return new RequestResult(reply.getCode(), null, reply.getMsg());
        }
        Object data = parse(reply, replyParser);
        // A body that fails to parse turns any code into CODE_NO_REPLY, so a code 0 reply with a
        // mismatched body ends in onFailure.
        return data == null ? new RequestResult(CODE_NO_REPLY, null)
                : new RequestResult(reply.getCode(), data, reply.getMsg());
    }

    /**
     * Returns null when the body is not a message of the expected type.
     */
    private static Object parse(NetProto.NetReply reply, Parser<?> replyParser) {
        // A parser passed by the caller wins; otherwise the parser is looked up from the command
        // the reply echoes.
        Parser<?> parser = replyParser != null ? replyParser : BaseProtocol.replyParser(reply.getCmd());
        if (parser == null) {
            // With no parser the raw body bytes become the data, never null, so such a reply keeps
            // its code.
            return reply.getBody().toByteArray();
        }
        try {
            return parser.parseFrom(reply.getBody());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    private static NetProto.NetReply post(String url, byte[] body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-protobuf");
            // Fixed-length mode sends a Content-Length of body.length and streams the bytes
            // instead of buffering them.
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // Any status other than 200 counts as no reply; the error body is not read.
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return NetProto.NetReply.parseFrom(readAll(in));
            }
        } catch (IOException e) {
            // Timeouts and an unreadable envelope end here too, since
            // InvalidProtocolBufferException extends IOException.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // read blocks until it has at least one byte or the stream ends, so the loop stops only at
        // the end of the stream.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
