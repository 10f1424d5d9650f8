package com.network.protocol.client;

import com.game.proto.request.RequestCallback;

/**
 * The callback the search requests take: a RequestCallback whose result data is the search
 * reply.
 */
public interface NetCallback extends RequestCallback {
}
