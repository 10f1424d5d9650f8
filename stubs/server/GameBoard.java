// Part of the small replacement of the app's backend: the game-board service (gameBoardClientUrl,
// query command 1600). Boards, ranks, counts and scores are computed from the game boards of its
// data and the votes and shares stored so far.
package server;

import com.game.proto.GameBoardProto;
import com.game.proto.ImageProtos;
import com.game.proto.NetProto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class GameBoard {

    /** Query types (NetProto.QueryRequest.type at gameBoardClientUrl). */
    static final int BOARD = 1;
    static final int VOTE = 2;
    static final int SHARE = 3;
    static final int HISTORY = 4;

    /** Favorite value a vote and a share add. */
    static final int VOTE_FAVORITE = 10;
    static final int SHARE_FAVORITE = 30;

    static final int VOTED_BEFORE = 1020;
    static final int VOTING_CLOSED = 1021;

    /** What requests stored, for the data it was stored against ("board:game" -> uins). */
    private static Catalog storedFor;
    private static final Map<String, Set<Long>> votes = new HashMap<>();
    private static final Map<String, Set<Long>> shares = new HashMap<>();

    private GameBoard() {
    }

    static Backend.Reply handle(NetProto.QueryRequest query, State.User user) {
        if (storedFor != Backend.catalog) {
            storedFor = Backend.catalog;
            votes.clear();
            shares.clear();
        }
        switch (query.getType()) {
            case BOARD: {
                Rec board = query.getId() == 0 ? current() : byId(query.getId());
                return board == null ? Backend.Reply.fail(State.NOT_FOUND, "榜单不存在")
                        : Backend.Reply.of(board(board, user));
            }
            case VOTE:
            case SHARE:
                return change(query, user);
            case HISTORY: {
                GameBoardProto.GameBoardHistoryRsp.Builder rsp = GameBoardProto.GameBoardHistoryRsp.newBuilder();
                for (Rec b : Catalog.page(history(), query.getPage(), query.getSize())) {
                    rsp.addHistory(GameBoardProto.GameBoardHistory.newBuilder()
                            .setGameBoard(info(b)).addAllSoftData(ranked(b, user)));
                }
                return Backend.Reply.of(rsp.build());
            }
            default:
                return null;
        }
    }

    /** A vote (once per user and game) or a share (counted once per user and game) on the current board. */
    private static Backend.Reply change(NetProto.QueryRequest query, State.User user) {
        if (user == null) {
            return Backend.Reply.fail(Backend.CODE_LOGIN_NEEDED, "请先登录");
        }
        Rec board = query.getTopicId() == 0 ? current() : byId(query.getTopicId());
        Rec game = board == null ? null : game(board, query.getId());
        if (game == null) {
            return Backend.Reply.fail(State.NOT_FOUND, "游戏不在榜单中");
        }
        if (board.i64("id") != current().i64("id")) {
            return Backend.Reply.fail(VOTING_CLOSED, "本期榜单已结束");
        }
        String key = board.i64("id") + ":" + game.i64("game");
        if (query.getType() == VOTE) {
            if (voted(board, game, user)) {
                return Backend.Reply.fail(VOTED_BEFORE, "您已经投过票了");
            }
            votes.computeIfAbsent(key, k -> new HashSet<>()).add(user.uin);
        } else {
            shares.computeIfAbsent(key, k -> new HashSet<>()).add(user.uin);
        }
        return Backend.Reply.of(board(board, user));
    }

    /** The current board: the one that started last. */
    private static Rec current() {
        Rec latest = null;
        for (Rec b : Backend.catalog.data.recs("game_board")) {
            if (latest == null || b.i64("start_time") > latest.i64("start_time")) {
                latest = b;
            }
        }
        return latest;
    }

    private static Rec byId(long id) {
        for (Rec b : Backend.catalog.data.recs("game_board")) {
            if (b.i64("id") == id) {
                return b;
            }
        }
        return null;
    }

    /** Every board but the current one, the latest first. */
    private static List<Rec> history() {
        long current = current().i64("id");
        List<Rec> list = new ArrayList<>();
        for (Rec b : Backend.catalog.data.recs("game_board")) {
            if (b.i64("id") != current) {
                list.add(b);
            }
        }
        list.sort((a, b) -> Long.compare(b.i64("start_time"), a.i64("start_time")));
        return list;
    }

    private static Rec game(Rec board, long gameId) {
        for (Rec g : board.recs("game")) {
            if (g.i64("game") == gameId) {
                return g;
            }
        }
        return null;
    }

    private static GameBoardProto.GameBoardRsp board(Rec board, State.User user) {
        List<GameBoardProto.LLXGameBoardSoftData> games = ranked(board, user);
        return GameBoardProto.GameBoardRsp.newBuilder().setGameBoard(info(board)).addAllSoftData(games)
                .setTips(games.isEmpty() ? board.str("tips") : "").build();
    }

    /** A board with its comment count and the average score of its comments (one decimal). */
    private static GameBoardProto.GameBoard info(Rec board) {
        int count = 0;
        double sum = 0;
        for (Rec g : board.recs("game")) {
            for (Rec c : g.recs("comment")) {
                count++;
                sum += c.f32("score");
            }
        }
        float average = count == 0 ? 0 : Math.round(sum / count * 10) / 10f;
        return GameBoardProto.GameBoard.newBuilder().setId(board.i64("id")).setTitle(board.str("title"))
                .setStartTime(board.i64("start_time")).setEndTime(board.i64("end_time"))
                .setCommentCount(count).setAverageScore(average).setVoting(board.i64("id") == current().i64("id")).build();
    }

    /** The games of a board with their counts for the user, highest favorite value first (rank 1). */
    private static List<GameBoardProto.LLXGameBoardSoftData> ranked(Rec board, State.User user) {
        List<GameBoardProto.LLXGameBoardSoftData.Builder> list = new ArrayList<>();
        for (Rec g : board.recs("game")) {
            Rec game = Backend.catalog.games.get(g.i64("game"));
            if (game == null) {
                continue;
            }
            String key = board.i64("id") + ":" + g.i64("game");
            int newVotes = votes.getOrDefault(key, new HashSet<>()).size();
            int newShares = shares.getOrDefault(key, new HashSet<>()).size();
            GameBoardProto.LLXGameBoardSoftData.Builder b = GameBoardProto.LLXGameBoardSoftData.newBuilder()
                    .setSoftData(Games.softDetail(game))
                    .setFavoriteValue(g.i32("favorite_value") + newVotes * VOTE_FAVORITE + newShares * SHARE_FAVORITE)
                    .setVotingPeopleNum(g.i32("voting_people_num") + newVotes)
                    .setCommentNum(g.recs("comment").size())
                    .setVoted(user != null && voted(board, g, user));
            Rec top = null;
            for (Rec c : g.recs("comment")) {
                if (top == null || c.i32("like_count") > top.i32("like_count")) {
                    top = c;
                }
            }
            if (top != null) {
                b.setCommentInfo(GameBoardProto.BoardComment.newBuilder().setId(top.i64("id"))
                        .setContent(top.str("content")).setSourceType(top.i32("source_type"))
                        .setNickName(top.str("nick_name"))
                        .setIcon(ImageProtos.Thumbnail.newBuilder().setUrl(top.str("icon")))
                        .setLikeCount(Community.likeCount(top.i64("id"))));
            }
            list.add(b);
        }
        list.sort((a, b) -> a.getFavoriteValue() != b.getFavoriteValue()
                ? Integer.compare(b.getFavoriteValue(), a.getFavoriteValue())
                : Long.compare(a.getSoftData().getSoftId(), b.getSoftData().getSoftId()));
        List<GameBoardProto.LLXGameBoardSoftData> out = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            out.add(list.get(i).setRank(i + 1).build());
        }
        return out;
    }

    private static boolean voted(Rec board, Rec game, State.User user) {
        return game.longs("voter").contains(user.uin)
                || votes.getOrDefault(board.i64("id") + ":" + game.i64("game"), new HashSet<>()).contains(user.uin);
    }
}
