/*
 * A vertical tile built entirely in code: a 50dp icon, a name capped at 70dp and ellipsized, and
 * an optional extra line. setData fills the three views from a UserGameItemBuilder. It also sets
 * the tap to open the game's detail page with its name, package and id.
 */
package com.ll.llgame.module.my_game.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.proto.GameDetailProto;
import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.my_game.adapter.model.UserGameItemBuilder;
import com.veltevio.basic_lib.widget.CommonImageView;

/**
 * One of the user's games: icon, name and a line about the user's play; a tap opens the game.
 */
public class UserGameListItem extends LinearLayout {

    private final CommonImageView iconView;
    private final TextView nameView;
    private final TextView extraView;

    /**
     * Only the two-argument constructor exists, so the view is made from layout XML or with
     * explicit attrs.
     */
    public UserGameListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 8dp of padding on every side.
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);

        iconView = new CommonImageView(context);
        addView(iconView, new LayoutParams(dp(50), dp(50)));

        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        nameView.setTextColor(getResources().getColor(R.color.font_gray_333));
        nameView.setSingleLine();
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        // A name wider than 70dp stays on one line and ends in an ellipsis.
        nameView.setMaxWidth(dp(70));
        LayoutParams nameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameParams.topMargin = dp(5);
        addView(nameView, nameParams);

        extraView = new TextView(context);
        extraView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        extraView.setTextColor(getResources().getColor(R.color.font_gray_999));
        extraView.setSingleLine();
        addView(extraView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The int cast rounds toward zero. Example: 5dp at density 1.5 is 7.5, which becomes 7 pixels.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setData(UserGameItemBuilder builder) {
        final GameDetailProto.GameSoftDetail game = builder.getGameData();
        // With no game, the tile keeps its previous content and click listener.
        if (game == null) {
            return;
        }
        iconView.setImage(game.getBase().getThumbnail().getUrl());
        nameView.setText(game.getBase().getAppName());
        extraView.setText(builder.getExtraData());
        // An empty or null extra line hides the view, so the tile loses that row's height.
        extraView.setVisibility(TextUtils.isEmpty(builder.getExtraData()) ? GONE : VISIBLE);
        // The game is captured in the listener, so a tap opens the game of this bind; a later
        // setData replaces the listener.
        setOnClickListener(v -> PageRouter.jumpToGameDetail(getContext(), game.getBase().getAppName(),
                game.getBase().getPackageName(), game.getGameId()));
    }
}
