/*
 * Shows a heading and the game's description capped at three lines, toggling to full length on
 * each tap.
 */
package com.ll.llgame.module.game_detail.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ll.llgame.R;

/**
 * The game's description, three lines until tapped.
 */
public final class DescriptionWidget extends BaseDetailWidget {
    private static final int COLLAPSED_LINES = 3;
    private final TextView description;
    /**
     * Expanded state. bind only changes the text, so the state survives a rebind.
     */
    private boolean open;

    public DescriptionWidget(Context context) {
        super(context);
        addText("游戏简介", 15, R.color.font_gray_333);
        description = addText("", 13, R.color.font_gray_666);
        description.setMaxLines(COLLAPSED_LINES);
        description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open = !open;
                // Integer.MAX_VALUE lifts the line cap, and tapping again restores
                // COLLAPSED_LINES.
                description.setMaxLines(open ? Integer.MAX_VALUE : COLLAPSED_LINES);
            }
        });
    }

    @Override
    protected void bind() {
        description.setText(softData.getDescription());
    }
}
