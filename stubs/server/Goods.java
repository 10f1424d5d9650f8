// Part of the small replacement of the app's backend: the account shop of the 交易 tab (game
// accounts on sale), its orders, income and favorites (query command 1600), computed from
// stubs/data/goods.txtpb and from what earlier requests stored (counter offers, orders, favorites).
//   exchange/ll_account_shop          1 a game's goods (id=game, offset=page index, size)  2 goods list (page, size,
//                                     sort, name=keyword)  3 top goods and the tab's banner  4 detail (id)  5 recommended
//                                     (id, page, size)  6 counter offers (id, page, size)  7 make one (id, name=price)
//   exchange/ll_account_order         1 create an order (id=goods, name=remark)  2 an order (name=order id)
//                                     3 the user's records (kind 0 all or a record type, page, size)
//   pay/ll_user_income_client         1 the user's income (page, size)
//   community/ll_user_favorite_list   1 add a favorite (id, kind: 1 game, 2 goods)  2 take it back
package server;

import com.game.proto.AccountExchangeData;
import com.game.proto.BannerProto;
import com.game.proto.ListProtos;
import com.game.proto.NetProto;
import com.game.proto.TradeProto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Goods {

    /** Goods status (Goods.status of the data, AccountInfo.status). */
    static final int ON_SALE = 1;
    static final int SOLD = 2;

    /** Sorts (SearchManager): 0 default (top goods first, then newest), 1 newest, 2 price up, 3 price down. */
    static final int SORT_NEWEST = 1;
    static final int SORT_PRICE_UP = 2;
    static final int SORT_PRICE_DOWN = 3;

    /** Order states, record types. */
    static final int ORDER_WAITING = 1;
    static final int ORDER_PAID = 2;
    static final int ORDER_EXPIRED = 4;
    static final long ORDER_TIMEOUT_MS = 15 * 60 * 1000L;
    static final int RECORD_PURCHASE = 301;
    static final int RECORD_SOLD = 303;
    static final int RECORD_ON_SALE = 305;
    static final int RECORD_INCOME = 1;

    static final int FAVORITE_GAME = 1;
    static final int FAVORITE_GOODS = 2;

    /** Reply codes: 1020 off the shelf (the favorite and buy callers show it), 1022 refused. */
    static final int OFF_SHELF = 1020;
    static final int REFUSED = 1022;

    private static final class Offer {
        long id;
        long goods;
        String userName;
        double price;
        long time;
    }

    private static final class Order {
        String id;
        long goods;
        long uin;
        long createdMs;
        String remark;
    }

    /** What requests stored, for the data it was stored against. */
    private static Catalog storedFor;
    private static final List<Offer> offers = new ArrayList<>();
    private static final Map<String, Order> orders = new LinkedHashMap<>();
    /** uin -> "kind:id" of the user's favorites. */
    private static final Map<Long, Set<String>> favorites = new HashMap<>();
    private static long nextId;

    private Goods() {
    }

    private static void load() {
        if (storedFor != Backend.catalog) {
            storedFor = Backend.catalog;
            offers.clear();
            orders.clear();
            favorites.clear();
            nextId = 1;
        }
    }

    private static List<Rec> all() {
        return Backend.catalog.data.recs("goods");
    }

    private static Rec byId(long id) {
        for (Rec g : all()) {
            if (g.i64("id") == id) {
                return g;
            }
        }
        return null;
    }

    /** The goods on sale of a game (the detail page's trade tab count). */
    static int onSaleCount(long game) {
        int n = 0;
        for (Rec g : all()) {
            if (g.i64("game") == game && g.i32("status") == ON_SALE) {
                n++;
            }
        }
        return n;
    }

    static ListProtos.Subject subject(Rec g) {
        ListProtos.Subject.Builder s = ListProtos.Subject.newBuilder().setGoodsId(g.i64("id")).setTitle(g.str("title"))
                .setTimeInfo(ListProtos.TimeInfo.newBuilder().setCreateTime(g.i64("create_time")))
                .setPayAmount(g.f32("pay_amount")).setPrice(g.f32("price"));
        Rec game = Backend.catalog.games.get(g.i64("game"));
        if (game != null) {
            s.setGameInfo(ListProtos.GoodsGameInfo.newBuilder().setBaseInfo(Games.softDetail(game).getBase()));
        }
        return s.build();
    }

    private static TradeProto.AccountInfo accountInfo(Rec g) {
        return TradeProto.AccountInfo.newBuilder().setGoods(subject(g)).setDesc(g.str("desc"))
                .addAllImages(g.strs("image")).setReleaseTime(g.i64("create_time")).setVipLevel(g.i32("vip_level"))
                .setStatus(g.i32("status")).setServerName(g.str("server_name")).setRoleName(g.str("role_name")).build();
    }

    private static Backend.Reply list(List<Rec> goods) {
        return list(goods, new ArrayList<>());
    }

    /** The goods, and the banners of the tab (the top goods' reply). */
    private static Backend.Reply list(List<Rec> goods, List<Rec> banners) {
        AccountExchangeData.AccountList.Builder list = AccountExchangeData.AccountList.newBuilder();
        for (Rec g : goods) {
            list.addList(subject(g));
        }
        AccountExchangeData.AccountExchangeProto.Builder res = AccountExchangeData.AccountExchangeProto.newBuilder()
                .setCode(0).setAccountList(list);
        for (Rec b : banners) {
            res.addBannerList(BannerProto.BannerInfo.newBuilder().setId(b.i64("id")).setTitle(b.str("title"))
                    .setImageUrl(b.str("image"))
                    .setData(BannerProto.ActionInfo.newBuilder().setDataType(b.i32("action_type")).setParam(b.str("param"))));
        }
        return Backend.Reply.of(res.build());
    }

    private static List<Rec> onSale() {
        List<Rec> list = new ArrayList<>();
        for (Rec g : all()) {
            if (g.i32("status") == ON_SALE) {
                list.add(g);
            }
        }
        return list;
    }

    // ---- the shop ----

    static Backend.Reply shop(NetProto.QueryRequest query, State.User user) {
        load();
        switch (query.getType()) {
            case 1: {
                List<Rec> list = new ArrayList<>();
                for (Rec g : onSale()) {
                    if (g.i64("game") == query.getId()) {
                        list.add(g);
                    }
                }
                list.sort((a, b) -> Long.compare(b.i64("create_time"), a.i64("create_time")));
                return list(Catalog.page(list, query.getOffset(), query.getSize()));
            }
            case 2:
                return list(Catalog.page(search(query.getName(), query.getSort()), query.getPage(), query.getSize()));
            case 3: {
                List<Rec> list = new ArrayList<>();
                for (Rec g : onSale()) {
                    if (g.i32("hot") > 0) {
                        list.add(g);
                    }
                }
                list.sort((a, b) -> Integer.compare(b.i32("hot"), a.i32("hot")));
                return list(list, Backend.catalog.data.recs("goods_banner"));
            }
            case 4: {
                Rec g = byId(query.getId());
                return g == null ? Backend.Reply.fail(State.NOT_FOUND, "商品不存在") : Backend.Reply.of(accountInfo(g));
            }
            case 5:
                return recommended(query);
            case 6:
                return Backend.Reply.of(offers(query.getId(), query.getPage(), query.getSize()));
            case 7:
                return offer(query, user);
            default:
                return null;
        }
    }

    /** The goods on sale whose title or game name holds the keyword, in the sort asked for. */
    private static List<Rec> search(String keyword, int sort) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<Rec> list = new ArrayList<>();
        for (Rec g : onSale()) {
            Rec game = Backend.catalog.games.get(g.i64("game"));
            String gameName = game == null ? "" : game.str("name").toLowerCase(Locale.ROOT);
            if (k.isEmpty() || g.str("title").toLowerCase(Locale.ROOT).contains(k) || gameName.contains(k)) {
                list.add(g);
            }
        }
        switch (sort) {
            case SORT_NEWEST:
                list.sort((a, b) -> Long.compare(b.i64("create_time"), a.i64("create_time")));
                break;
            case SORT_PRICE_UP:
                list.sort((a, b) -> Float.compare(a.f32("price"), b.f32("price")));
                break;
            case SORT_PRICE_DOWN:
                list.sort((a, b) -> Float.compare(b.f32("price"), a.f32("price")));
                break;
            default:
                list.sort((a, b) -> a.i32("hot") != b.i32("hot") ? Integer.compare(b.i32("hot"), a.i32("hot"))
                        : Long.compare(b.i64("create_time"), a.i64("create_time")));
        }
        return list;
    }

    /** Other goods on sale: those of the same game first, each group newest first. */
    private static Backend.Reply recommended(NetProto.QueryRequest query) {
        Rec goods = byId(query.getId());
        long game = goods == null ? 0 : goods.i64("game");
        List<Rec> list = new ArrayList<>();
        for (Rec g : onSale()) {
            if (g.i64("id") != query.getId()) {
                list.add(g);
            }
        }
        list.sort((a, b) -> (a.i64("game") == game) != (b.i64("game") == game) ? (a.i64("game") == game ? -1 : 1)
                : Long.compare(b.i64("create_time"), a.i64("create_time")));
        TradeProto.TradeAccount.Builder res = TradeProto.TradeAccount.newBuilder();
        for (Rec g : Catalog.page(list, query.getPage(), query.getSize())) {
            res.addList(subject(g));
        }
        return Backend.Reply.of(res.build());
    }

    private static TradeProto.CounterOfferList offers(long goods, int page, int size) {
        List<Offer> list = new ArrayList<>();
        for (Offer o : offers) {
            if (o.goods == goods) {
                list.add(0, o);
            }
        }
        TradeProto.CounterOfferList.Builder res = TradeProto.CounterOfferList.newBuilder();
        for (Offer o : Catalog.page(list, page, size)) {
            res.addOffers(TradeProto.CounterOffer.newBuilder().setId(o.id).setUserName(o.userName)
                    .setPrice(o.price).setTime(o.time));
        }
        return res.build();
    }

    /** A counter offer: below the price, above 0, on goods on sale, not the user's own. */
    private static Backend.Reply offer(NetProto.QueryRequest query, State.User user) {
        if (user == null) {
            return Backend.Reply.fail(Backend.CODE_LOGIN_NEEDED, "请先登录");
        }
        Rec g = byId(query.getId());
        if (g == null || g.i32("status") != ON_SALE) {
            return Backend.Reply.fail(OFF_SHELF, "商品已下架");
        }
        if (g.i64("seller") == user.uin) {
            return Backend.Reply.fail(REFUSED, "不能对自己的商品还价");
        }
        double price;
        try {
            price = Double.parseDouble(query.getName().trim());
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price <= 0 || price >= g.f32("price")) {
            return Backend.Reply.fail(REFUSED, "还价需低于售价");
        }
        Offer o = new Offer();
        o.id = nextId++;
        o.goods = g.i64("id");
        o.userName = user.nickname;
        o.price = price;
        o.time = Community.now();
        offers.add(o);
        return Backend.Reply.of(offers(o.goods, 0, Math.max(1, query.getSize() > 0 ? query.getSize() : 20)));
    }

    // ---- orders, records, income ----

    static Backend.Reply order(NetProto.QueryRequest query, State.User user) {
        load();
        if (user == null) {
            return Backend.Reply.fail(Backend.CODE_LOGIN_NEEDED, "请先登录");
        }
        switch (query.getType()) {
            case 1: {
                Rec g = byId(query.getId());
                if (g == null || g.i32("status") != ON_SALE) {
                    return Backend.Reply.fail(OFF_SHELF, "商品已下架");
                }
                if (g.i64("seller") == user.uin) {
                    return Backend.Reply.fail(REFUSED, "不能购买自己的商品");
                }
                // An order still waiting for payment on these goods is handed back, not doubled.
                for (Order o : orders.values()) {
                    if (o.uin == user.uin && o.goods == g.i64("id") && state(o) == ORDER_WAITING) {
                        return Backend.Reply.of(orderInfo(o, user));
                    }
                }
                Order o = new Order();
                o.id = String.format("LL%d%06d", System.currentTimeMillis() / 1000, nextId++);
                o.goods = g.i64("id");
                o.uin = user.uin;
                o.createdMs = System.currentTimeMillis();
                o.remark = query.getName();
                orders.put(o.id, o);
                return Backend.Reply.of(orderInfo(o, user));
            }
            case 2: {
                Order o = orders.get(query.getName());
                return o == null || o.uin != user.uin ? Backend.Reply.fail(State.NOT_FOUND, "订单不存在")
                        : Backend.Reply.of(orderInfo(o, user));
            }
            case 3:
                return Backend.Reply.of(records(user, query.getKind(), query.getPage(), query.getSize()));
            default:
                return null;
        }
    }

    /** Payment is a stand-in that answers unpaid: an order waits until it expires. */
    private static int state(Order o) {
        return System.currentTimeMillis() > o.createdMs + ORDER_TIMEOUT_MS ? ORDER_EXPIRED : ORDER_WAITING;
    }

    private static TradeProto.OrderInfo orderInfo(Order o, State.User user) {
        Rec g = byId(o.goods);
        return TradeProto.OrderInfo.newBuilder().setOrderId(o.id).setAccount(accountInfo(g)).setState(state(o))
                .setExpireTime(o.createdMs + ORDER_TIMEOUT_MS).setPrice(g.f32("price"))
                .addPayOptions(1).addPayOptions(2).setRemain(String.format("%.2f", user.balance))
                .setRemark(o.remark).build();
    }

    /** The user's purchases (orders) and sales (goods sold, goods on sale), newest first. */
    private static TradeProto.TradeRecord records(State.User user, int kind, int page, int size) {
        List<TradeProto.RecordItem> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.uin == user.uin) {
                Rec g = byId(o.goods);
                list.add(TradeProto.RecordItem.newBuilder().setType(RECORD_PURCHASE).setGoods(subject(g))
                        .setState(state(o)).setTime(o.createdMs / 1000).setAmount(g.f32("price"))
                        .setOrderId(o.id).setTitle(g.str("title")).build());
            }
        }
        for (Rec g : all()) {
            if (g.i64("seller") == user.uin && (g.i32("status") == SOLD || g.i32("status") == ON_SALE)) {
                list.add(TradeProto.RecordItem.newBuilder().setType(g.i32("status") == SOLD ? RECORD_SOLD : RECORD_ON_SALE)
                        .setGoods(subject(g)).setState(g.i32("status")).setTime(g.i64("create_time"))
                        .setAmount(g.f32("price")).setTitle(g.str("title")).build());
            }
        }
        List<TradeProto.RecordItem> kept = new ArrayList<>();
        for (TradeProto.RecordItem r : list) {
            if (kind == 0 || r.getType() == kind) {
                kept.add(r);
            }
        }
        kept.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return TradeProto.TradeRecord.newBuilder().setCount(kept.size())
                .addAllRecords(Catalog.page(kept, page, size)).build();
    }

    /** The user's income: each of the user's goods sold, at its price, newest first. */
    static Backend.Reply income(NetProto.QueryRequest query, State.User user) {
        load();
        if (query.getType() != 1) {
            return null;
        }
        if (user == null) {
            return Backend.Reply.fail(Backend.CODE_LOGIN_NEEDED, "请先登录");
        }
        List<TradeProto.RecordItem> list = new ArrayList<>();
        for (Rec g : all()) {
            if (g.i64("seller") == user.uin && g.i32("status") == SOLD) {
                list.add(TradeProto.RecordItem.newBuilder().setType(RECORD_INCOME).setGoods(subject(g))
                        .setState(SOLD).setTime(g.i64("create_time")).setAmount(g.f32("price"))
                        .setTitle(g.str("title")).build());
            }
        }
        list.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return Backend.Reply.of(TradeProto.TradeRecord.newBuilder().setCount(list.size())
                .addAllRecords(Catalog.page(list, query.getPage(), query.getSize())).build());
    }

    // ---- favorites ----

    /** Adds (type 1) or takes back (type 2) a favorite game or goods; the reply is the code alone. */
    static Backend.Reply favorite(NetProto.QueryRequest query, State.User user) {
        load();
        if (query.getType() != 1 && query.getType() != 2) {
            return null;
        }
        if (user == null) {
            return Backend.Reply.fail(Backend.CODE_LOGIN_NEEDED, "请先登录");
        }
        Set<String> mine = favorites.computeIfAbsent(user.uin, k -> new HashSet<>());
        String key = query.getKind() + ":" + query.getId();
        if (query.getType() == 2) {
            mine.remove(key);
            return new Backend.Reply(Backend.CODE_OK, null, "");
        }
        if (query.getKind() == FAVORITE_GOODS) {
            Rec g = byId(query.getId());
            if (g == null || g.i32("status") != ON_SALE) {
                mine.remove(key);
                return Backend.Reply.fail(OFF_SHELF, "商品已下架");
            }
        } else if (query.getKind() != FAVORITE_GAME || !Backend.catalog.games.containsKey(query.getId())) {
            return Backend.Reply.fail(State.NOT_FOUND, "不存在");
        }
        mine.add(key);
        return new Backend.Reply(Backend.CODE_OK, null, "");
    }
}
