// Part of the small replacement of the app's backend: the feedback page's submissions (command
// 1901 to page/report_msg), kept in memory.
package server;

import com.game.proto.FeedbackProto;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

final class Feedback {

    static final int CMD_FEEDBACK = 1901;

    /** A kept feedback: who sent it (0 when not logged in), its type, text and contact. */
    static final class Entry {
        long uin;
        int type;
        String content;
        String contact;
    }

    /** What was sent, for the data it was sent against. */
    private static Catalog storedFor;
    static final List<Entry> entries = new ArrayList<>();

    private Feedback() {
    }

    static Backend.Reply handle(ByteString body, State.User user) throws InvalidProtocolBufferException {
        if (storedFor != Backend.catalog) {
            storedFor = Backend.catalog;
            entries.clear();
        }
        FeedbackProto.FeedbackReq req = FeedbackProto.FeedbackReq.parseFrom(body);
        FeedbackProto.FeedbackRes.Builder res = FeedbackProto.FeedbackRes.newBuilder();
        Entry e = new Entry();
        e.uin = user == null ? 0 : user.uin;
        e.type = req.getTypeValue();
        e.content = req.getContent();
        e.contact = req.getContact();
        entries.add(e);
        return Backend.Reply.of(res.setResult(0).setMsg("反馈成功，感谢您的建议").build());
    }
}
