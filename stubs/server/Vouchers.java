// Part of the small replacement of the app's backend: the voucher service (voucherInfoUrl, query
// command 1600). Lists and claims are computed from the vouchers of its data, their remaining
// counts and the claims stored so far; a voucher's used amount and records from its spends.
package server;

import com.game.proto.LiuLiuXVoucherData;
import com.game.proto.NetProto;
import com.game.proto.ResponseProto;
import com.game.proto.VoucherProto;
import com.game.proto.VoucherProtoData;

import java.util.ArrayList;
import java.util.List;

final class Vouchers {

    /** Query types (NetProto.QueryRequest.type at voucherInfoUrl). */
    static final int LIST = 1;
    static final int RECEIVE = 2;
    static final int EXCHANGE = 3;
    static final int NEW_USER = 4;
    static final int NEW_USER_CLAIMED = 1030;
    static final int DETAIL = 5;
    static final int MINE = 6;
    static final int GUOBI_FUND = 7;
    static final int GAME_FUND = 8;

    private Vouchers() {
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static Backend.Reply handle(NetProto.QueryRequest query, State.User user) {
        switch (query.getType()) {
            case LIST:
                return Backend.Reply.of(list(query, user));
            case RECEIVE:
                if (user == null) {
                    return Backend.Reply.fail(Backend.CODE_LOGIN_NEEDED, "请先登录");
                }
                return Backend.Reply.of(claimGame(query.getId(), user));
            case EXCHANGE:
                if (user == null) {
                    return Backend.Reply.fail(Backend.CODE_LOGIN_NEEDED, "请先登录");
                }
                return Backend.Reply.of(claim(query.getId(), user));
            case NEW_USER:
                if (user == null) {
                    return Backend.Reply.fail(Backend.CODE_LOGIN_NEEDED, "请先登录");
                }
                return Backend.Reply.of(claimNewUser(user));
            case DETAIL:
                return user == null ? Backend.Reply.fail(Backend.CODE_LOGIN_NEEDED, "请先登录") : Backend.Reply.of(detail(query.getId(), user));
            case MINE:
                if (query.getId() != -1) {
                    return Backend.Reply.of(gameVouchers(query, user));
                }
                return user == null ? Backend.Reply.fail(Backend.CODE_LOGIN_NEEDED, "请先登录") : Backend.Reply.of(mine(query, user));
            case GUOBI_FUND:
                return Backend.Reply.of(fund(0));
            case GAME_FUND:
                return Backend.Reply.of(fund(query.getId()));
            default:
                return null;
        }
    }

    /** A voucher's consumption records: the user's spends of it, newest first. */
    private static ResponseProto.Reply detail(long voucherId, State.User user) {
        Rec v = Backend.catalog.vouchers.get(voucherId);
        if (v == null) {
            return ResponseProto.Reply.newBuilder().setResultCode(State.NOT_FOUND).setErrorMsg("代金券不存在").build();
        }
        List<Rec> spends = spends(v, user);
        spends.sort((a, b) -> Long.compare(b.i64("time"), a.i64("time")));
        ResponseProto.RecordList.Builder records = ResponseProto.RecordList.newBuilder();
        for (Rec s : spends) {
            records.addRecords(VoucherProto.ConsumerRecord.newBuilder().setMoney(s.i32("money"))
                    .setTime(s.i64("time")).setTitle(s.str("title")));
        }
        return ResponseProto.Reply.newBuilder().setResultCode(0).setRecordList(records).build();
    }

    /** The user's spends of a voucher (none when not logged in). */
    private static List<Rec> spends(Rec v, State.User user) {
        List<Rec> spends = new ArrayList<>();
        for (Rec s : v.recs("spend")) {
            if (user != null && s.i64("uin") == user.uin) {
                spends.add(s);
            }
        }
        return spends;
    }

    /** One page of the user's claimed vouchers, in use (6) or expired (7). */
    private static ResponseProto.Reply mine(NetProto.QueryRequest query, State.User user) {
        List<Rec> claimed = new ArrayList<>();
        for (Rec v : Backend.catalog.vouchers.values()) {
            if (Backend.state.voucherStatus(user, v, now()) == 3) {
                claimed.add(v);
            }
        }
        ResponseProto.VoucherList.Builder list = ResponseProto.VoucherList.newBuilder();
        for (Rec v : Catalog.page(claimed, query.getPage(), query.getSize())) {
            list.addVoucher(info(v, user).toBuilder().setStatus(now() > v.i64("end_time") ? 7 : 6));
        }
        return ResponseProto.Reply.newBuilder().setResultCode(0).setVoucherList(list.setCount(list.getVoucherCount())).build();
    }

    /** One page of a game's vouchers (id = game) with their state for the user, as on the voucher screen. */
    private static ResponseProto.Reply gameVouchers(NetProto.QueryRequest query, State.User user) {
        ResponseProto.VoucherList.Builder list = ResponseProto.VoucherList.newBuilder();
        for (Rec v : Catalog.page(ofGame(query.getId()), query.getPage(), query.getSize())) {
            list.addVoucher(info(v, user));
        }
        return ResponseProto.Reply.newBuilder().setResultCode(0).setVoucherList(list.setCount(list.getVoucherCount())).build();
    }

    /** The vouchers of a game (and those for any game), new-user vouchers and 果币 cards left out. */
    private static List<Rec> ofGame(long gameId) {
        List<Rec> matching = new ArrayList<>();
        for (Rec v : Backend.catalog.vouchers.values()) {
            if (!v.bool("new_user") && !v.bool("guobi_card") && (v.i64("game_id") == gameId || v.i64("game_id") == 0)) {
                matching.add(v);
            }
        }
        return matching;
    }

    /**
     * Claims every voucher of a game (the game detail's voucher sheet): 0 when at least one was
     * claimed, else the first refusal (1010 claimed before, 1011, 1012, 1015), 1002 for none.
     */
    private static VoucherProtoData.VoucherProto claimGame(long gameId, State.User user) {
        int result = State.NOT_FOUND;
        boolean claimedAny = false;
        for (Rec v : ofGame(gameId)) {
            int r = Backend.state.claimVoucher(user, v, now());
            if (r == State.OK) {
                claimedAny = true;
            } else if (result == State.NOT_FOUND) {
                result = r;
            }
        }
        if (claimedAny) {
            return VoucherProtoData.VoucherProto.newBuilder().setResult(State.OK).build();
        }
        return VoucherProtoData.VoucherProto.newBuilder().setResult(result)
                .setErrMsg(result == State.NOT_FOUND ? "暂无可领代金券" : "").build();
    }

    /** The fund card of a game (0: the 果币 card), or no fund. */
    private static ResponseProto.Reply fund(long gameId) {
        ResponseProto.FundInfo.Builder info = ResponseProto.FundInfo.newBuilder();
        for (Rec f : Backend.catalog.data.recs("fund")) {
            if (f.i64("game_id") == gameId) {
                info.setFund(ResponseProto.Fund.newBuilder().setTitle(f.str("title")).setSubTitle(f.str("sub_title"))
                        .setPrice(f.str("price")).setUrl(f.str("url")));
                break;
            }
        }
        return ResponseProto.Reply.newBuilder().setResultCode(0).setFundInfo(info).build();
    }

    /** A voucher of the data as the client's VoucherInfo, with its state and used amount for the user. */
    static VoucherProto.VoucherInfo info(Rec v, State.User user) {
        int used = 0;
        for (Rec s : spends(v, user)) {
            used += s.i32("money");
        }
        VoucherProto.VoucherInfo.Builder b = VoucherProto.VoucherInfo.newBuilder()
                .setId(v.i64("id")).setVoucherId(v.i64("id"))
                .setName(v.str("name")).setTitle(v.str("name")).setDesc(v.str("desc"))
                .setGiftDesc("满" + v.i32("min_spend") + "减" + v.i32("amount"))
                .setMoney(v.i32("amount")).setFaceValue(v.i32("amount")).setUsedValue(used).setMinOrderAmount(v.i32("min_spend"))
                .setStartTime(v.i64("start_time")).setEndTime(v.i64("end_time")).setExpireTime(v.i64("end_time"))
                .setVipLevel(v.i32("vip_level")).setGuobiCard(v.bool("guobi_card"))
                .setStatus(Backend.state.voucherStatus(user, v, now()));
        Rec game = Backend.catalog.games.get(v.i64("game_id"));
        String gameName = game != null ? game.str("name") : "全部游戏";
        b.addGame(VoucherProto.GameItem.newBuilder().setGameName(gameName));
        b.addApplicableGames(VoucherProto.ApplicableGame.newBuilder().setName(gameName));
        return b.build();
    }

    /** A game's vouchers (id = game; 0 lists the vouchers for any game), one page. */
    private static VoucherProtoData.VoucherProto list(NetProto.QueryRequest query, State.User user) {
        List<Rec> matching = ofGame(query.getId());
        List<Rec> page = query.getSize() > 0 ? Catalog.page(matching, query.getPage(), query.getSize()) : matching;
        VoucherProtoData.VoucherListRes.Builder res = VoucherProtoData.VoucherListRes.newBuilder();
        for (Rec v : page) {
            res.addVouchers(info(v, user));
        }
        return VoucherProtoData.VoucherProto.newBuilder().setResult(0).setVoucherListRes(res).build();
    }

    private static VoucherProtoData.VoucherProto claim(long voucherId, State.User user) {
        Rec v = Backend.catalog.vouchers.get(voucherId);
        if (v == null) {
            return VoucherProtoData.VoucherProto.newBuilder().setResult(State.NOT_FOUND).setErrMsg("代金券不存在").build();
        }
        int result = Backend.state.claimVoucher(user, v, now());
        VoucherProtoData.VoucherProto.Builder reply = VoucherProtoData.VoucherProto.newBuilder().setResult(result);
        if (result == State.OK) {
            reply.setReceiveVoucherRes(VoucherProtoData.ReceiveVoucherRes.newBuilder()
                    .addVoucherRemain(VoucherProtoData.VoucherRemain.newBuilder()
                            .setCount(Backend.state.voucherRemaining.get(voucherId))));
        }
        return reply.build();
    }

    /** The new-user vouchers of the discover guide, all at once; 1010 once they were claimed. */
    private static LiuLiuXVoucherData.LiuLiuXVoucherProto claimNewUser(State.User user) {
        if (claimedNewUserVouchers(user)) {
            // The app's code for a new-user gift taken already (AccountManager.VoucherCallback: 1030).
            return LiuLiuXVoucherData.LiuLiuXVoucherProto.newBuilder().setResult(NEW_USER_CLAIMED)
                    .setErrMsg("您已经领取过新人礼包了").build();
        }
        int result = State.NOT_FOUND;
        for (Long id : Backend.catalog.data.rec("new_user").longs("voucher")) {
            Rec v = Backend.catalog.vouchers.get(id);
            if (v != null) {
                int r = Backend.state.claimVoucher(user, v, now());
                if (result != State.OK) {
                    result = r;
                }
            }
        }
        return LiuLiuXVoucherData.LiuLiuXVoucherProto.newBuilder().setResult(result)
                .setErrMsg(result == State.OK ? "" : "新人礼包已领完").build();
    }

    /** Whether the user has claimed any new-user voucher of the guide (false when not logged in). */
    static boolean claimedNewUserVouchers(State.User user) {
        if (user == null || !Backend.catalog.data.has("new_user")) {
            return false;
        }
        for (Long id : Backend.catalog.data.rec("new_user").longs("voucher")) {
            Rec v = Backend.catalog.vouchers.get(id);
            if (v != null && Backend.state.voucherStatus(user, v, now()) == 3) {
                return true;
            }
        }
        return false;
    }
}
