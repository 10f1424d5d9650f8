// Part of the small replacement of the app's backend: the account exchange of the user's game
// sub-accounts, computed per logged-in user from stubs/data/exchange.txtpb (sub-accounts, each
// game's rules, earlier recycle records) and from what earlier requests stored (sub-accounts put up
// for sale, recycled or redeemed; the user's balance; SMS codes issued to the user's phone).
//   exchange/ll_allow_exchange_game  1 sellable sub-accounts  2 send an SMS code  3 check it (and sell)
//   exchange/ll_recycle_account      1 recycle records  2 recycle or redeem  3 recyclable sub-accounts
package server;

import com.game.proto.AccountExchangeData;
import com.game.proto.AccountTradeProto;
import com.game.proto.GameProto;
import com.game.proto.ImageProtos;
import com.game.proto.NetProto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Exchange {

    /** Reply codes inside the reply messages: 0 done, 1 refused (with a message). */
    static final int DONE = 0;
    static final int REFUSED = 1;

    /** RecycleLog.status. */
    static final int RECYCLED = 1;
    static final int REDEEMED = 2;

    /** A sub-account and where it stands. */
    private static final class Account {
        long id;
        long uin;
        long gameId;
        String name;
        double recharge;
        double consume;
        boolean onSale;
        Log log;
    }

    private static final class Log {
        Account account;
        long time;
        double amount;
        int status;
    }

    private static final Map<Long, Rec> rules = new LinkedHashMap<>();
    private static final Map<Long, Account> accounts = new LinkedHashMap<>();
    private static final List<Log> logs = new ArrayList<>();
    /** The State the stored data belongs to: a new start() of the server starts over. */
    private static State loadedFor;

    private Exchange() {
    }

    /** exchange/ll_allow_exchange_game */
    static synchronized Backend.Reply sale(NetProto.QueryRequest query, State.User user) {
        init();
        if (user == null) {
            return Backend.Reply.fail(Backend.CODE_LOGIN_NEEDED, "请先登录");
        }
        switch (query.getType()) {
            case 1:
                return Backend.Reply.of(groups(user, query, true));
            case 2:
                return sendCode(user);
            case 3:
                return checkCode(user, query);
            default:
                return null;
        }
    }

    /** exchange/ll_recycle_account */
    static synchronized Backend.Reply recycle(NetProto.QueryRequest query, State.User user) {
        init();
        if (user == null) {
            return Backend.Reply.fail(Backend.CODE_LOGIN_NEEDED, "请先登录");
        }
        switch (query.getType()) {
            case 1:
                return records(user, query);
            case 2:
                return recycleOrRedeem(user, query.getId());
            case 3:
                return Backend.Reply.of(groups(user, query, false));
            default:
                return null;
        }
    }

    /**
     * One page of the user's games with sub-accounts that can be sold (sale) or recycled, each with
     * those sub-accounts; id > 0 keeps only that game.
     */
    private static AccountTradeProto.SubAccountReply groups(State.User user, NetProto.QueryRequest query, boolean sale) {
        Map<Long, List<Account>> byGame = new LinkedHashMap<>();
        for (Account a : accounts.values()) {
            Rec rule = rules.get(a.gameId);
            boolean allowed = rule != null && (sale ? rule.bool("sale_allowed") : rule.f32("recycle_rate") > 0);
            if (a.uin == user.uin && a.log == null && !a.onSale && allowed
                    && (query.getId() <= 0 || query.getId() == a.gameId)
                    && Backend.catalog.games.containsKey(a.gameId)) {
                byGame.computeIfAbsent(a.gameId, k -> new ArrayList<>()).add(a);
            }
        }
        AccountTradeProto.SubAccountReply.Builder reply = AccountTradeProto.SubAccountReply.newBuilder().setCode(DONE);
        List<Long> gameIds = Catalog.page(new ArrayList<>(byGame.keySet()), query.getPage(), query.getSize());
        for (Long gameId : gameIds) {
            List<Account> list = byGame.get(gameId);
            Rec game = Backend.catalog.games.get(gameId);
            Rec rule = rules.get(gameId);
            double consumed = 0;
            for (Account a : list) {
                consumed += a.consume;
            }
            double required = dbl(rule, "sale_required_money");
            AccountTradeProto.SubAccountGroup.Builder g = AccountTradeProto.SubAccountGroup.newBuilder()
                    .setGame(AccountTradeProto.TradeGame.newBuilder().setId(gameId)
                            .setBaseInfo(AccountTradeProto.TradeGameBase.newBuilder().setName(game.str("name"))
                                    .setIcon(ImageProtos.Thumbnail.newBuilder().setUrl(game.str("icon"))))
                            .setIconStyle(rule.i32("icon_style"))
                            .setRecycleInfo(AccountTradeProto.TradeRecycleInfo.newBuilder().setRate(rule.f32("recycle_rate"))))
                    .setGameInfo(Games.softDetail(game))
                    .setAccountCount(list.size())
                    .setRequiredMoney(sale ? required : 0)
                    .setConsumedMoney(consumed);
            for (Account a : list) {
                g.addSubAccount(AccountTradeProto.SubAccount.newBuilder().setGameUin(gameUin(a))
                        .setSellable(sale && consumed >= required));
            }
            reply.addGroup(g);
        }
        return reply.build();
    }

    private static Backend.Reply sendCode(State.User user) {
        if (user.phone == null || user.phone.isEmpty()) {
            return refused(REFUSED, "请先绑定手机号");
        }
        Backend.state.issueCode(user.phone);
        return Backend.Reply.of(AccountTradeProto.SubAccountReply.newBuilder().setCode(DONE).setMessage("验证码已发送").build());
    }

    /** A right code (issued to the user's phone) is used up; with an id it puts that sub-account up for sale. */
    private static Backend.Reply checkCode(State.User user, NetProto.QueryRequest query) {
        String expected = user.phone == null ? null : Backend.state.issuedCodes.get(user.phone);
        if (expected == null || !expected.equals(query.getName())) {
            return refused(State.WRONG_CODE, "验证码错误");
        }
        String message = "验证成功";
        if (query.getId() > 0) {
            Account a = accounts.get(query.getId());
            if (a == null || a.uin != user.uin || a.log != null || a.onSale) {
                return refused(State.NOT_FOUND, "该小号不可出售");
            }
            AccountTradeProto.SubAccountReply sellable = groups(user,
                    NetProto.QueryRequest.newBuilder().setId(a.gameId).setSize(1).build(), true);
            if (sellable.getGroupCount() == 0 || !sellable.getGroup(0).getSubAccount(0).getSellable()) {
                return refused(REFUSED, "该游戏消费金额不足，暂不能出售小号");
            }
            a.onSale = true;
            message = "小号已提交出售";
        }
        Backend.state.issuedCodes.remove(user.phone);
        return Backend.Reply.of(AccountTradeProto.SubAccountReply.newBuilder().setCode(DONE).setMessage(message).build());
    }

    /** The user's recycle records, newest first; count is the number of all of them. */
    private static Backend.Reply records(State.User user, NetProto.QueryRequest query) {
        List<Log> mine = new ArrayList<>();
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (logs.get(i).account.uin == user.uin) {
                mine.add(logs.get(i));
            }
        }
        AccountExchangeData.RecycleList.Builder list = AccountExchangeData.RecycleList.newBuilder().setCount(mine.size());
        for (Log l : Catalog.page(mine, query.getPage(), query.getSize())) {
            Rec game = Backend.catalog.games.get(l.account.gameId);
            list.addLogs(AccountExchangeData.RecycleLog.newBuilder().setAccountId(l.account.id)
                    .setAccountName(l.account.name).setGameName(game == null ? "" : game.str("name"))
                    .setAmount(l.amount).setTime(l.time).setStatus(l.status));
        }
        return Backend.Reply.of(AccountExchangeData.AccountExchangeProto.newBuilder().setCode(DONE).setRecycleList(list).build());
    }

    /**
     * A recyclable sub-account is recycled (its gain goes to the balance); a recycled one is
     * redeemed, paying the gain back from the balance.
     */
    private static Backend.Reply recycleOrRedeem(State.User user, long id) {
        Account a = accounts.get(id);
        if (a == null || a.uin != user.uin || a.onSale) {
            return exchangeReply(State.NOT_FOUND, "小号不存在");
        }
        if (a.log == null) {
            Rec rule = rules.get(a.gameId);
            double rate = rule == null ? 0 : dbl(rule, "recycle_rate");
            double amount = round2(a.recharge * rate);
            if (amount <= 0) {
                return exchangeReply(REFUSED, "该小号没有可回收的金额");
            }
            Log log = new Log();
            log.account = a;
            log.time = System.currentTimeMillis() / 1000;
            log.amount = amount;
            log.status = RECYCLED;
            a.log = log;
            logs.add(log);
            user.balance = round2(user.balance + amount);
            return exchangeReply(DONE, "回收成功，回收所得已存入账户");
        }
        if (a.log.status != RECYCLED) {
            return exchangeReply(REFUSED, "该小号已赎回");
        }
        if (user.balance < a.log.amount) {
            return exchangeReply(REFUSED, "余额不足，无法赎回");
        }
        user.balance = round2(user.balance - a.log.amount);
        a.log.status = REDEEMED;
        a.log = null;
        return exchangeReply(DONE, "赎回成功");
    }

    private static GameProto.GameUin gameUin(Account a) {
        return GameProto.GameUin.newBuilder().setId(a.id).setName(a.name)
                .setRechargeAmount(a.recharge).setConsumeAmount(a.consume).build();
    }

    private static Backend.Reply refused(int code, String message) {
        return new Backend.Reply(code, AccountTradeProto.SubAccountReply.newBuilder().setCode(code).setMessage(message).build(), message);
    }

    private static Backend.Reply exchangeReply(int code, String message) {
        return Backend.Reply.of(AccountExchangeData.AccountExchangeProto.newBuilder().setCode(code).setMessage(message).build());
    }

    private static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** A float of the data as the double it was written as (0.3, not 0.30000001). */
    private static double dbl(Rec r, String name) {
        return Double.parseDouble(Float.toString(r.f32(name)));
    }

    /** A game's exchange rule (its sub-accounts' sale and recycle), or null; the game detail sends it. */
    static synchronized Rec rule(long gameId) {
        init();
        return rules.get(gameId);
    }

    /** (Re)reads the data when the server was started anew since the last request. */
    private static void init() {
        if (loadedFor == Backend.state) {
            return;
        }
        Rec data = Backend.catalog.data;
        rules.clear();
        accounts.clear();
        logs.clear();
        for (Rec r : data.recs("rule")) {
            rules.put(r.i64("game_id"), r);
        }
        for (Rec r : data.recs("sub_account")) {
            Account a = new Account();
            a.id = r.i64("id");
            a.uin = r.i64("uin");
            a.gameId = r.i64("game_id");
            a.name = r.str("name");
            a.recharge = dbl(r, "recharge_amount");
            a.consume = dbl(r, "consume_amount");
            accounts.put(a.id, a);
        }
        Set<Long> seen = new HashSet<>();
        for (Rec r : data.recs("recycle_log")) {
            Account a = accounts.get(r.i64("account_id"));
            if (a == null || !seen.add(a.id)) {
                continue;
            }
            Log log = new Log();
            log.account = a;
            log.time = r.i64("time");
            log.amount = dbl(r, "amount");
            log.status = r.i32("status");
            if (log.status == RECYCLED) {
                a.log = log;
            }
            logs.add(log);
        }
        loadedFor = Backend.state;
    }
}
