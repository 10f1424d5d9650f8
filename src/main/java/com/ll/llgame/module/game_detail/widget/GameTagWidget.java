/*
 * Lays the game's tags out in one horizontal row. Each tag is colored from the server's font and
 * background strings, with fallbacks for missing or unparsable values.
 */
package com.ll.llgame.module.game_detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.proto.GameDetailProto;

/**
 * The game's tags in a row.
 */
public final class GameTagWidget extends BaseDetailWidget {
    private final LinearLayout tags;

    public GameTagWidget(Context context) {
        super(context);
        tags = new LinearLayout(context);
        tags.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(tags);
    }

    @Override
    protected void bind() {
        // Cleared first so a second bind replaces the tags instead of adding more.
        tags.removeAllViews();
        for (GameDetailProto.TagInfo tag : softData.getTagsList()) {
            TextView view = new TextView(context);
            view.setText(tag.getName());
            // This overload takes sp.
            view.setTextSize(12);
            view.setPadding(dp(6), dp(2), dp(6), dp(2));
            view.setTextColor(parse(tag.getFontColor(), Color.DKGRAY));
            view.setBackgroundColor(parse(tag.getBgColor(), Color.parseColor("#F2F2F2")));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every tag, the last one included, gets an 8dp right margin.
            params.rightMargin = dp(8);
            tags.addView(view, params);
        }
    }

    /**
     * An empty or null string returns the fallback without parsing. A string Color.parseColor
     * rejects, such as "abc", throws IllegalArgumentException and also gets the fallback, while
     * "#FF0000" parses.
     */
    private static int parse(String color, int fallback) {
        try {
            return TextUtils.isEmpty(color) ? fallback : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
