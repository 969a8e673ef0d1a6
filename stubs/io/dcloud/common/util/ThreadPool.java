// Stand-in for the app runtime that hosts the ad feature modules; a plain stand-in, not the real host.
package io.dcloud.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    private static final ThreadPool INSTANCE = new ThreadPool();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ThreadPool-worker");
        t.setDaemon(true);
        return t;
    });

    private ThreadPool() {
    }

    public static ThreadPool self() {
        return INSTANCE;
    }

    public void addThreadTask(Runnable task) {
        executor.execute(task);
    }
}
