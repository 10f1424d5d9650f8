/*
 * Shows the installer size in megabytes and its package name on one line.
 */
package com.ll.llgame.module.game_detail.widget;

import android.content.Context;
import android.widget.TextView;

import com.ll.llgame.R;

import java.util.Locale;

/**
 * Package name and size of the game's installer.
 */
public final class GamePackageWidget extends BaseDetailWidget {
    private final TextView info;

    public GamePackageWidget(Context context) {
        super(context);
        info = addText("", 13, R.color.font_gray_666);
    }

    @Override
    protected void bind() {
        // Converts bytes to MB with one decimal: 52428800 gives 50.0, shown as "安装包 50.0MB"
        // followed by the package name. Locale.CHINA fixes the dot as the decimal separator.
        long size = softData.getBase().getPackageSize();
        info.setText(String.format(Locale.CHINA, "安装包 %.1fMB  %s", size / 1024f / 1024f,
                softData.getBase().getPackageName()));
    }
}
