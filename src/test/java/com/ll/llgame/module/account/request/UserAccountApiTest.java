/*
 * Calls one UserAccountApi request directly: uploadHeadImage, given null for both arguments, must
 * return false instead of sending anything.
 */
package com.ll.llgame.module.account.request;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account requests of UserAccountApi that no page test sends. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountApiTest {

    @Test
    public void headImageUploadWithoutAFileIsNotSent() {
        assertFalse(UserAccountApi.instance.uploadHeadImage(null, null));
    }
}
