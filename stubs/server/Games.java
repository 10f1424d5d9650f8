// Part of the small replacement of the app's backend: the game pages (discover home data, inner
// game lists, recommendations, search, game detail), each reply built from the catalogue of its data.
package server;

import com.game.proto.AppProto;
import com.game.proto.BannerProto;
import com.game.proto.GameDetailProto;
import com.game.proto.GameProtos;
import com.game.proto.HomeDataProto;
import com.game.proto.ImageProtos;
import com.game.proto.LiuMaoData;
import com.game.proto.NetProto;
import com.game.proto.RecommendProto;
import com.game.proto.SearchProtos;
import com.game.proto.SoftProtos;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

final class Games {

    /**
     * SearchProtos.Req request types; a keyword search answers pages of SEARCH_PAGE_SIZE (the
     * page size the client's list asks for), hot words are the names of the HOT_WORDS_LIMIT most
     * downloaded games.
     */
    static final int SEARCH_KEYWORD = 1;
    static final int SEARCH_SUGGEST = 3;
    static final int SEARCH_HOT = 5;
    static final int SEARCH_PAGE_SIZE = 15;
    static final int HOT_WORDS_LIMIT = 8;

    /** GameCenterReq types. */
    static final int GAME_DETAIL = 7;
    static final int GAME_EXTRA = 31;

    private Games() {
    }

    /** A game of the data as the client's GameSoftDetail. */
    static GameDetailProto.GameSoftDetail softDetail(Rec g) {
        long id = g.i64("id");
        GameDetailProto.GameSoftDetail.Builder b = GameDetailProto.GameSoftDetail.newBuilder()
                .setId(id).setGameId(id).setAppId(id).setSoftId(id)
                .setBase(AppProto.AppBaseInfo.newBuilder()
                        .setAppId(String.valueOf(id))
                        .setAppName(g.str("name")).setName(g.str("name"))
                        .setPkgName(g.str("package_name")).setPackageName(g.str("package_name"))
                        .setShortDesc(g.str("desc"))
                        .setThumbnail(ImageProtos.Thumbnail.newBuilder().setUrl(g.str("icon")))
                        .setPackageFile(ImageProtos.Thumbnail.newBuilder().setUrl(g.str("download_url"))
                                .setSize(g.i64("size")))
                        .setPackageSize(g.i64("size"))
                        .setGameType(g.i32("game_type")))
                .setDescription(g.str("desc"))
                .setBannerStyle(g.i32("banner_style"));
        for (Long c : g.longs("category")) {
            Rec cat = Backend.catalog.categories.get(c);
            if (cat != null) {
                b.addCategory(GameDetailProto.GameCategory.newBuilder().setName(cat.str("name")));
            }
        }
        for (String t : g.strs("tag")) {
            b.addTags(GameDetailProto.TagInfo.newBuilder().setName(t).setFontColor(Backend.catalog.data.str("tag_font_color"))
                    .setBgColor(Backend.catalog.data.str("tag_bg_color")));
        }
        if (g.i32("reservation_count") > 0) {
            b.setReservationInfo(GameDetailProto.ReservationInfo.newBuilder().setCount(g.i32("reservation_count")));
        }
        if (g.i32("discount") > 0) {
            b.setDiscount(GameDetailProto.DiscountInfo.newBuilder().setValue(g.i32("discount")));
        }
        b.setTryPlayCount(g.i32("try_play_count"));
        Rec rule = Exchange.rule(id);
        if (rule != null) {
            b.setIsSellable(rule.bool("sale_allowed"));
            if (rule.f32("recycle_rate") > 0) {
                b.setRecycleInfo(GameDetailProto.RecycleInfo.newBuilder().setRatio(rule.f32("recycle_rate")));
            }
            // The recharge price ratios that recycling checks: the game's recharge discount (N 折),
            // else full price (1); recycling is offered only at full price.
            float rate = g.i32("discount") > 0 ? g.i32("discount") / 10f : 1;
            b.setDiscount(b.getDiscount().toBuilder().setMinRate(rate).setMaxRate(rate));
        }
        Community.fillDetail(b, id);
        return b.build();
    }

