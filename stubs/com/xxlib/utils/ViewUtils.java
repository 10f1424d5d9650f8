// A small replacement of the maker's utility library (com.xxlib), written from the app's callers:
// only the members the app calls.
package com.xxlib.utils;

import android.view.View;

public class ViewUtils {

    /** The width the view wants with no constraint (it need not be laid out yet). */
    public static int measureWidth(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }

    public static int getViewWidth(View view) {
        return measureWidth(view);
    }
}
