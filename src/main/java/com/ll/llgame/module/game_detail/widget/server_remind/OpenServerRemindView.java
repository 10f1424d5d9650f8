/*
 * Builds a dimmed full-size overlay with a white card at its bottom, holding a title, a subscribe
 * button and a list of recommended games. setGameInfo must be called first: it stores the game's
 * id and name for the subscribe button and asks for the recommendations. The presenter answers
 * through showRecommendList and showEmpty. Every way out, tapping the dim area or an item's close
 * listener, only posts the close event and leaves removal to whoever receives it.
 */
package com.ll.llgame.module.game_detail.widget.server_remind;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.game_detail.contract.RecommendContract;
import com.ll.llgame.module.game_detail.model.SoftInfo;
import com.ll.llgame.module.game_detail.presenter.GameRelatedPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Laid over the detail page: subscribes to the game's server opening and lists games with
 * servers opening soon. Closing it posts CloseOpenServerRemindEvent, which removes it.
 */
public final class OpenServerRemindView extends FrameLayout implements RecommendContract.RecommendView {
    /**
     * Number of games asked for, starting at offset 0.
     */
    private static final int RECOMMEND_COUNT = 4;
    /**
     * Created with the view and attached at the end of the constructor, after all child views
     * exist.
     */
    private final RecommendContract.RecommendPresenter presenter = new GameRelatedPresenter();
    private final LinearLayout games;
    private final TextView subscribe;
    private long gameId;
    private String appName;

    public OpenServerRemindView(Context context) {
        super(context);
        // Translucent black dims the page behind.
        setBackgroundColor(Color.parseColor("#99000000"));
        // A tap anywhere on the dim area closes the overlay.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(getResources().getColor(R.color.white));
        // Clickable so taps on the card are consumed there and do not reach the overlay's close
        // listener.
        card.setClickable(true);
        int padding = dp(15);
        card.setPadding(padding, padding, padding, padding);
        // Gravity.BOTTOM pins the card to the bottom edge, full width, with the dim area above it.
        LayoutParams cardParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        addView(card, cardParams);

        TextView title = new TextView(context);
        title.setText("开服提醒");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(getResources().getColor(R.color.font_gray_333));
        card.addView(title);

        subscribe = new TextView(context);
        subscribe.setText("开服前提醒我");
        subscribe.setGravity(Gravity.CENTER);
        subscribe.setTextColor(Color.WHITE);
        subscribe.setBackgroundColor(getResources().getColor(R.color.primary_color));
        subscribe.setPadding(0, dp(8), 0, dp(8));
        subscribe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the id and name stored by setGameInfo. Before that call they are 0 and
                // null.
                presenter.loadRecommendByName(gameId, appName);
            }
        });
        LinearLayout.LayoutParams subscribeParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        subscribeParams.topMargin = dp(10);
        subscribeParams.bottomMargin = dp(10);
        card.addView(subscribe, subscribeParams);

        games = new LinearLayout(context);
        games.setOrientation(LinearLayout.VERTICAL);
        card.addView(games);

        presenter.attachView(this);
    }

    /**
     * Must run before the subscribe button is tapped. Each call also starts a new recommendation
     * request.
     */
    public void setGameInfo(long gameId, String appName) {
        this.gameId = gameId;
        this.appName = appName;
        presenter.loadRecommend(gameId, 0, RECOMMEND_COUNT);
    }

    /**
     * The subscription went through.
     */
    @Override
    public void showEmpty() {
        subscribe.setText("已设置开服提醒");
        // Disabled so the button cannot send the request again.
        subscribe.setEnabled(false);
    }

    @Override
    public void showRecommendList(List<SoftInfo> softInfoList) {
        // Cleared first so each answer replaces the list. A null list leaves it empty.
        games.removeAllViews();
        if (softInfoList == null) {
            return;
        }
        for (SoftInfo info : softInfoList) {
            ServerRemindItemView item = new ServerRemindItemView(getContext());
            item.setSoftData(info);
            // Each item's close listener also closes the whole overlay.
            item.setCloseListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
            games.addView(item);
        }
    }

    /**
     * Posts on the default EventBus. The view does not remove itself.
     */
    private void close() {
        EventBus.getDefault().post(new AccountEvents.CloseOpenServerRemindEvent());
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