    /** The discover page (gamePageUrl, query type 1). */
    static Backend.Reply home(NetProto.QueryRequest query, State.User user) {
        Rec data = Backend.catalog.data;
        HomeDataProto.HomeData.Builder home = HomeDataProto.HomeData.newBuilder();
        for (Rec b : data.recs("banner")) {
            home.addBanners(BannerProto.BannerInfo.newBuilder().setId(b.i64("id")).setTitle(b.str("title"))
                    .setImageUrl(b.str("image"))
                    .setData(BannerProto.ActionInfo.newBuilder().setDataType(b.i32("action_type")).setParam(b.str("param"))));
        }
        for (Rec e : data.recs("entrance")) {
            home.addEntrances(HomeDataProto.Entrance.newBuilder().setId(e.i64("id")).setTitle(e.str("title"))
                    .setIconUrl(e.str("icon"))
                    .setData(BannerProto.ActionInfo.newBuilder().setDataType(e.i32("action_type")).setParam(e.str("param"))));
        }
        // The new-user guide shows until the user has claimed the new-user vouchers.
        if (data.has("new_user") && !Vouchers.claimedNewUserVouchers(user)) {
            Rec guide = data.rec("new_user");
            HomeDataProto.NewUserVoucherInfo.Builder info = HomeDataProto.NewUserVoucherInfo.newBuilder()
                    .setTitle(guide.str("title")).setDesc(guide.str("desc")).addAllAvatars(guide.strs("avatar"));
            for (Long id : guide.longs("voucher")) {
                Rec v = Backend.catalog.vouchers.get(id);
                if (v != null) {
                    info.addVouchers(Vouchers.info(v, user));
                }
            }
            home.setNewUserVoucherInfo(info);
        }
        // The important game with its video, titled with the game's name; its banner image is the
        // video's cover and the card's background.
        Rec important = Backend.catalog.games.get(data.i64("important_game"));
        if (important != null) {
            home.setRecommendData(HomeDataProto.RecommendData.newBuilder().setRecommendSoft(softDetail(important))
                    .setVideoUrl(important.str("video_url")).setVideoTitle(important.str("name"))
                    .setVideoCoverUrl(important.str("banner_image")).setBackgroundUrl(important.str("banner_image")));
        }
        for (Rec m : data.recs("module")) {
            List<Rec> apps = Backend.catalog.gamesByIds(m.longs("game"));
            RecommendProto.Module.Builder module = RecommendProto.Module.newBuilder().setId(m.i64("id"))
                    .setName(m.str("name")).setDesc(m.str("desc")).setAppCount(apps.size());
            for (Rec g : apps) {
                module.addApps(softDetail(g));
            }
            home.addModules(module);
        }
        for (Long c : data.longs("hot_category")) {
            Rec cat = Backend.catalog.categories.get(c);
            if (cat != null) {
                home.addHotCategories(GameDetailProto.GameCategory.newBuilder().setId(c).setName(cat.str("name")));
            }
        }
        return Backend.Reply.of(HomeDataProto.HomeDataRsp.newBuilder().setCode(0).setHomeData(home).build());
    }

    /**
     * One page of an inner game list (gameListDetailUrl: id = list, or a recommend module whose
     * 更多 lists the module's name and games; page from 0, size).
     */
    static Backend.Reply innerList(NetProto.QueryRequest query) {
        Rec list = Backend.catalog.gameLists.get(query.getId());
        LiuMaoData.GameListRes.Builder res = LiuMaoData.GameListRes.newBuilder();
        if (list != null) {
            res.setTitle(list.str("title")).setShowType(list.i32("show_type")).setTopImage(list.str("top_image"))
                    .setTopDesc(list.str("top_desc"));
        }
        for (Rec m : Backend.catalog.data.recs("module")) {
            if (list == null && m.i64("id") == query.getId()) {
                list = m;
                res.setTitle(m.str("name"));
            }
        }
        if (list == null) {
            return Backend.Reply.of(LiuMaoData.LiuMaoDataProto.newBuilder().setResult(State.NOT_FOUND).build());
        }
        for (Rec g : Catalog.page(Backend.catalog.gamesByIds(list.longs("game")), query.getPage(), query.getSize())) {
            res.addGameInfo(LiuMaoData.GameInfo.newBuilder().setLauncherInfo(softDetail(g))
                    .setExtraData(downloads(g.i64("download_count")) + "人在玩"));
        }
        return Backend.Reply.of(LiuMaoData.LiuMaoDataProto.newBuilder().setResult(0).setGameListRes(res).build());
    }

