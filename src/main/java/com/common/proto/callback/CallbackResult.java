/*
 * Holds an account reply's code and payload in public, mutable fields; the constructor takes the
 * code first, then the payload.
 */
package com.common.proto.callback;

/**
 * The outcome of an account request: the reply (a UserAccount.AccountProto, or null when none
 * came) and the server's code.
 */
public class CallbackResult {
    public Object mResult;
    public int mErrorCode;

    public CallbackResult(int errorCode, Object result) {
        this.mErrorCode = errorCode;
        this.mResult = result;
    }
}
