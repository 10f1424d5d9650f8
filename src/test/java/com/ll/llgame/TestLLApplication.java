/*
 * Starts the stub server and points the JVM's HTTP proxy at it before the app itself starts, so
 * each test's requests reach the stub.
 */
package com.ll.llgame;

import java.io.IOException;
import java.io.UncheckedIOException;

import server.StubServer;

/**
 * The application Robolectric makes for every test (it takes "Test" + the manifest's application
 * class): the stub server runs in-process and the JVM's HTTP proxy points the app's requests at it.
 */
public class TestLLApplication extends LLApplication {

    @Override
    public void onCreate() {
        // Both properties are set before super.onCreate so LLApplication starts with the proxy in
        // place; onCreate cannot throw IOException, so a start failure is rethrown unchecked.
        try {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(StubServer.start()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        super.onCreate();
    }
}
