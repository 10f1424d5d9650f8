/*
 * Loads images into a CommonImageView and a plain View through ImageLoaderFactory. The views are
 * laid out at 64 by 64 inside a running activity. Listeners receive a Bitmap or null and collect
 * it into lists. Each test polls with Await.until until both of its loads have finished, then
 * checks the drawables, backgrounds and listener values.
 */
package com.veltevio.basic_lib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.ll.llgame.Await;
import com.veltevio.basic_lib.util.glide.ImageLoaderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonImageViewTest {

    /** CommonImageView loads through ImageLoaderFactory's GlideImageLoader: the image arrives and is shown; a missing image answers null. */
    @Test
    public void loadsImageFromServerAndReportsMissingOneAsNull() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        CommonImageView image = new CommonImageView(activity);
        CommonImageView missing = new CommonImageView(activity);
        // A fixed 64 by 64 size gives the loads a real target inside a laid-out window.
        root.addView(image, new FrameLayout.LayoutParams(64, 64));
        root.addView(missing, new FrameLayout.LayoutParams(64, 64));
        activity.setContentView(root);
        List<Bitmap> failed = new ArrayList<>();

        image.setImage("http://f.gamehub.example/banner/1.jpg");
        // The listener is called with null when the image can't be loaded. The list still grows,
        // so the wait below sees the call.
        missing.load("http://f.gamehub.example/none/1", failed::add);
        // Waits for both outcomes: the drawable of the image that exists and the listener call for
        // the missing one.
        Await.until(() -> image.getDrawable() != null && !failed.isEmpty());

        // The drawable's width matches the 64 px the view was given.
        assertEquals(64, image.getDrawable().getIntrinsicWidth());
        assertNull(failed.get(0));
    }

    /** A placeholder id of 0 means none; a plain view given a listener still gets the image as its background. */
    @Test
    public void zeroPlaceholderAndPlainViewWithListenerGetTheImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        CommonImageView image = new CommonImageView(activity);
        View view = new View(activity);
        root.addView(image, new FrameLayout.LayoutParams(64, 64));
        root.addView(view, new FrameLayout.LayoutParams(64, 64));
        activity.setContentView(root);
        List<Bitmap> loaded = new ArrayList<>();

        // A placeholder id of 0 must not stop the load from setting the drawable.
        image.load("http://f.gamehub.example/banner/2.jpg", 0);
        // A plain View is not an image view. The loader puts the image in its background and still
        // passes the bitmap to the listener.
        ImageLoaderFactory.getInstance().load(view, "http://f.gamehub.example/banner/3.jpg", loaded::add);
        Await.until(() -> image.getDrawable() != null && !loaded.isEmpty());

        assertNotNull(loaded.get(0));
        assertNotNull(view.getBackground());
    }
}
