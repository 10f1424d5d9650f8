/*
 * Checks how ServerUrls.switchEnvironment chooses test or production URLs from three inputs: the
 * stored preference, its argument and TestModeConfig.urlSwitchEnabled. Each step asserts both
 * TestModeConfig.isTestEnv and some of the static URL fields.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ll.llgame.config.TestModeConfig;
import com.xxlib.utils.preference.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerUrlsTest {

    /** The stored KEY_TEST_SWITCH_URL wins over the argument while switching is allowed; without it the argument decides. */
    @Test
    public void storedSwitchChoosesTestOrProductionUrls() {
        try {
            PreferenceUtils.putBoolean("KEY_TEST_SWITCH_URL", true);
            // A stored true with argument false still selects the test environment, so the
            // preference overrides the argument.
            ServerUrls.switchEnvironment(false);
            assertTrue(TestModeConfig.isTestEnv);
            assertEquals("http://page.api.testing.gamehub-cn.example/ll_game_list_detail", ServerUrls.gameListDetailUrl);
            assertEquals("http://exchange.api.testing.gamehub-cn.example/ll_account_shop", ServerUrls.accountShopUrl);

            PreferenceUtils.putBoolean("KEY_TEST_SWITCH_URL", false);
            // A stored false with argument true gives production: the preference still decides
            // while switching is allowed.
            ServerUrls.switchEnvironment(true);
            assertFalse(TestModeConfig.isTestEnv);
            assertEquals("http://page.api.gamehub.example/ll_game_list_detail", ServerUrls.gameListDetailUrl);
            assertEquals("http://user.api.gamehub.example/ll_user_account", ServerUrls.userAccountUrl);
            assertEquals("https://pay.api.gamehub.example/user_pay_info", ServerUrls.payInfoUrl);

            TestModeConfig.urlSwitchEnabled = false;
            // With switching disabled the preference is ignored, and argument true selects the
            // test environment.
            ServerUrls.switchEnvironment(true);
            assertTrue(TestModeConfig.isTestEnv);
            assertEquals("http://user.api.testing.gamehub-cn.example/ll_user_account", ServerUrls.userAccountUrl);
        } finally {
            // The flag, the preference and the URL fields are static or stored and outlive this
            // test, so they are reset even when an assertion fails.
            TestModeConfig.urlSwitchEnabled = true;
            PreferenceUtils.putBoolean("KEY_TEST_SWITCH_URL", false);
            ServerUrls.switchEnvironment(false);
        }
    }
}
