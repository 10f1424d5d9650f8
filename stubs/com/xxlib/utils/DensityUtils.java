// A small replacement of the maker's utility library (com.xxlib), written from the app's callers:
// only the members the app calls.
package com.xxlib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp/sp to pixel conversion and screen size. The app calls one conversion under several names;
 * the int forms round to the nearest pixel (3dp at density 3 is 9px), the float forms are exact.
 */
public class DensityUtils {

    private static float toPx(Resources res, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    private static int round(float px) {
        return (int) (px + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return round(toPx(context.getResources(), dp));
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Resources res, float dp) {
        return round(toPx(res, dp));
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPxInt(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float dp2pxFloat(Context context, float dp) {
        return toPx(context.getResources(), dp);
    }

    public static float dip2pxFloat(Context context, float dp) {
        return dp2pxFloat(context, dp);
    }

    public static float dp2pxExact(Context context, float dp) {
        return dp2pxFloat(context, dp);
    }

    public static float dpToPxFloat(Resources res, float dp) {
        return toPx(res, dp);
    }

    public static float spToPx(Resources res, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, res.getDisplayMetrics());
    }

    /** Screen width in pixels, from the application context. */
    public static int getScreenWidth() {
        return AppContext.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return AppContext.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static float density() {
        return AppContext.getContext().getResources().getDisplayMetrics().density;
    }
}
