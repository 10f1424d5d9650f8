/*
 * Lets account code take replies as CallbackResult instead of RequestResult. adapt wraps an
 * AccountCallback in the ResponseCallback the senders need. Each success or failure copies only
 * code and data into a new CallbackResult, so msg is dropped. Progress counts pass straight
 * through.
 */
package com.common.proto.callback;

import com.game.proto.request.RequestResult;
import com.net.proto.http.ResponseCallback;

/**
 * Receives the reply of an account request (login, user info, salt) on the main thread.
 */
public interface AccountCallback {
    void onSuccess(CallbackResult result);

    void onFailure(CallbackResult result);

    void onProgress(int current, int total);

    /**
     * The ResponseCallback that the account senders take, handing each outcome on as a
     * CallbackResult.
     */
    static ResponseCallback adapt(final AccountCallback callback) {
        // Each call builds a new wrapper that holds the given callback, so a null callback fails
        // only when a reply arrives.
        return new ResponseCallback() {
            @Override
            public void onSuccess(RequestResult result) {
                callback.onSuccess(new CallbackResult(result.code, result.data));
            }

            @Override
            public void onFailure(RequestResult result) {
                callback.onFailure(new CallbackResult(result.code, result.data));
            }

            @Override
            public void onProgress(int current, int total) {
                callback.onProgress(current, total);
            }
        };
    }
}
