package com.net.proto.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.game.proto.GameDetailProto;
import com.game.proto.GameProtos;
import com.game.proto.LiuMaoData;
import com.game.proto.ResponseProto;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestResult;
import com.ll.llgame.Await;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.account.manager.LoginManager;
import com.ll.llgame.request.RequestHelper;
import com.ll.llgame.module.search.request.SearchRequest;
import com.ll.llgame.net.MessageRequest;
import com.network.protocol.client.NetCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Round trips through the app's own request classes, BaseProtocol envelopes and HttpClient to the
 * stub server: what the server answered shows what it received.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientRoundTripTest {

    /** Collects the outcome of one request: success or failure, with its code and data. */
    private static class Outcome implements NetCallback {
        Boolean success;
        RequestResult result;

        @Override
        public void onSuccess(RequestResult result) {
            this.result = result;
            success = true;
        }

        @Override
        public void onFailure(RequestResult result) {
            this.result = result;
            success = false;
        }

        @Override
        public void onProgress(int current, int total) {
        }

        Outcome await() {
            Await.until(() -> success != null);
            return this;
        }
    }

    @After
    public void tearDown() {
        UserInfoManager.logout();
    }

    @Test
    public void pagedListRequestReturnsEachGameOnceAndAnEmptyPagePastTheLast() {
        Set<Long> ids = new HashSet<>();
        int total = 0;
        int page = 0;
        while (true) {
            Outcome outcome = new Outcome();
            assertTrue(RequestHelper.requestFeatured(page, 10, outcome));
            outcome.await();
            assertTrue(outcome.success);
            List<LiuMaoData.GameInfo> games = ((LiuMaoData.LiuMaoDataProto) outcome.result.data).getGameListRes().getGameInfoList();
            assertTrue(games.size() <= 10);
            if (games.isEmpty()) {
                break;
            }
            for (LiuMaoData.GameInfo game : games) {
                ids.add(game.getLauncherInfo().getId());
            }
            total += games.size();
            page++;
        }
        assertEquals(3, page);
        assertEquals(25, total);
        assertEquals(25, ids.size());
    }

    @Test
    public void keywordSearchRequestFindsGamesByName() {
        Outcome outcome = new Outcome();
        assertTrue(SearchRequest.requestSearch(0, 0, "星", outcome));
        outcome.await();

        assertTrue(outcome.success);
        List<String> names = new ArrayList<>();
        for (GameDetailProto.GameSoftDetail game : reply(outcome).getGameListRes().getGamesList()) {
            names.add(game.getBase().getAppName());
        }
        assertTrue(names.toString(), names.containsAll(List.of("星辰远征", "星际舰队")));

        Outcome nothing = new Outcome();
        assertTrue(SearchRequest.requestSearch(0, 0, "没有这个游戏", nothing));
        nothing.await();
        assertEquals(0, reply(nothing).getGameListRes().getGamesCount());
    }

    private static GameProtos.GameProto reply(Outcome outcome) {
        try {
            return GameProtos.GameProto.parseFrom((byte[]) outcome.result.data);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void sessionHeaderOfTheEnvelopeTellsTheServerWhoIsLoggedIn() {
        UserInfoManager.logout();
        Outcome loggedOut = new Outcome();
        assertTrue(MessageRequest.requestMessages(0, 0, loggedOut));
        loggedOut.await();
        assertFalse(loggedOut.success);
        assertEquals(1001, loggedOut.result.code);
        assertNull(loggedOut.result.data);

        assertTrue(LoginManager.loginByUnityToken("player01", "123456", false));
        Await.until(() -> UserInfoManager.getInstance().isLogined());
        Outcome player01 = new Outcome();
        assertTrue(MessageRequest.requestMessages(0, 0, player01));
        player01.await();
        assertTrue(player01.success);
        List<String> titles = new ArrayList<>();
        for (com.game.proto.MessageProto.MessageInfo m : ((ResponseProto.Response) player01.result.data).getMessageListRes().getMessagesList()) {
            titles.add(m.getTitle());
        }
        // Message 3 is player01's own; messages 1 and 2 are everyone's.
        assertTrue(titles.toString(), titles.containsAll(List.of("代金券即将过期", "服务器维护通知", "欢迎来到游戏中心")));

        UserInfoManager.logout();
        Outcome afterLogout = new Outcome();
        assertTrue(MessageRequest.requestMessages(0, 0, afterLogout));
        afterLogout.await();
        assertEquals(1001, afterLogout.result.code);
    }

    @Test
    public void requestWithoutUrlIsNotSentAndUnreachableServerFailsWithNoReply() {
        RequestCallback ignored = new Outcome();
        assertFalse(HttpClient.getInstance().send(null, new byte[]{1}, ignored));

        Outcome outcome = new Outcome();
        // 127.0.0.1 bypasses the proxy; nothing listens on port 1.
        assertTrue(HttpClient.getInstance().send("http://127.0.0.1:1/x", new byte[]{1}, outcome));
        outcome.await();
        assertFalse(outcome.success);
        assertEquals(HttpClient.CODE_NO_REPLY, outcome.result.code);
        assertNull(outcome.result.data);
    }
}
