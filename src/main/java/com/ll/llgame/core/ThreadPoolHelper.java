/*
 * Hands out one shared cached thread pool that creates threads as needed and reuses idle ones.
 */
package com.ll.llgame.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 后台线程池
 */
public final class ThreadPoolHelper {

    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private ThreadPoolHelper() {
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
