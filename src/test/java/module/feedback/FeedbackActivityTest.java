/*
 * Opens the feedback page through PageRouter from the host activity and fills only the content
 * field, leaving all four type choices unchecked. It then submits and waits for the page to finish
 * and for the success toast.
 */
package module.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioGroup;

import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.TestHelper;
import com.ll.llgame.common.router.PageRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The feedback page (PageRouter.startFeedback): what the user entered is sent, the submit succeeds and leaves. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackWithoutAChosenTypeIsSentAndFinishes() {
        PageRouter.startFeedback(TestHelper.host());
        FeedbackActivity page = TestHelper.startNext(FeedbackActivity.class);
        RadioGroup types = page.findViewById(R.id.feedback_types);
        // Four type options exist and none is checked, so sending must work without a chosen type.
        assertEquals(4, types.getChildCount());
        EditText content = page.findViewById(R.id.feedback_content);

        content.setText("进入副本后游戏闪退");
        page.findViewById(R.id.feedback_submit).performClick();
        // Finishing follows the click asynchronously, so it is polled for before the toast is
        // read.
        Await.until(page::isFinishing);
        assertTrue(page.getString(R.string.feedback_success).equals(ShadowToast.getTextOfLatestToast()));
    }
}
