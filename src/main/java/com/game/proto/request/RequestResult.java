/*
 * A plain holder for a reply with public, mutable fields. The two-argument constructor leaves msg
 * null; the three-argument one chains to it and then sets msg.
 */
package com.game.proto.request;

/**
 * The outcome of one request: the server's code (0 when handled, -1 when no reply came) and the
 * reply message, or null when there is none; msg is the server's message with it (a refusal's
 * reason).
 */
public class RequestResult {
    public Object data;
    public int code;
    public String msg;

    public RequestResult(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public RequestResult(int code, Object data, String msg) {
        this(code, data);
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }
}
