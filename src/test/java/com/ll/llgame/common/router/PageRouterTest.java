/*
 * Checks which activity PageRouter starts for a route and what it passes along. Each test builds a
 * plain activity, calls a router method and reads the started intent with getNextStartedActivity.
 * That call takes intents off a queue in start order, so successive calls see successive starts.
 */
package com.ll.llgame.common.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.view.activity.QuestionAndAnswerWebActivity;
import com.ll.llgame.view.activity.SimpleWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.config.ServerUrls;

/**
 * Routes: a web page opens SimpleWebViewActivity with its title and url (a game's Q&A page
 * QuestionAndAnswerWebActivity); a jump the app cannot handle (here QQ) shows the lower-version tip
 * and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PageRouterTest {

    @Test
    public void webPageOpensWebViewWithTitleAndUrl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Four-argument overload; the test checks only that title and url reach the intent extras
        // unchanged.
        PageRouter.openWebPage(activity, "问答详情", "http://h5.gamehub.example/qa", true);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("问答详情", intent.getStringExtra(SimpleWebViewActivity.INTENT_KEY_OF_TITLE));
        assertEquals("http://h5.gamehub.example/qa", intent.getStringExtra(SimpleWebViewActivity.INTENT_KEY_OF_URL));
    }

    @Test
    public void qaPageOpensTheQaWebPageAndGiftsTheGiftPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Three-argument overload with an empty title: this url is routed to the Q&A page, which
        // still reads its url under SimpleWebViewActivity's key.
        PageRouter.openWebPage(activity, "", "http://h5.gamehub.example/qa/list?game=1002");
        Intent qa = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionAndAnswerWebActivity.class.getName(), qa.getComponent().getClassName());
        assertEquals("http://h5.gamehub.example/qa/list?game=1002", qa.getStringExtra(SimpleWebViewActivity.INTENT_KEY_OF_URL));

        // The gift routes open the gift web page, not the gift protocol address.
        PageRouter.jumpToMyGift(activity);
        assertEquals(ServerUrls.appVouchersUrl, shadowOf(activity).getNextStartedActivity().getStringExtra(SimpleWebViewActivity.INTENT_KEY_OF_URL));
    }

    @Test
    public void pageOutsideTheAppShowsLowerVersionTip() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // No activity is passed here; the tip is read from the latest toast, and the plain
        // activity must have started nothing.
        PageRouter.jumpToQQ("10001", "token");

        assertEquals(activity.getString(R.string.gp_game_lower_version_tip), ShadowToast.getTextOfLatestToast());
        // A null next intent means the queue is empty, so the route opened no page at all.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
