/*
 * Checks the EventBus subscriber index SubscriberIndex. It reads the private SUBSCRIBER_INDEX map
 * by reflection and asks each SubscriberInfo for its methods, which throws when an entry no longer
 * matches its class.
 */
package com.veltevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SubscriberIndexTest {

    /**
     * The application installs the index into the default bus, and every entry names a method of
     * its class taking its event class (a renamed handler would make registration throw).
     */
    @Test
    public void indexIsInstalledAndEveryEntryMatchesItsClass() throws Exception {
        // The default bus's toString reports how many indexes it was built with; a count of one
        // means the application installed its index.
        assertTrue(EventBus.getDefault().toString(), EventBus.getDefault().toString().contains("indexCount=1"));

        Field field = SubscriberIndex.class.getDeclaredField("SUBSCRIBER_INDEX");
        field.setAccessible(true);
        Map<?, ?> index = (Map<?, ?>) field.get(null);
        List<String> broken = new ArrayList<>();
        for (Object value : index.values()) {
            SubscriberInfo info = (SubscriberInfo) value;
            // getSubscriberMethods resolves each entry against its class. Failures are collected
            // instead of rethrown, so one run lists every broken entry.
            try {
                info.getSubscriberMethods();
            } catch (RuntimeException e) {
                broken.add(info.getSubscriberClass().getSimpleName() + ": " + e.getMessage());
            }
        }
        assertEquals(List.of(), broken);
        // A class with no entry gets null, and EventBus then finds that class's methods by
        // reflection.
        assertNull(new SubscriberIndex().getSubscriberInfo(String.class));
    }
}
