/*
 * adapt wraps a Callback as the RequestCallback the HTTP client calls, turning each RequestResult
 * into a Result and passing progress through unchanged.
 */
package com.protocol.data.request;

import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestResult;

/**
 * Receives the reply of a voucher request on the main thread.
 */
public interface Callback {
    void onSuccess(Result result);

    void onFailure(Result result);

    void onProgress(int current, int total);

    /**
     * The RequestCallback that the HTTP client calls, handing each outcome on as a Result.
     */
    static RequestCallback adapt(final Callback callback) {
        // callback must not be null, because every method calls it without a check.
        return new RequestCallback() {
            @Override
            public void onSuccess(RequestResult result) {
                // Result keeps only the code and data; any message the RequestResult also carries
                // is not handed on.
                callback.onSuccess(new Result(result.code, result.data));
            }

            @Override
            public void onFailure(RequestResult result) {
                callback.onFailure(new Result(result.code, result.data));
            }

            @Override
            public void onProgress(int current, int total) {
                callback.onProgress(current, total);
            }
        };
    }
}
