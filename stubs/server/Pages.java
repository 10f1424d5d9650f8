// Part of the small replacement of the app's backend: the message service (msgInfoUrl), the
// update check (updateUrl) and the gift web page (appVouchersUrl), computed from its data and from
// what the user has read.
package server;

import com.game.proto.BannerProto;
import com.game.proto.MessageProto;
import com.game.proto.NetProto;
import com.game.proto.ResponseProto;
import com.game.proto.UpdateProto;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Pages {

    static final int MESSAGE_PAGE_SIZE = 15;

    /** VersionInfo.err_def: 0 up to date, 101 an update, 102 a forced update. */
    static final int UP_TO_DATE = 0;
    static final int UPDATE = 101;
    static final int FORCED_UPDATE = 102;

    private Pages() {
    }

    /** One page of the user's messages of a kind, newest first; listed messages count as read. */
    static Backend.Reply messages(NetProto.QueryRequest query, State.User user) {
        if (user == null) {
            return Backend.Reply.fail(Backend.CODE_LOGIN_NEEDED, "请先登录");
        }
        List<Rec> mine = new ArrayList<>();
        for (Rec m : Backend.catalog.data.recs("message")) {
            if ((m.i64("uin") == 0 || m.i64("uin") == user.uin) && m.i32("kind") == query.getKind()) {
                mine.add(m);
            }
        }
        mine.sort((a, b) -> Long.compare(b.i64("time"), a.i64("time")));
        ResponseProto.MessageListRes.Builder list = ResponseProto.MessageListRes.newBuilder();
        for (Rec m : Catalog.page(mine, query.getPage(), MESSAGE_PAGE_SIZE)) {
            list.addMessages(MessageProto.MessageInfo.newBuilder().setTitle(m.str("title"))
                    .setTitleTips(m.str("title_tips")).setTag(m.str("tag")).setContent(m.str("content"))
                    .setTime(m.i64("time")).setIsRead(!Backend.state.markRead(user, m.i64("id")))
                    .setAction(BannerProto.ActionInfo.newBuilder().setDataType(m.i32("action_type")))
                    .addAllParam(m.strs("param")));
        }
        return Backend.Reply.of(ResponseProto.Response.newBuilder().setResult(0).setMessageListRes(list).build());
    }

    /** The gift page (appVouchersUrl): every game's gifts with what is left of them; null for other paths. */
    static byte[] page(String path) {
        if (!path.endsWith("/appVouchers/")) {
            return null;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>礼包</title></head><body>");
        for (Rec g : Backend.catalog.data.recs("gift")) {
            Rec game = Backend.catalog.games.get(g.i64("game"));
            html.append("<p>").append(game == null ? "" : game.str("name")).append(" ").append(g.str("name"))
                    .append("：").append(g.str("content")).append("（剩余 ").append(g.i32("remaining"))
                    .append("/").append(g.i32("total")).append("）</p>");
        }
        return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Compares the asked version with the data's latest one, number by number. */
    static Backend.Reply checkUpdate(NetProto.QueryRequest query) {
        UpdateProto.VersionInfo.Builder info = UpdateProto.VersionInfo.newBuilder();
        Rec latest = Backend.catalog.data.rec("app_version");
        if (compare(query.getVersion(), latest.str("version_name")) < 0) {
            info.setErrDef(latest.bool("force") ? FORCED_UPDATE : UPDATE).setVersionName(latest.str("version_name"))
                    .setDesc(latest.str("desc")).setDownloadUrl(latest.str("download_url"));
        } else {
            info.setErrDef(UP_TO_DATE);
        }
        return Backend.Reply.of(UpdateProto.UpdateResponse.newBuilder().setResult(0).setVersionInfo(info).build());
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(number(x, i), number(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        String digits = parts[i].replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
