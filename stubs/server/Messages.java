// Part of the small replacement of the app's backend: the message service (msgInfoUrl) by query
// type: 1 the message list (Pages.messages), 2 the user's comment messages, 3 the user's questions
// to experts with their replies, 4 the questions the user answered; all per user, newest first,
// paged by the query's page and size. Listed messages and comment messages count as read; the
// unread ones are counted per type for the mine page's red dots.
package server;

import com.game.proto.AppProto;
import com.game.proto.CommentProto;
import com.game.proto.CommentProtos;
import com.game.proto.ImageProtos;
import com.game.proto.MyQuestionProto;
import com.game.proto.NetProto;
import com.game.proto.QuestionProto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Messages {

    /** The unread type of comment messages; other messages are counted under their kind. */
    static final int UNREAD_COMMENT = 1;
    /** Question.kind: 1 asked the experts, 2 answered. */
    static final int ASKED = 1;
    static final int ANSWERED = 2;
    /** LinkInfo / Answer type of the detail page. */
    static final int LINK_DETAIL = 3;

    private Messages() {
    }

    static Backend.Reply handle(NetProto.QueryRequest query, State.User user) {
        switch (query.getType()) {
            case 1:
                return Pages.messages(query, user);
            case 2:
                return user == null ? loginNeeded() : comments(query, user);
            case 3:
                return user == null ? loginNeeded() : questions(query, user, ASKED);
            case 4:
                return user == null ? loginNeeded() : questions(query, user, ANSWERED);
            default:
                return null;
        }
    }

    private static Backend.Reply loginNeeded() {
        return Backend.Reply.fail(Backend.CODE_LOGIN_NEEDED, "请先登录");
    }

    private static int size(NetProto.QueryRequest query) {
        return query.getSize() > 0 ? query.getSize() : Pages.MESSAGE_PAGE_SIZE;
    }

    /** Records of the data list that are the user's (uin 0: every user's), newest first. */
    private static List<Rec> mine(String list, String timeField, State.User user, int kind) {
        List<Rec> mine = new ArrayList<>();
        for (Rec r : Backend.catalog.data.recs(list)) {
            if ((r.i64("uin") == 0 || r.i64("uin") == user.uin) && (kind == 0 || r.i32("kind") == kind)) {
                mine.add(r);
            }
        }
        mine.sort((a, b) -> Long.compare(b.i64(timeField), a.i64(timeField)));
        return mine;
    }

    static Backend.Reply comments(NetProto.QueryRequest query, State.User user) {
        CommentProtos.CommentListRes.Builder list = CommentProtos.CommentListRes.newBuilder();
        for (Rec c : Catalog.page(mine("comment_msg", "time", user, 0), query.getPage(), size(query))) {
            Backend.state.markRead(user, c.i64("id"));
            list.addComments(CommentProto.CommentInfo.newBuilder().setCommentId(c.i64("id"))
                    .setUser(CommentProto.CommentUser.newBuilder().setNickName(c.str("nick_name"))
                            .setAvatar(ImageProtos.Thumbnail.newBuilder().setUrl(c.str("avatar"))))
                    .setRelation(c.i32("relation")).setContent(c.str("content")).setTime((int) c.i64("time")));
        }
        return Backend.Reply.of(CommentProtos.CommentProto.newBuilder().setResult(0).setCommentListRes(list).build());
    }

    /** The user's unread messages per type: comment messages under UNREAD_COMMENT, others under their kind. */
    static Map<Integer, Integer> unread(State.User user) {
        Set<Long> read = Backend.state.readMessages.getOrDefault(user.uin, Collections.emptySet());
        Map<Integer, Integer> unread = new HashMap<>();
        for (Rec m : mine("message", "time", user, 0)) {
            if (!read.contains(m.i64("id"))) {
                unread.merge(m.i32("kind"), 1, Integer::sum);
            }
        }
        for (Rec c : mine("comment_msg", "time", user, 0)) {
            if (!read.contains(c.i64("id"))) {
                unread.merge(UNREAD_COMMENT, 1, Integer::sum);
            }
        }
        return unread;
    }

    static Backend.Reply questions(NetProto.QueryRequest query, State.User user, int kind) {
        MyQuestionProto.MyQuestionRes.Builder res = MyQuestionProto.MyQuestionRes.newBuilder().setResult(0);
        for (Rec q : Catalog.page(mine("question", "time", user, kind), query.getPage(), size(query))) {
            QuestionProto.QuestionInfo info = QuestionProto.QuestionInfo.newBuilder().setAuditState(q.i32("audit_state"))
                    .setTitle(q.str("title")).setContent(q.str("content")).setTime(q.i64("time")).build();
            if (kind == ASKED) {
                res.addQuestion(MyQuestionProto.MyQuestion.newBuilder()
                        .setQuestion(QuestionProto.Question.newBuilder().setQuestionInfo(info).setDetail(info)
                                .addLink(QuestionProto.LinkInfo.newBuilder().setType(LINK_DETAIL).setUrl(q.str("url"))))
                        .setMessage(QuestionProto.QuestionMessage.newBuilder().setReply(QuestionProto.QuestionReply.newBuilder()
                                .setCreateTime((int) q.i64("reply_time")).setContent(q.str("reply")))));
            } else {
                QuestionProto.Question.Builder question = QuestionProto.Question.newBuilder().setDetail(info).setQuestionInfo(info)
                        .addAnswer(QuestionProto.Answer.newBuilder().setType(LINK_DETAIL).setParam(q.str("url")));
                List<Rec> games = Backend.catalog.gamesByIds(java.util.Collections.singletonList(q.i64("game")));
                if (!games.isEmpty()) {
                    question.setGameInfo(AppProto.AppBaseInfo.newBuilder().setAppName(games.get(0).str("name"))
                            .setThumbnail(ImageProtos.Thumbnail.newBuilder().setUrl(games.get(0).str("icon"))));
                }
                res.addAnswer(question);
            }
        }
        return Backend.Reply.of(res.build());
    }
}
