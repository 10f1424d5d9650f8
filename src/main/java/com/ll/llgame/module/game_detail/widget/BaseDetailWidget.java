/*
 * Base for the column widgets. The constructor builds a padded vertical root, subclasses append
 * their views to it, and calls to setSoftData or setSoftDataEx refresh the content through bind().
 * setSoftDataEx binds only once softData has been set, which keeps bind's rule that softData is
 * present. If the extra info comes first, it is stored and picked up when setSoftData binds later.
 */
package com.ll.llgame.module.game_detail.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.proto.GameDetailProto;
import com.ll.llgame.R;

/**
 * Common part of the detail-column widgets: a vertical white block whose content is filled from
 * the game in {@link #bind()} once the game is set.
 */
public abstract class BaseDetailWidget implements GameDetailWidget.DetailItem {
    protected final Context context;
    protected final LinearLayout root;
    protected GameDetailWidget.DetailHost host;
    protected GameDetailProto.GameSoftDetail softData;
    protected GameDetailProto.GameExtraInfo softDataEx;

    public BaseDetailWidget(Context context) {
        this.context = context;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getResources().getColor(R.color.white));
        // Uses 15dp on the sides and 10dp above and below.
        int padding = dp(15);
        root.setPadding(padding, dp(10), padding, dp(10));
        root.setVisibility(View.GONE);
    }

    @Override
    public void setHost(GameDetailWidget.DetailHost host) {
        this.host = host;
    }

    @Override
    public View getView() {
        return root;
    }

    /**
     * Each widget takes the full width and leaves a 1dp gap below it.
     */
    @Override
    public ViewGroup.LayoutParams getViewLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = dp(1);
        return params;
    }

    /**
     * softData must not be null, because bind runs at once and reads it. Every call rebinds, so
     * the same widget can be refreshed with new data.
     */
    @Override
    public void setSoftData(GameDetailProto.GameSoftDetail softData) {
        this.softData = softData;
        bind();
    }

    /**
     * Stored even when softData is missing, so the next setSoftData bind sees it.
     */
    @Override
    public void setSoftDataEx(GameDetailProto.GameExtraInfo softDataEx) {
        this.softDataEx = softDataEx;
        if (softData != null) {
            bind();
        }
    }

    /**
     * Fills the widget from softData (never null here) and softDataEx (may be null).
     */
    protected abstract void bind();

    /**
     * Prefers the app name and falls back to the base name when the app name is empty.
     */
    protected String appName() {
        String name = softData.getBase().getAppName();
        return name.isEmpty() ? softData.getBase().getName() : name;
    }

    /**
     * Uses the same fallback for the package: getPkgName() unless it is empty, then
     * getPackageName().
     */
    protected String pkgName() {
        String pkg = softData.getBase().getPkgName();
        return pkg.isEmpty() ? softData.getBase().getPackageName() : pkg;
    }

    /**
     * Views are added to root in call order, so a subclass constructor's addText calls set the
     * display order. colorRes is a color resource id, not a color value.
     */
    protected TextView addText(CharSequence text, float sp, int colorRes) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(context.getResources().getColor(colorRes));
        root.addView(textView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    /**
     * The int cast truncates toward zero, like the other dp helpers.
     */
    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
