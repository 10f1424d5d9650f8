/*
 * The callback contract for one request; RequestCallbackWrapper implements it and
 * ResultCallback.adapt produces it for onError-style callers.
 */
package com.game.proto.request;

/**
 * Receives the reply of one request, on the main thread. onSuccess gets a reply the server
 * handled (code 0, data the reply message); onFailure gets everything else: a server code such
 * as 1001 (login needed), or a failed connection (code -1, data null).
 */
public interface RequestCallback {
    void onSuccess(RequestResult result);

    void onFailure(RequestResult result);

    void onProgress(int current, int total);
}
