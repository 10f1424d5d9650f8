package com.net.proto.http;

import com.game.proto.request.RequestCallback;

/**
 * The callback HttpClient.send takes from the account requests: a RequestCallback whose result
 * data is the reply message of the envelope's command.
 */
public interface ResponseCallback extends RequestCallback {
}
