/*
 * A plain holder with public, mutable fields; getCode returns the same value as the code field.
 */
package com.protocol.data.request;

/**
 * The outcome of a voucher request: the server's code and the reply message.
 */
public class Result {
    public Object data;
    public int code;

    public Result(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }
}
