/*
 * Loads all of the user's games in one request and lays them out as one list: a header with
 * counts, a title row, one rights card per game, then each game's coming server openings under a
 * game row. The adapter's page requests arrive at requestPage, which serves only page 0 and builds
 * the rows with toItems. The activity stays registered on the EventBus from onCreate to onDestroy,
 * so a finished account recycle can show a popup and reload the list.
 */
package com.ll.llgame.module.my_game.view;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.status.DefaultStatusView;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.game.proto.MineTabProto;
import com.game.proto.RightsProto;
import com.game.proto.request.RequestResult;
import com.ll.llgame.R;
import com.ll.llgame.databinding.ActivityMyGameBinding;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.main.item.SearchResultItem;
import com.ll.llgame.module.my_game.adapter.MyGameAdapter;
import com.ll.llgame.module.my_game.adapter.model.MyRightsGameItem;
import com.ll.llgame.module.my_game.adapter.model.MyRightsGameTitleItem;
import com.ll.llgame.module.my_game.adapter.model.MyRightsGameTopTabItem;
import com.ll.llgame.module.my_game.adapter.model.OpenServerContentItem;
import com.ll.llgame.module.my_game.request.MyGameRequest;
import com.ll.llgame.view.activity.BaseActivity;
import com.ll.llgame.view.widget.page.PageRequestCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的游戏: the user's games with their rights (price protect, account exchange, discount
 * report) and their coming server openings. A finished account recycle shows a success popup and
 * reloads the list.
 */
public class MyGameActivity extends BaseActivity {

    private ActivityMyGameBinding binding;
    /**
     * Kept as a field so that the recycle event handler can reload it.
     */
    private MyGameAdapter adapter;

    /**
     * Works from any Context. Outside an Activity the NEW_TASK flag is added, which Android
     * requires to start an activity from a non-activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyGameActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyGameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.getMidTitle().setText(R.string.my_game);
        binding.titleBar.setLeftImgOnClickListener(v -> finish());

        binding.myGameList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyGameAdapter();
        DefaultStatusView statusView = new DefaultStatusView();
        statusView.init(this);
        adapter.setStatusView(statusView);
        // Load-more and the no-more row are turned off because the whole list comes in one reply.
        adapter.setLoadMoreEnabled(false);
        adapter.setNoMoreRowEnabled(false);
        // pageSize is dropped, since requestPage needs only the page index.
        adapter.setOnRequestDataListener((page, pageSize, callback) -> requestPage(page, callback));
        binding.myGameList.setAdapter(adapter);

        // Registered after the adapter is created, so the event handler always finds it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void requestPage(int page, final OnLoadDataCompleteCallback<MultiItemEntity> callback) {
        // All the user's games come in one reply; the list does not page.
        if (page > 0) {
            // Example: page 1 gets an empty list at once, which ends paging without sending a
            // request.
            callback.onSuccess(new ArrayList<MultiItemEntity>());
            return;
        }
        boolean sent = MyGameRequest.requestMyGames(new PageRequestCallback(callback) {
            @Override
            public void onSuccess(RequestResult result) {
                // A finishing activity, or a reply of an unexpected type, counts as a failure, so
                // no rows are built for a closing screen.
                if (isFinishing() || !(result.data instanceof MineTabProto.MyGamesRes)) {
                    callback.onFailure();
                    return;
                }
                callback.onSuccess(toItems((MineTabProto.MyGamesRes) result.data));
            }
        });
        // false means nothing was sent, so the load is ended here as a failure.
        if (!sent) {
            callback.onFailure();
        }
    }

    /**
     * Row order is header, title, all rights cards, then the opening groups; both passes take the
     * games in reply order.
     */
    private List<MultiItemEntity> toItems(MineTabProto.MyGamesRes res) {
        List<MultiItemEntity> items = new ArrayList<>();
        int accountCount = 0;
        for (RightsProto.MyRightsGame game : res.getGameList()) {
            // Example: two games with 2 and 3 accounts give an account count of 5.
            accountCount += game.getAccountNum();
        }
        // The header's game count is the reply's own game count field, not the size of the game
        // list.
        items.add(new MyRightsGameTopTabItem(res.getGameCount(), accountCount));
        // hasGame is true whenever the reply's game count is above zero.
        items.add(new MyRightsGameTitleItem(res.getGameCount() > 0));
        for (RightsProto.MyRightsGame game : res.getGameList()) {
            items.add(new MyRightsGameItem(game));
        }
        // Each game's coming openings follow its game row, inset 15dp like them (MarginItemHolder, 12).
        for (RightsProto.MyRightsGame game : res.getGameList()) {
            // headed makes sure a game's row is added once, just before its first matching
            // opening, and only for games that have openings.
            boolean headed = false;
            for (MineTabProto.OpenServer openServer : res.getOpenServerList()) {
                // Openings are matched by exact app name. An opening whose name matches no game is
                // never shown; one that matches two games is shown under both.
                if (!openServer.getAppName().equals(game.getGame().getBase().getAppName())) {
                    continue;
                }
                if (!headed) {
                    // An anonymous SearchResultItem reuses the game's detail but reports type 12,
                    // so it is drawn as that row rather than the search row.
                    items.add(new SearchResultItem(game.getGame()) {
                        @Override
                        public int getItemType() {
                            return 12;
                        }
                    });
                    headed = true;
                }
                // Example: game A with two matching openings adds one type 12 row, then two type
                // 11 rows.
                items.add(new OpenServerContentItem(openServer.getAppName(), openServer.getServerName(),
                        openServer.getOpenTime()));
            }
        }
        return items;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRecycleSuccessPopupView(AccountEvents.RecycleAccountFinishEvent event) {
        // The popup's content is built in code: a card padded by 20dp that holds the success text.
        TextView content = new TextView(this);
        // Converts 20dp to pixels for this screen's density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundResource(R.drawable.bg_common_card);
        content.setTextColor(getResources().getColor(R.color.font_gray_333));
        content.setText(R.string.my_rights_game_recycle_success);

        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A ColorDrawable of 0 is transparent, so only the card's own background shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        content.setOnClickListener(v -> popupWindow.dismiss());
        // Shown centred over this activity's root view.
        popupWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);

        // The recycled account leaves the user's rights, so the list is asked for again.
        adapter.reload();
    }
}
