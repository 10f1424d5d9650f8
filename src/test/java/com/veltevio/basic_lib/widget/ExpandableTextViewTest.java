/*
 * Drives ExpandableTextView under native graphics, so text measurement gives real line counts.
 * Each test builds the view from an attribute set with two collapsed lines and a collapse label,
 * calls onFinishInflate by hand, and uses child 0 as the content text and child 1 as the toggle
 * group. Text is bound together with a SparseBooleanArray and a position. The array keeps a
 * collapsed flag per position: a toggle tap flips it, and bind reads it to pick the starting form.
 */
package com.veltevio.basic_lib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ll.llgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpandableTextViewTest {

    /**
     * A text longer than maxCollapsedLines is clamped with the 展开 toggle; tapping it expands,
     * tells the listener and stores the state; a short text shows no toggle; an empty one hides the view.
     */
    @Test
    public void longTextCollapsesAndToggleExpandsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpandableTextView view = new ExpandableTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.maxCollapsedLines, "2").addAttribute(R.attr.collapseText, "收起").build());
        // A view built in code gets no inflation callback, so the test makes this call before
        // reading children 0 and 1.
        view.onFinishInflate();
        activity.setContentView(view, new FrameLayout.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView content = (TextView) view.getChildAt(0);
        ViewGroup toggle = (ViewGroup) view.getChildAt(1);
        List<String> expanded = new ArrayList<>();
        view.setOnExpandListener(() -> expanded.add("expand"));
        SparseBooleanArray states = new SparseBooleanArray();

        StringBuilder longText = new StringBuilder();
        // Forty repeats take far more than two lines at 300 px, so the text has to be clamped.
        for (int i = 0; i < 40; i++) {
            longText.append("这是一段很长的留言内容，");
        }
        view.bind(longText, states, 3);
        // bind alone doesn't measure; the lines are counted only after this layout pass.
        layout(view);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.VISIBLE, toggle.getVisibility());
        assertEquals(2, content.getMaxLines());
        assertEquals("展开", ((TextView) toggle.getChildAt(0)).getText().toString());

        toggle.getChildAt(0).performClick();
        assertEquals(List.of("expand"), expanded);
        // get would return the default true if nothing were stored, so false proves the tap stored
        // the expanded state for position 3.
        assertFalse(states.get(3, true));
        assertEquals(View.GONE, toggle.getVisibility());

        view.bind("短句", states, 4);
        layout(view);
        // A short text fits within two lines, so the toggle stays hidden.
        assertEquals(View.GONE, toggle.getVisibility());
        assertTrue(content.getLineCount() <= 2);

        view.setText("");
        assertEquals(View.GONE, view.getVisibility());
    }

    /** Bound expanded, the toggle collapses the text to its clamped lines and then offers 展开 again. */
    @Test
    public void expandedTextCollapsesAndCanExpandAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpandableTextView view = new ExpandableTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.maxCollapsedLines, "2").addAttribute(R.attr.collapseText, "收起").build());
        view.onFinishInflate();
        activity.setContentView(view, new FrameLayout.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView content = (TextView) view.getChildAt(0);
        ViewGroup toggle = (ViewGroup) view.getChildAt(1);
        SparseBooleanArray states = new SparseBooleanArray();
        // A stored false marks position 3 as expanded, so bind starts expanded and shows the
        // collapse label.
        states.put(3, false);
        view.bind("这是一段很长的留言内容，".repeat(40), states, 3);
        // Idling the looper lets posted layout work, and any height animation, finish before the
        // label and height are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("收起", ((TextView) toggle.getChildAt(0)).getText().toString());

        toggle.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(states.get(3, false));
        // The top of line index 2 is the bottom of the first two lines, which is the collapsed
        // height for maxCollapsedLines 2.
        assertEquals(content.getLayout().getLineTop(2), view.getHeight());
        assertEquals(View.VISIBLE, toggle.getVisibility());
        assertEquals("展开", ((TextView) toggle.getChildAt(0)).getText().toString());

        toggle.getChildAt(0).performClick();
        // A second tap expands again and stores false.
        assertFalse(states.get(3, true));
    }

    private static void layout(View view) {
        // The exact 300 px width matches the layout params given to setContentView, so lines break
        // the same way as on screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 300, view.getMeasuredHeight());
    }
}
