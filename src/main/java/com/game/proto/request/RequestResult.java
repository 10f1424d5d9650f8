package com.game.proto.request;

/**
 * The outcome of one request: the server's code (0 when handled, -1 when no reply came) and the
 * reply message, or null when there is none.
 */
public class RequestResult {
    public Object data;
    public int code;

    public RequestResult(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }
}
