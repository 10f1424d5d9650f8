// Part of the small replacement of the app's backend: a game's community services (query command
// 1600), computed from stubs/data/community.txtpb and from what earlier requests stored (likes,
// open-server subscriptions), and the community counts of the game detail page.
//   community/ll_game_comment              1 comments (sort 1 newest, 2 hot; id=app, page, size)
//                                          3 like one (id=comment, kind=the liked target's type)
//   page/ll_gift_center                    1 a game's gifts of one kind (id=app, offset, size, page=kind 1|2)
//   page/ll_activity_center                1 a game's activities  2 its news (id=app, offset, size)
//                                          (offset: the page index the list's adapter asks for, in pages of size)
//   community/question_and_answer_client   1 Q&A tags  2 questions (id=game, offset, size)
//   community/ll_game_strategy_client      1 strategies (topic_id=game, name=keyword, offset=page index, size)
//   page/ll_opentest_info                  1 subscribe to the open-server remind (id=game)
package server;

import com.game.proto.ActivityData;
import com.game.proto.BannerProto;
import com.game.proto.CommentProto;
import com.game.proto.CommentProtos;
import com.game.proto.GameDetailProto;
import com.game.proto.GameGiftData;
import com.game.proto.GameInfoProto;
import com.game.proto.ImageProtos;
import com.game.proto.NetProto;
import com.game.proto.OpenServiceData;
import com.game.proto.QaProto;
import com.game.proto.ServerProto;
import com.game.proto.StrategyProto;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Community {

    /** Comment query types and sorts. */
    static final int COMMENT_LIST = 1;
    static final int COMMENT_LIKE = 3;
    static final int SORT_TIME = 1;
    static final int SORT_HOT = 2;

    /** Activity kinds (Activity.kind) and query types. */
    static final int ACTIVITY = 1;
    static final int NEWS = 2;

    static final int QA_TAGS = 1;
    static final int QA_QUESTIONS = 2;

    static final int LIKED_BEFORE = 1020;
    static final int SUBSCRIBED_BEFORE = 1020;

    /** A comment of the data, with its like count as it stands. */
    private static final class Comment {
        long id;
        long game;
        long uin;
        String nickName;
        String avatar;
        int level;
        String content;
        long time;
        int likeCount;
        boolean essence;
        int rewardType;
        final Set<Long> likers = new HashSet<>();
    }

    /** What requests stored, for the data it was stored against. */
    private static Catalog storedFor;
    private static final List<Comment> comments = new ArrayList<>();
    private static final Map<Long, Set<Long>> subscriptions = new HashMap<>();

    private Community() {
    }

    /** Starts over with the comments of the data when the server was (re)started. */
    private static void load() {
        if (storedFor == Backend.catalog) {
            return;
        }
        storedFor = Backend.catalog;
        comments.clear();
        subscriptions.clear();
        for (Rec r : Backend.catalog.data.recs("game_comment")) {
            Comment c = new Comment();
            c.id = r.i64("id");
            c.game = r.i64("game");
            c.uin = r.i64("uin");
            c.nickName = r.str("nick_name");
            c.avatar = r.str("avatar");
            c.level = r.i32("level");
            c.content = r.str("content");
            c.time = r.i64("time");
            c.likeCount = r.i32("like_count");
            c.essence = r.bool("essence");
            c.rewardType = r.i32("reward_type");
            comments.add(c);
        }
        // The game board's comments are liked on this service too; they belong to no game's list.
        for (Rec b : Backend.catalog.data.recs("game_board")) {
            for (Rec g : b.recs("game")) {
                for (Rec r : g.recs("comment")) {
                    Comment c = new Comment();
                    c.id = r.i64("id");
                    c.nickName = r.str("nick_name");
                    c.avatar = r.str("icon");
                    c.content = r.str("content");
                    c.likeCount = r.i32("like_count");
                    comments.add(c);
                }
            }
        }
    }

    /** The like count of a comment as it stands. */
    static int likeCount(long id) {
        load();
        for (Comment c : comments) {
            if (c.id == id) {
                return c.likeCount;
            }
        }
        return 0;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- comments ----

    static Backend.Reply comments(NetProto.QueryRequest query, State.User user) {
        load();
        switch (query.getType()) {
            case COMMENT_LIST: {
                long game = gameOf(query.getId(), query.getName());
                List<Comment> list = commentsOf(game);
                if (query.getSort() == SORT_TIME) {
                    list.sort(Comparator.comparingLong((Comment c) -> c.time).reversed());
                } else {
                    // Hot: essence comments first, then most liked, then newest.
                    list.sort((a, b) -> a.essence != b.essence ? (a.essence ? -1 : 1)
                            : a.likeCount != b.likeCount ? Integer.compare(b.likeCount, a.likeCount)
                            : Long.compare(b.time, a.time));
                }
                CommentProtos.CommentListRes.Builder res = CommentProtos.CommentListRes.newBuilder();
                for (Comment c : Catalog.page(list, query.getPage(), query.getSize())) {
                    res.addComments(info(c));
                }
                return Backend.Reply.of(CommentProtos.CommentProto.newBuilder().setResult(0).setCommentListRes(res).build());
            }
            case COMMENT_LIKE: {
                if (user == null) {
                    return Backend.Reply.fail(Backend.CODE_LOGIN_NEEDED, "请先登录");
                }
                Comment c = null;
                for (Comment x : comments) {
                    if (x.id == query.getId()) {
                        c = x;
                    }
                }
                if (c == null) {
                    return Backend.Reply.of(CommentProtos.CommentProto.newBuilder().setResult(State.NOT_FOUND).build());
                }
                if (!c.likers.add(user.uin)) {
                    return Backend.Reply.fail(LIKED_BEFORE, "已经赞过了");
                }
                c.likeCount++;
                return Backend.Reply.of(CommentProtos.CommentProto.newBuilder().setResult(0)
                        .setCommentListRes(CommentProtos.CommentListRes.newBuilder().addComments(info(c))).build());
            }
            default:
                return null;
        }
    }

    private static List<Comment> commentsOf(long game) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.game == game) {
                list.add(c);
            }
        }
        return list;
    }

    private static CommentProto.CommentInfo info(Comment c) {
        CommentProto.CommentInfo.Builder b = CommentProto.CommentInfo.newBuilder()
                .setCommentId(c.id).setUin(c.uin).setUserName(c.nickName)
                .setUser(CommentProto.CommentUser.newBuilder().setNickName(c.nickName)
                        .setAvatar(ImageProtos.Thumbnail.newBuilder().setUrl(c.avatar)))
                .setIcon(ImageProtos.Thumbnail.newBuilder().setUrl(c.avatar))
                .setLevel(c.level).setContent(c.content)
                .setCreateTime(c.time).setTime((int) c.time)
                .setLikeCount(c.likeCount)
                .addFlags(c.essence ? 1 : 0);
        if (c.rewardType > 0) {
            b.setReward(CommentProto.RewardInfo.getDefaultInstance()).setRewardType(c.rewardType);
        }
        return b.build();
    }

    /** The game of a request: by id, else by package name. 0 when neither names a game. */
    private static long gameOf(long id, String pkgName) {
        if (Backend.catalog.games.containsKey(id)) {
            return id;
        }
        for (Rec g : Backend.catalog.games.values()) {
            if (!pkgName.isEmpty() && g.str("package_name").equals(pkgName)) {
                return g.i64("id");
            }
        }
        return 0;
    }

    // ---- gifts, activities ----

    static Backend.Reply gifts(NetProto.QueryRequest query) {
        long game = gameOf(query.getId(), query.getName());
        // page is the gift kind the welfare tab shows: 1 ordinary, 2 recharge (a gift without kind is 1).
        List<Rec> list = new ArrayList<>();
        for (Rec g : of("gift", game)) {
            if (Math.max(1, g.i32("kind")) == query.getPage()) {
                list.add(g);
            }
        }
        GameGiftData.GiftListRes.Builder res = GameGiftData.GiftListRes.newBuilder();
        for (Rec g : Catalog.page(list, query.getOffset(), query.getSize())) {
            res.addGifts(GameGiftData.GiftInfo.newBuilder().setId(g.i64("id")).setName(g.str("name"))
                    .setContent(g.str("content")).setRemainCount(g.i32("remaining")).setTotalCount(g.i32("total")));
        }
        return Backend.Reply.of(GameGiftData.GameGiftProto.newBuilder().setResult(0).setGiftListRes(res).build());
    }

    static Backend.Reply activities(NetProto.QueryRequest query) {
        if (query.getType() != ACTIVITY && query.getType() != NEWS) {
            return null;
        }
        List<Rec> list = activitiesOf(gameOf(query.getId(), ""), query.getType());
        ActivityData.ActivityListRes.Builder res = ActivityData.ActivityListRes.newBuilder();
        for (Rec a : Catalog.page(list, query.getOffset(), query.getSize())) {
            res.addActivities(ServerProto.ServerInfo.newBuilder().setId(a.i64("id")).setTitle(a.str("title"))
                    .setTagName(a.str("tag_name")).setUrl(a.str("url")).setTime(a.i64("time")));
        }
        ActivityData.ActivityProto.Builder reply = ActivityData.ActivityProto.newBuilder().setResult(0);
        if (query.getType() == ACTIVITY) {
            reply.setGameActivityRes(res);
        } else {
            reply.setActivityListRes(res);
        }
        return Backend.Reply.of(reply.build());
    }

    /** A game's activities of a kind, newest first. */
    private static List<Rec> activitiesOf(long game, int kind) {
        List<Rec> list = new ArrayList<>();
        for (Rec a : of("activity", game)) {
            if (a.i32("kind") == kind) {
                list.add(a);
            }
        }
        list.sort((a, b) -> Long.compare(b.i64("time"), a.i64("time")));
        return list;
    }

    /** The records of a StubData list that belong to a game, in data order. */
    private static List<Rec> of(String field, long game) {
        List<Rec> list = new ArrayList<>();
        for (Rec r : Backend.catalog.data.recs(field)) {
            if (r.i64("game") == game) {
                list.add(r);
            }
        }
        return list;
    }

    // ---- Q&A, strategies ----

    static Backend.Reply qa(NetProto.QueryRequest query) {
        long game = query.getId();
        QaProto.QaResponse.Builder rsp = QaProto.QaResponse.newBuilder().setCode(0);
        switch (query.getType()) {
            case QA_TAGS: {
                QaProto.QaTags.Builder tags = QaProto.QaTags.newBuilder();
                for (Rec t : of("qa_tag", game)) {
                    tags.addTags(GameInfoProto.TagInfo.newBuilder().setId(t.i64("id")).setName(t.str("name")));
                }
                return Backend.Reply.of(rsp.setTags(tags).build());
            }
            case QA_QUESTIONS: {
                List<Rec> list = of("game_question", game);
                list.sort((a, b) -> Long.compare(b.i64("time"), a.i64("time")));
                QaProto.QaQuestions.Builder questions = QaProto.QaQuestions.newBuilder();
                int from = Math.max(0, query.getOffset());
                for (int i = from; i < list.size() && i < from + query.getSize(); i++) {
                    Rec q = list.get(i);
                    questions.addList(GameInfoProto.GameInfo.newBuilder().setId(q.i64("id")).setTitle(q.str("title"))
                            .setAnswerCount(q.i32("answer_count")).setUrl(q.str("url")));
                }
                return Backend.Reply.of(rsp.setQuestions(questions).build());
            }
            default:
                return null;
        }
    }

    /** A game's strategies (topic_id = game) whose title holds the keyword, newest first. */
    static Backend.Reply strategies(NetProto.QueryRequest query) {
        if (query.getType() != 1) {
            return null;
        }
        String key = query.getName().trim().toLowerCase(Locale.ROOT);
        List<Rec> list = new ArrayList<>();
        for (Rec s : of("strategy", query.getTopicId())) {
            if (key.isEmpty() || s.str("title").toLowerCase(Locale.ROOT).contains(key)) {
                list.add(s);
            }
        }
        list.sort((a, b) -> Long.compare(b.i64("time"), a.i64("time")));
        StrategyProto.StrategyList.Builder res = StrategyProto.StrategyList.newBuilder();
        for (Rec s : Catalog.page(list, query.getOffset(), query.getSize())) {
            res.addList(StrategyProto.StrategyInfo.newBuilder().setId(s.i64("id")).setTitle(s.str("title"))
                    .setUrl(s.str("url")).setTime(s.i64("time")));
        }
        return Backend.Reply.of(StrategyProto.StrategyResponse.newBuilder().setCode(0).setStrategyList(res).build());
    }

    // ---- open-server remind ----

    /** Subscribes the user to a game's next server opening, once. */
    static Backend.Reply subscribe(NetProto.QueryRequest query, State.User user) {
        load();
        if (query.getType() != 1) {
            return null;
        }
        if (user == null) {
            return Backend.Reply.fail(Backend.CODE_LOGIN_NEEDED, "请先登录");
        }
        OpenServiceData.OpenServiceProto.Builder rsp = OpenServiceData.OpenServiceProto.newBuilder();
        Rec server = openServer(gameOf(query.getId(), ""));
        if (server == null) {
            return Backend.Reply.of(rsp.setResult(State.NOT_FOUND).setMsg("该游戏暂无开服信息").build());
        }
        if (opened(server)) {
            return Backend.Reply.of(rsp.setResult(State.NOT_FOUND).setMsg("该服已开启").build());
        }
        if (!subscriptions.computeIfAbsent(user.uin, k -> new HashSet<>()).add(server.i64("game"))) {
            return Backend.Reply.of(rsp.setResult(SUBSCRIBED_BEFORE).setMsg("已设置开服提醒").build());
        }
        return Backend.Reply.of(rsp.setResult(0).setMsg("开服提醒设置成功").build());
    }

    private static Rec openServer(long game) {
        List<Rec> list = of("open_server", game);
        return list.isEmpty() ? null : list.get(0);
    }

    private static boolean opened(Rec server) {
        return server.i64("open_time") > 0 && server.i64("open_time") <= now();
    }

    // ---- what the game detail page reads ----

    /** The community counts and open-server info of a game, into its GameSoftDetail. */
    static void fillDetail(GameDetailProto.GameSoftDetail.Builder b, long game) {
        load();
        b.setCommentInfo(GameDetailProto.CommentInfo.newBuilder().setCount(commentsOf(game).size()))
                .setActivityInfo(GameDetailProto.ActivityInfo.newBuilder().setCount(activitiesOf(game, ACTIVITY).size()))
                .setGiftInfo(GameDetailProto.GiftInfo.newBuilder().setCount(of("gift", game).size()))
                .setExchangeInfo(GameDetailProto.ExchangeInfo.newBuilder().setCount(Goods.onSaleCount(game)));
        Rec server = openServer(game);
        if (server != null) {
            b.setOpenServiceInfo(GameDetailProto.OpenServiceInfo.newBuilder().setServerName(server.str("server_name"))
                    .setOpenType(server.i32("open_type")).setOpenStatus(opened(server) ? 1 : 0)
                    .setOpenTime(server.i64("open_time"))
                    // The game lists read type (1: opens on demand) and time mode (1: a set date and time).
                    .setType(server.i32("open_type")).setTimeMode(server.i64("open_time") > 0 ? 1 : 0));
        }
    }

    /** The gift count, community tab (banner, strategy and Q&A pages) and news count of a game. */
    static void fillExtra(GameDetailProto.GameExtraInfo.Builder extra, long game) {
        GameDetailProto.CommunityInfo.Builder community = GameDetailProto.CommunityInfo.newBuilder()
                .setCount(of("strategy", game).size() + of("game_question", game).size());
        List<Rec> info = of("community", game);
        if (!info.isEmpty()) {
            Rec c = info.get(0);
            community.setIsShowBanner(!c.str("banner_image").isEmpty())
                    .setStrategyUrls(GameDetailProto.UrlInfo.newBuilder().setUrl(c.str("strategy_url")))
                    .setQaUrls(GameDetailProto.UrlInfo.newBuilder().setUrl(c.str("qa_url")));
            if (!c.str("banner_image").isEmpty()) {
                community.setBanner(BannerProto.BannerInfo.newBuilder().setId(game).setTitle(c.str("banner_title"))
                        .setImageUrl(c.str("banner_image"))
                        .setData(BannerProto.ActionInfo.newBuilder().setDataType(c.i32("banner_action"))
                                .setParam(c.str("banner_param")).setUrl(c.str("banner_param"))));
            }
        }
        extra.setGiftCount(of("gift", game).size()).setCommunity(community)
                .setNewsInfo(GameDetailProto.ActivityInfo.newBuilder().setCount(activitiesOf(game, NEWS).size()));
    }
}
