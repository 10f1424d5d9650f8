// Part of the small replacement of the app's backend: the mine tab's page, "my games" with their
// rights, and the discount reports, computed per logged-in user from stubs/data/mine_tab.txtpb
// (who played which game, rights, tasks, reports, server openings, banners) and from the stored state
// (claimed vouchers, the user's balance and VIP level, the messages read).
package server;

import com.game.proto.BannerProto;
import com.game.proto.GameDetailProto;
import com.game.proto.MineTabProto;
import com.game.proto.NetProto;
import com.game.proto.RightsProto;
import com.game.proto.TaskProto;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

final class MineTab {

    /** TaskInfo.status: rewarded, to do, done but not drawn. */
    static final int TASK_REWARDED = 2;
    static final int TASK_TODO = 4;
    static final int TASK_NOT_DRAWN = 8;

    private MineTab() {
    }

    /** A float of the data as the double it was written as (0.3, not 0.30000001). */
    private static double dbl(Rec r, String name) {
        return Double.parseDouble(Float.toString(r.f32(name)));
    }

    /** The user's plays, last played first. */
    private static List<Rec> plays(long uin) {
        List<Rec> list = new ArrayList<>();
        for (Rec p : Backend.catalog.data.recs("play")) {
            if (p.i64("uin") == uin && Backend.catalog.games.containsKey(p.i64("game_id"))) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparingLong((Rec p) -> p.i64("last_login_time")).reversed());
        return list;
    }

    /** channelPageInitUrl type 1: the mine page; counters and games only for a logged-in user. */
    static Backend.Reply minePage(NetProto.QueryRequest query, State.User user) {
        if (query.getType() != 1) {
            return null;
        }
        MineTabProto.MinePageRes.Builder res = MineTabProto.MinePageRes.newBuilder().setLogined(user != null);
        if (user != null) {
            MineTabProto.MineUserCount.Builder count = MineTabProto.MineUserCount.newBuilder()
                    .setVipLevel(user.vipLevel).setBalance(user.balance);
            Set<Long> claimed = Backend.state.claimedVouchers.get(user.uin);
            count.setVoucherCount(claimed == null ? 0 : claimed.size());
            for (Rec s : Backend.catalog.data.recs("stat")) {
                if (s.i64("uin") == user.uin) {
                    count.setGrowthValue(s.i32("growth_value")).setGiftCount(s.i32("gift_count"))
                            .setReservationCount(s.i32("reservation_count"))
                            .setCreditStatus(s.i32("credit_status")).setCreditValue(dbl(s, "credit_value"));
                }
            }
            res.setUser(count).putAllUnread(Messages.unread(user));
            for (Rec p : plays(user.uin)) {
                res.addUserGame(MineTabProto.UserGame.newBuilder()
                        .setGame(Games.softDetail(Backend.catalog.games.get(p.i64("game_id"))))
                        .setLastLoginTime(p.i64("last_login_time")));
            }
        }
        for (Rec t : Backend.catalog.data.recs("task")) {
            int status = TASK_TODO;
            if (user != null && t.longs("rewarded_uin").contains(user.uin)) {
                status = TASK_REWARDED;
            } else if (user != null && t.longs("done_uin").contains(user.uin)) {
                status = TASK_NOT_DRAWN;
            }
            res.addTask(MineTabProto.MineTask.newBuilder().setTitle(t.str("title")).setDesc(t.str("desc"))
                    .setInfo(TaskProto.TaskInfo.newBuilder().setStatus(status)));
        }
        res.setGuideText(Backend.catalog.data.str("guide_text")).setGuideUrl(Backend.catalog.data.str("guide_url"));
        for (Rec b : Backend.catalog.data.recs("mine_banner")) {
            res.addBanner(BannerProto.BannerInfo.newBuilder().setId(b.i64("id")).setTitle(b.str("title"))
                    .setImageUrl(b.str("image"))
                    .setData(BannerProto.ActionInfo.newBuilder().setDataType(b.i32("action_type")).setParam(b.str("param"))));
        }
        return Backend.Reply.of(res.build());
    }

    /** priceProtectUrl type 1: the user's games with their rights and coming server openings. */
    static Backend.Reply myGames(NetProto.QueryRequest query, State.User user, long nowMillis) {
        if (query.getType() != 1) {
            return null;
        }
        if (user == null) {
            return Backend.Reply.fail(Backend.CODE_LOGIN_NEEDED, "请先登录");
        }
        MineTabProto.MyGamesRes.Builder res = MineTabProto.MyGamesRes.newBuilder();
        List<Rec> openings = new ArrayList<>();
        for (Rec p : plays(user.uin)) {
            Rec g = Backend.catalog.games.get(p.i64("game_id"));
            GameDetailProto.GameSoftDetail game = Games.softDetail(g).toBuilder()
                    .setPlayCondition(GameDetailProto.PlayCondition.newBuilder()
                            .setPlayHours(p.i32("play_hours")).setPayAmount(dbl(p, "pay_amount")))
                    .setRecycleInfo(GameDetailProto.RecycleInfo.newBuilder().setRatio(dbl(p, "recycle_ratio")))
                    .setSupportExchange(p.bool("support_exchange"))
                    .build();
            RightsProto.MyRightsGame.Builder rights = RightsProto.MyRightsGame.newBuilder().setGame(game)
                    .setAccountNum(p.i32("account_num")).setLastLoginTime(p.i64("last_login_time"));
            for (Rec r : p.recs("rights")) {
                rights.addRightsItem(RightsProto.RightsItem.newBuilder()
                        .setRealPay(dbl(r, "real_pay")).setProtectPrice(dbl(r, "protect_price")));
            }
            res.addGame(rights);
            for (Rec o : Backend.catalog.data.recs("mine_open_server")) {
                if (o.i64("game_id") == g.i64("id") && o.i64("open_time") >= nowMillis) {
                    openings.add(o);
                }
            }
        }
        openings.sort(Comparator.comparingLong(o -> o.i64("open_time")));
        for (Rec o : openings) {
            res.addOpenServer(MineTabProto.OpenServer.newBuilder()
                    .setAppName(Backend.catalog.games.get(o.i64("game_id")).str("name"))
                    .setServerName(o.str("server_name")).setOpenTime(o.i64("open_time")));
        }
        return Backend.Reply.of(res.build());
    }

    /** reportMsgUrl type 1: the user's discount reports of the game named in the query, newest first. */
    static Backend.Reply discountReports(NetProto.QueryRequest query, State.User user) {
        if (query.getType() != 1) {
            return null;
        }
        if (user == null) {
            return Backend.Reply.fail(Backend.CODE_LOGIN_NEEDED, "请先登录");
        }
        List<Rec> reports = new ArrayList<>();
        for (Rec r : Backend.catalog.data.recs("report")) {
            if (r.i64("uin") == user.uin && r.str("game_name").equals(query.getName())) {
                reports.add(r);
            }
        }
        reports.sort(Comparator.comparingLong((Rec r) -> r.i64("time")).reversed());
        MineTabProto.DiscountReportRes.Builder res = MineTabProto.DiscountReportRes.newBuilder();
        for (Rec r : reports) {
            res.addReport(MineTabProto.DiscountReport.newBuilder().setPlatform(r.str("platform"))
                    .setDiscount(r.str("discount")).setTime(r.i64("time")).setStatus(r.i32("status")));
        }
        return Backend.Reply.of(res.build());
    }
}
