/*
 * Renames two DotDrawable setters; setRound returns the DotDrawable, so chained calls continue
 * with DotDrawable's setters.
 */
package com.veltevio.basic_lib.widget.drawable;

import android.content.Context;

/**
 * The red-dot form of {@link DotDrawable}: setRound is setCircle, setDotColor is setColor.
 */
public class RedDotDrawable extends DotDrawable {

    public RedDotDrawable(Context context) {
        super(context);
    }

    public DotDrawable setRound(boolean round) {
        return setCircle(round);
    }

    public void setDotColor(int color) {
        setColor(color);
    }
}
