/*
 * Runs the app once outside a test suite. main starts the stub server, routes the JVM's HTTP
 * through it with the proxy properties, then runs the start test through JUnitCore and exits with
 * its result. The properties are set before the test runs, so they are in place when the activity
 * starts.
 */
package com.ll.llgame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ll.llgame.module.main.view.activity.LLMainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

import java.io.FileOutputStream;

/**
 * The app's start (README): starts the stub server, points the JVM's HTTP proxy at it, launches LLMainActivity under Robolectric, its host, prints the texts
 * that the visible screen shows and writes target/screen.png; then exits.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("http.proxyHost", "127.0.0.1");
        // StubServer.start returns the port it listens on, which becomes the proxy port.
        System.setProperty("http.proxyPort", String.valueOf(StubServer.start()));
        Result result = JUnitCore.runClasses(StartApp.class);
        // The server is stopped only after the test has finished, before the process exits.
        StubServer.stop();
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Each failure's stack trace is printed, then the exit code is 0 on success and 1 on any
        // failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(LLMainActivity.class).setup().get();
        // About two seconds in 100 ms steps, idling the main looper each time, so replies that
        // arrive meanwhile reach the screen before it is captured.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Bitmap.createBitmap rejects a zero size, so a root that was never laid out still yields
        // a 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path: a target directory must exist under the working directory.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, unlike TestHelper.collect, which keeps them.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
