/*
 * Calls HttpClient.send directly with raw bytes and an Outcome callback that records whichever of
 * onSuccess or onFailure fires. A null URL makes send return false at once. A well-formed URL
 * makes it return true and report the failure later through the callback, so the test waits with
 * Outcome.await before reading the result.
 */
package com.net.proto.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestResult;
import com.ll.llgame.Await;
import com.network.protocol.client.NetCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HttpClient's own outcomes: a request without a URL is not sent; an unreachable server fails. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientRoundTripTest {

    /** Collects the outcome of one request: success or failure, with its code and data. */
    private static class Outcome implements NetCallback {
        /**
         * Stays null until a callback fires; the boxed Boolean lets await tell "not yet" apart
         * from "failed".
         */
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

        /**
         * Polls until either callback has set success, then returns itself so the caller can read
         * the fields.
         */
        Outcome await() {
            Await.until(() -> success != null);
            return this;
        }
    }

    @Test
    public void requestWithoutUrlIsNotSentAndUnreachableServerFailsWithNoReply() {
        // Exists only to give send a callback; the check is on send's false return value.
        RequestCallback ignored = new Outcome();
        assertFalse(HttpClient.getInstance().send(null, new byte[]{1}, ignored));

        Outcome outcome = new Outcome();
        // 127.0.0.1 bypasses the proxy; nothing listens on port 1.
        assertTrue(HttpClient.getInstance().send("http://127.0.0.1:1/x", new byte[]{1}, outcome));
        outcome.await();
        assertFalse(outcome.success);
        // A connection that never opens yields CODE_NO_REPLY and null data, not an HTTP status.
        assertEquals(HttpClient.CODE_NO_REPLY, outcome.result.code);
        assertNull(outcome.result.data);
    }
}
