/*
 * Builds a header row with a 64dp square icon beside a column of name, categories and short
 * description, then fills them from softData on every bind. The name uses the appName() fallback,
 * and the categories are joined into one line.
 */
package com.ll.llgame.module.game_detail.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.proto.GameDetailProto;
import com.ll.llgame.R;
import com.veltevio.basic_lib.widget.CommonImageView;

/**
 * Icon, name, categories and short description of the game.
 */
public final class GameTitleWidget extends BaseDetailWidget {
    private final CommonImageView icon;
    private final TextView name;
    private final TextView category;
    private final TextView shortDesc;

    public GameTitleWidget(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        icon = new CommonImageView(context);
        row.addView(icon, new LinearLayout.LayoutParams(dp(64), dp(64)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        // Zero width with weight 1 gives the text column all the width to the right of the icon,
        // and the 10dp left margin separates the two.
        LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        textsParams.leftMargin = dp(10);
        row.addView(texts, textsParams);
        root.addView(row);
        name = new TextView(context);
        // setTextSize without a unit is in sp.
        name.setTextSize(17);
        name.setTextColor(context.getResources().getColor(R.color.font_gray_333));
        texts.addView(name);
        category = new TextView(context);
        category.setTextSize(12);
        category.setTextColor(context.getResources().getColor(R.color.font_gray_999));
        texts.addView(category);
        shortDesc = new TextView(context);
        shortDesc.setTextSize(12);
        shortDesc.setTextColor(context.getResources().getColor(R.color.font_gray_666));
        texts.addView(shortDesc);
    }

    @Override
    protected void bind() {
        icon.setImage(softData.getBase().getThumbnail().getUrl());
        name.setText(appName());
        // The separator goes only between names. Categories "A" and "B" give "A | B", a single
        // category gives just its name, and none gives an empty line.
        StringBuilder builder = new StringBuilder();
        for (GameDetailProto.GameCategory item : softData.getCategoryList()) {
            if (builder.length() > 0) {
                builder.append(" | ");
            }
            builder.append(item.getName());
        }
        category.setText(builder);
        shortDesc.setText(softData.getBase().getShortDesc());
    }
}
