package com.ll.llgame.module.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ll.llgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LLMainActivityTest {

    @Test
    public void startsWithTheThreeMainTabs() {
        LLMainActivity activity = Robolectric.buildActivity(LLMainActivity.class).setup().get();

        TextView discover = activity.findViewById(R.id.main_tab_discover);
        assertEquals("发现", discover.getText().toString());
        assertEquals("交易", ((TextView) activity.findViewById(R.id.main_tab_exchange)).getText().toString());
        assertEquals("我的", ((TextView) activity.findViewById(R.id.main_tab_mine)).getText().toString());
        assertTrue(discover.isSelected());
    }
}