    /**
     * Games next to a game (highlyRecommendUrl: id = game, offset, size): those sharing most
     * categories and tags with it, then the most downloaded.
     */
    static Backend.Reply recommend(NetProto.QueryRequest query) {
        Rec game = Backend.catalog.games.get(query.getId());
        List<Rec> others = new ArrayList<>();
        for (Rec g : Backend.catalog.games.values()) {
            if (g.i64("id") != query.getId()) {
                others.add(g);
            }
        }
        if (game != null) {
            others.sort((a, b) -> {
                int c = Integer.compare(shared(game, b), shared(game, a));
                return c != 0 ? c : Long.compare(b.i64("download_count"), a.i64("download_count"));
            });
        }
        GameProtos.RecommendRes.Builder res = GameProtos.RecommendRes.newBuilder();
        int from = Math.max(0, query.getOffset());
        for (int i = from; i < others.size() && i < from + query.getSize(); i++) {
            res.addSoftData(softDetail(others.get(i)));
        }
        return Backend.Reply.of(GameProtos.GameProto.newBuilder().setResult(0).setRecommendRes(res).build());
    }

    /**
     * Game centre requests (command 1501): type 7 a game's detail (by soft id, else by package or
     * game name) in game_list_res; type 31 the game's extra data in soft_data_ex_res.
     */
    static Backend.Reply gameCenter(ByteString body) throws InvalidProtocolBufferException {
        SoftProtos.GameCenterReq req = SoftProtos.GameCenterReq.parseFrom(body);
        Rec game;
        switch (req.getType()) {
            case GAME_DETAIL:
                game = find(req.getSoftDetailReq().getSoftId(), req.getSoftDetailReq().getName());
                break;
            case GAME_EXTRA:
                game = find(req.getSoftKeyReq().getSoftId(), req.getSoftKeyReq().getName());
                break;
            default:
                return null;
        }
        GameProtos.GameProto.Builder reply = GameProtos.GameProto.newBuilder();
        if (game == null) {
            return Backend.Reply.of(reply.setResult(State.NOT_FOUND).setErrMsg("游戏不存在").build());
        }
        if (req.getType() == GAME_DETAIL) {
            reply.setGameListRes(GameProtos.GameListRes.newBuilder().addGames(softDetail(game)));
        } else {
            GameDetailProto.GameExtraInfo.Builder extra = GameDetailProto.GameExtraInfo.newBuilder();
            if (game.i32("reservation_count") > 0) {
                extra.setReservationInfo(GameDetailProto.ReservationInfo.newBuilder().setCount(game.i32("reservation_count")));
            }
            Community.fillExtra(extra, game.i64("id"));
            reply.setSoftDataExRes(GameProtos.SoftDataExRes.newBuilder().setSoftDataEx(extra));
        }
        return Backend.Reply.of(reply.setResult(0).build());
    }

    private static Rec find(long softId, String name) {
        if (softId > 0) {
            return Backend.catalog.games.get(softId);
        }
        for (Rec g : Backend.catalog.games.values()) {
            if (g.str("package_name").equals(name) || g.str("name").equals(name)) {
                return g;
            }
        }
        return null;
    }

    /**
     * Search requests: 1 keyword search (one page), 3 suggestions, 5 hot words (the most downloaded
     * games); a GameProto game list each.
     */
    static Backend.Reply search(ByteString body) throws InvalidProtocolBufferException {
        SearchProtos.Req req = SearchProtos.Req.parseFrom(body);
        List<Rec> found;
        switch (req.getRequestType()) {
            case SEARCH_KEYWORD:
                found = Catalog.page(Backend.catalog.search(req.getKeywordSearch().getKeyword()),
                        req.getKeywordSearch().getPageIndex(), SEARCH_PAGE_SIZE);
                break;
            case SEARCH_SUGGEST:
                found = new ArrayList<>();
                for (String name : Backend.catalog.suggest(req.getSuggestKeyword().getKeyword())) {
                    found.add(Backend.catalog.gameByName(name));
                }
                break;
            case SEARCH_HOT:
                found = Catalog.page(Backend.catalog.gamesInCategory(0), 0, HOT_WORDS_LIMIT);
                break;
            default:
                return null;
        }
        GameProtos.GameListRes.Builder res = GameProtos.GameListRes.newBuilder();
        for (Rec g : found) {
            res.addGames(softDetail(g));
        }
        return Backend.Reply.of(GameProtos.GameProto.newBuilder().setResult(0).setGameListRes(res).build());
    }

    private static int shared(Rec a, Rec b) {
        int n = 0;
        for (Long c : a.longs("category")) {
            if (b.longs("category").contains(c)) {
                n++;
            }
        }
        for (String t : a.strs("tag")) {
            if (b.strs("tag").contains(t)) {
                n++;
            }
        }
        return n;
    }

    static String downloads(long count) {
        return count >= 10000 ? String.format("%.1f万", count / 10000.0) : String.valueOf(count);
    }
}
