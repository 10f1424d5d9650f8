// Part of the small replacement of the app's backend: dispatch of each POSTed envelope on the
// service (first label of the host that is not "test") + path, the envelope's command and the
// request's type; every reply is a NetProto.NetReply echoing the command.
package server;

import com.game.proto.NetProto;
import com.game.proto.XXPBBase;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

final class Backend {

    /** Envelope commands (BaseProtocol). */
    static final int CMD_ACCOUNT = 1205;
    static final int CMD_GAME_CENTER = 1501;
    static final int CMD_SEARCH = 1521;
    static final int CMD_QUERY = 1600;

    /** NetReply codes: 0 handled, 1001 login needed, 1002 nothing here answers the request. */
    static final int CODE_OK = 0;
    static final int CODE_LOGIN_NEEDED = 1001;
    static final int CODE_UNKNOWN = 1002;

    static Catalog catalog;
    static State state;

    /** A reply: the NetReply code and the reply message (or none). */
    static final class Reply {
        final int code;
        final MessageLite body;
        final String msg;

        Reply(int code, MessageLite body, String msg) {
            this.code = code;
            this.body = body;
            this.msg = msg;
        }

        static Reply of(MessageLite body) {
            return new Reply(CODE_OK, body, "");
        }

        static Reply fail(int code, String msg) {
            return new Reply(code, null, msg);
        }
    }

    private Backend() {
    }

    static synchronized void init(Rec data) {
        catalog = new Catalog(data);
        state = new State(data);
    }

    static synchronized byte[] dispatch(String host, String path, byte[] body) {
        XXPBBase.Envelope envelope;
        try {
            envelope = XXPBBase.Envelope.parseFrom(body);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        Reply reply;
        try {
            reply = route(service(host) + path, envelope);
        } catch (InvalidProtocolBufferException e) {
            reply = Reply.fail(CODE_UNKNOWN, "bad request");
        }
        if (reply == null) {
            reply = Reply.fail(CODE_UNKNOWN, "no such request");
        }
        NetProto.NetReply.Builder out = NetProto.NetReply.newBuilder().setCmd(envelope.getType()).setCode(reply.code)
                .setMsg(reply.msg);
        if (reply.body != null) {
            out.setBody(reply.body.toByteString());
        }
        return out.build().toByteArray();
    }

    /** "page.api.testing.x.example" and "page.api.x.example" are both service "page". */
    static String service(String host) {
        if (host == null) {
            return "";
        }
        String[] labels = host.split("\\.");
        return labels.length > 1 && labels[0].equals("test") ? labels[1] : labels[0];
    }

    private static Reply route(String key, XXPBBase.Envelope envelope) throws InvalidProtocolBufferException {
        int cmd = envelope.getType();
        ByteString body = envelope.getBody();
        State.User user = state.session(envelope.getHeader().getUin(), envelope.getHeader().getToken());
        switch (key) {
            case "user/ll_user_account":
                return cmd == CMD_ACCOUNT ? Accounts.handle(body, envelope.getHeader()) : null;
            case "page/bt_ll_game_page":
                // Query type 2 is the featured list (RequestHelper.requestFeatured), the others the home data.
                return cmd != CMD_QUERY ? null : NetProto.QueryRequest.parseFrom(body).getType() == 2
                        ? Discover.featured(NetProto.QueryRequest.parseFrom(body)) : Games.home(NetProto.QueryRequest.parseFrom(body), user);
            case "page/bt_ll_game_class":
                return cmd == CMD_QUERY ? Discover.categoryGames(NetProto.QueryRequest.parseFrom(body)) : null;
            case "page/ll_game_list_detail":
                // gameListDetailUrl and gameDetailUrl are one URL; the command tells them apart.
                return cmd == CMD_QUERY ? Games.innerList(NetProto.QueryRequest.parseFrom(body))
                        : cmd == CMD_GAME_CENTER ? Games.gameCenter(body) : null;
            case "page/ll_game_list_v3":
            case "page/ll_game_center_ext":
                return cmd == CMD_GAME_CENTER ? Games.gameCenter(body) : null;
            case "page/ll_game_highly_recommend":
                return cmd == CMD_QUERY ? Games.recommend(NetProto.QueryRequest.parseFrom(body)) : null;
            case "page/ll_game_search_v3":
                return cmd == CMD_SEARCH ? Games.search(body) : null;
            case "msg/msg_info":
                return cmd == CMD_QUERY ? Messages.handle(NetProto.QueryRequest.parseFrom(body), user) : null;
            case "page/ll_update":
                return cmd == CMD_QUERY ? Pages.checkUpdate(NetProto.QueryRequest.parseFrom(body)) : null;
            case "page/ll_channel_page_init":
                return cmd == CMD_QUERY ? MineTab.minePage(NetProto.QueryRequest.parseFrom(body), user) : null;
            case "page/ll_price_protect":
                return cmd == CMD_QUERY ? MineTab.myGames(NetProto.QueryRequest.parseFrom(body), user, System.currentTimeMillis()) : null;
            case "page/report_msg":
                return cmd == CMD_QUERY ? MineTab.discountReports(NetProto.QueryRequest.parseFrom(body), user)
                        : cmd == Feedback.CMD_FEEDBACK ? Feedback.handle(body, user) : null;
            case "voucher/voucher_info":
                return cmd == CMD_QUERY ? Vouchers.handle(NetProto.QueryRequest.parseFrom(body), user) : null;
            case "exchange/ll_allow_exchange_game":
                return cmd == CMD_QUERY ? Exchange.sale(NetProto.QueryRequest.parseFrom(body), user) : null;
            case "exchange/ll_recycle_account":
                return cmd == CMD_QUERY ? Exchange.recycle(NetProto.QueryRequest.parseFrom(body), user) : null;
            case "community/ll_game_board_client":
                return cmd == CMD_QUERY ? GameBoard.handle(NetProto.QueryRequest.parseFrom(body), user) : null;
            case "community/ll_game_comment":
                return cmd == CMD_QUERY ? Community.comments(NetProto.QueryRequest.parseFrom(body), user) : null;
            case "page/ll_gift_center":
                return cmd == CMD_QUERY ? Community.gifts(NetProto.QueryRequest.parseFrom(body)) : null;
            case "page/ll_activity_center":
                return cmd == CMD_QUERY ? Community.activities(NetProto.QueryRequest.parseFrom(body)) : null;
            case "community/question_and_answer_client":
                return cmd == CMD_QUERY ? Community.qa(NetProto.QueryRequest.parseFrom(body)) : null;
            case "community/ll_game_strategy_client":
                return cmd == CMD_QUERY ? Community.strategies(NetProto.QueryRequest.parseFrom(body)) : null;
            case "page/ll_opentest_info":
                return cmd == CMD_QUERY ? Community.subscribe(NetProto.QueryRequest.parseFrom(body), user) : null;
            case "exchange/ll_account_shop":
                return cmd == CMD_QUERY ? Goods.shop(NetProto.QueryRequest.parseFrom(body), user) : null;
            case "exchange/ll_account_order":
                return cmd == CMD_QUERY ? Goods.order(NetProto.QueryRequest.parseFrom(body), user) : null;
            case "pay/ll_user_income_client":
                return cmd == CMD_QUERY ? Goods.income(NetProto.QueryRequest.parseFrom(body), user) : null;
            case "community/ll_user_favorite_list":
                return cmd == CMD_QUERY ? Goods.favorite(NetProto.QueryRequest.parseFrom(body), user) : null;
            default:
                return null;
        }
    }
}
