package module.game_detail;

import com.ll.llgame.module.game_detail.tab.TabDataProvider;
import com.ll.llgame.module.game_detail.view.activity.BaseGameDetailActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Game detail page whose tabs and widgets come from GameDetailWidgetFactory.
 */
public final class GameDetailActivity extends BaseGameDetailActivity {

    public static final GameDetailActivity.Companion companion = new GameDetailActivity.Companion((DefaultConstructorMarker)null);

    @Override
    protected TabDataProvider createViewFactory() {
        return (TabDataProvider)(new GameDetailWidgetFactory());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
