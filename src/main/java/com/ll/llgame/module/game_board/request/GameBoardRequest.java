package com.ll.llgame.module.game_board.request;

import com.game.proto.GameBoardProto;
import com.game.proto.NetProto;
import com.game.proto.request.RequestCallback;
import com.ll.llgame.protocol.BaseProtocol;
import com.net.proto.http.HttpClient;

import app.config.ServerUrls;

/**
 * The game-board service (ServerUrls.gameBoardClientUrl): a board with its ranked games, a vote,
 * a share, the past boards. See game_board_proto.proto for the query types.
 */
public class GameBoardRequest {
    public static final int TYPE_BOARD = 1;
    public static final int TYPE_VOTE = 2;
    public static final int TYPE_SHARE = 3;
    public static final int TYPE_HISTORY = 4;

    /** A board (0: the current one); the reply is a GameBoardProto.GameBoardRsp. */
    public static boolean requestGameBoard(long gameBoardId, RequestCallback callback) {
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(TYPE_BOARD).setId(gameBoardId).build();
        return send(query, GameBoardProto.GameBoardRsp.parser(), callback);
    }

    /** Votes for a game of a board; the reply is the board after the vote (GameBoardRsp). */
    public static boolean requestVote(long gameBoardId, long softId, RequestCallback callback) {
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(TYPE_VOTE).setId(softId)
                .setTopicId(gameBoardId).build();
        return send(query, GameBoardProto.GameBoardRsp.parser(), callback);
    }

    /** Shares the comment of a game of a board; the reply is the board after it (GameBoardRsp). */
    public static boolean requestShare(long gameBoardId, long softId, RequestCallback callback) {
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(TYPE_SHARE).setId(softId)
                .setTopicId(gameBoardId).build();
        return send(query, GameBoardProto.GameBoardRsp.parser(), callback);
    }

    /** One page of the past boards, newest first; the reply is a GameBoardProto.GameBoardHistoryRsp. */
    public static boolean requestHistory(int page, int size, RequestCallback callback) {
        NetProto.QueryRequest query = NetProto.QueryRequest.newBuilder().setType(TYPE_HISTORY).setPage(page)
                .setSize(size).build();
        return send(query, GameBoardProto.GameBoardHistoryRsp.parser(), callback);
    }

    private static boolean send(NetProto.QueryRequest query, com.google.protobuf.Parser<?> parser,
                                RequestCallback callback) {
        return HttpClient.getInstance().send(ServerUrls.gameBoardClientUrl, BaseProtocol.packQuery(query),
                parser, callback);
    }
}
