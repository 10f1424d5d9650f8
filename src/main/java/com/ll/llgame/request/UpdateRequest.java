/*
 * Packs a query holding the app's version name and posts it to the update URL through the shared
 * HttpClient, which parses the reply as an UpdateResponse for the callback.
 */
package com.ll.llgame.request;

import com.game.proto.NetProto;
import com.game.proto.UpdateProto;
import com.game.proto.request.RequestCallback;
import com.ll.llgame.protocol.BaseProtocol;
import com.net.proto.http.HttpClient;

import app.config.ServerUrls;

/**
 * The update check: asks the update service about the given app version. The reply is an
 * UpdateProto.UpdateResponse; false means nothing was sent.
 */
public class UpdateRequest {

    public static boolean requestCheckUpdate(String versionName, RequestCallback callback) {
        NetProto.QueryRequest.Builder query = NetProto.QueryRequest.newBuilder().setType(1);
        // With a null version name, the query is sent with only its type set.
        if (versionName != null) {
            query.setVersion(versionName);
        }
        return HttpClient.getInstance().send(ServerUrls.updateUrl, BaseProtocol.packQuery(query.build()),
                UpdateProto.UpdateResponse.parser(), callback);
    }
}
