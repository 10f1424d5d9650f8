/*
 * Exercises the LocalFloatViewManager singleton against real Robolectric activities. showMessage
 * pushes a floating text view onto viewStack and attaches it to the resumed activity's window, and
 * showDefault removes it from both. The work is posted to the main looper, so each step is
 * followed by idleMainLooper before the stack is read. The singleton outlives a single test, so
 * each test clears viewStack first.
 */
package com.veltevio.basic_lib.floatview;

import static com.ll.llgame.TestHelper.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LocalFloatViewManagerTest {

    /**
     * showMessage builds the text view through the factory the application registered and adds it
     * to the resumed activity's window; a second message is not stacked; showDefault removes it.
     */
    @Test
    public void messageShowsOverResumedActivityAndShowDefaultRemovesIt() {
        LocalFloatViewManager manager = LocalFloatViewManager.getInstance();
        // The singleton keeps its stack across tests, so it is emptied before entries are counted.
        manager.viewStack.clear();
        Robolectric.buildActivity(Activity.class).setup();
        // Runs the queued lifecycle callbacks so the manager knows of a resumed activity to show
        // over.
        ShadowLooper.idleMainLooper();

        manager.showMessage("正在加载");
        manager.showMessage("正在加载");
        ShadowLooper.idleMainLooper();

        assertEquals(1, manager.viewStack.size());
        ViewGroup root = manager.viewStack.peek().getView().getViewGroup();
        assertNotNull(root.getParent());
        assertEquals("正在加载\n", texts(root));

        manager.showDefault();
        ShadowLooper.idleMainLooper();
        assertTrue(manager.viewStack.isEmpty());
        // A null parent shows the view was detached from the window, even though this test still
        // holds the object.
        assertNull(root.getParent());
    }

    /** While the activity is paused a message waits, and shows once an activity resumes. */
    @Test
    public void messageWaitsWhilePausedAndShowsOnResume() {
        LocalFloatViewManager manager = LocalFloatViewManager.getInstance();
        manager.viewStack.clear();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // After the pause no activity is resumed, so the message is held instead of attached.
        controller.pause();
        ShadowLooper.idleMainLooper();

        manager.showMessage("稍候");
        ShadowLooper.idleMainLooper();
        assertTrue(manager.viewStack.isEmpty());

        controller.resume();
        ShadowLooper.idleMainLooper();
        assertEquals(1, manager.viewStack.size());
        assertNotNull(manager.viewStack.peek().getView().getViewGroup().getParent());
        // Removes the view so the next test starts with nothing attached.
        manager.showDefault();
        ShadowLooper.idleMainLooper();
    }
}
