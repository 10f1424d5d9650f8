/*
 * Bridges callers that name their failure handler onError to the RequestCallback the HTTP client
 * calls. adapt returns a RequestCallback that forwards onSuccess and onProgress unchanged and
 * sends onFailure to onError. The same RequestResult object is passed through without copying.
 */
package com.game.proto.net;

import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestResult;

/**
 * A request callback whose failure method is named onError. Replies come on the main thread.
 */
public interface ResultCallback {
    void onSuccess(RequestResult result);

    void onError(RequestResult result);

    void onProgress(int current, int total);

    /**
     * The RequestCallback that the HTTP client calls, forwarding failures to onError.
     */
    static RequestCallback adapt(final ResultCallback callback) {
        // The returned object holds the callback, so a null one fails only when the client calls
        // back.
        return new RequestCallback() {
            @Override
            public void onSuccess(RequestResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(RequestResult result) {
                callback.onError(result);
            }

            @Override
            public void onProgress(int current, int total) {
                callback.onProgress(current, total);
            }
        };
    }
}
