/*
 * Gives the base game detail activity a new GameDetailWidgetFactory as its tab data provider.
 */
package module.game_detail;

import com.ll.llgame.module.game_detail.tab.TabDataProvider;
import com.ll.llgame.module.game_detail.view.activity.BaseGameDetailActivity;

public final class GameDetailActivity extends BaseGameDetailActivity {

    @Override
    protected TabDataProvider createViewFactory() {
        return new GameDetailWidgetFactory();
    }
}
