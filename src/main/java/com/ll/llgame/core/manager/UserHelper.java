/*
 * Holds one shared UserHelper, whose weekly-card action shows the lower-version tip. It also nests
 * a UserInfoManager, distinct from the top-level class of that name, whose two fixed answers set
 * up the discover pager's 精选 tab.
 */
package com.ll.llgame.core.manager;

import com.game.proto.GameDetailProto;
import com.ll.llgame.R;
import com.xxlib.utils.ToastUtil;

/**
 * The user's switches of the discover pager and the game row's weekly-card action.
 */
public class UserHelper {
    private static final UserHelper INSTANCE = new UserHelper();

    public static UserHelper instance() {
        return INSTANCE;
    }

    /** The weekly card is no page of this version: the lower-version tip, as for other such jumps. */
    public void weeklyCardAction(GameDetailProto.GameSoftDetail softData) {
        ToastUtil.show(R.string.gp_game_lower_version_tip);
    }

    /** The discover pager's 精选 tab: shown, and opened on 推荐 rather than on it. */
    public static class UserInfoManager {
        private static final UserInfoManager INSTANCE = new UserInfoManager();

        public static UserInfoManager getInstance() {
            return INSTANCE;
        }

        /**
         * Fixed answers: the tab is always shown and is never the default.
         */
        public boolean isFeaturedTabEnabled() {
            return true;
        }

        public boolean isFeaturedTabDefault() {
            return false;
        }
    }
}
