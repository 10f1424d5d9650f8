/*
 * Removes a favorite through a single shared instance. It sends a query of type 2 with the target
 * id and, as its kind, the favorite type, to the favorite list URL. Success is silent; a failure
 * reply or a request that was never sent shows the no-network toast.
 */
package com.ll.llgame.module.favorite.manager;

import com.game.proto.NetProto;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestResult;
import com.ll.llgame.R;
import com.ll.llgame.protocol.BaseProtocol;
import com.net.proto.http.HttpClient;
import com.xxlib.utils.ToastUtil;

import app.config.ServerUrls;

/**
 * Takes a favorite back (favoriteListUrl, query type 2, id, kind = favorite type).
 */
public class FavoriteHelper {
    private static final FavoriteHelper INSTANCE = new FavoriteHelper();

    public static FavoriteHelper instance() {
        return INSTANCE;
    }

    public void cancel(long id, int type) {
        // The caller's type goes into the query's kind field, while the query type stays fixed at
        // 2.
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(2).setId(id).setKind(type).build();
        boolean sent = HttpClient.getInstance().send(ServerUrls.favoriteListUrl, BaseProtocol.packQuery(query),
                new RequestCallback() {
                    @Override
                    public void onSuccess(RequestResult result) {
                    }

                    @Override
                    public void onFailure(RequestResult result) {
                        ToastUtil.show(R.string.gp_game_no_net);
                    }

                    @Override
                    public void onProgress(int current, int total) {
                    }
                });
        // A false return means the request did not go out, so no callback will come and the toast
        // is shown here instead.
        if (!sent) {
            ToastUtil.show(R.string.gp_game_no_net);
        }
    }
}
