/*
 * Runs AsyncTasks on one shared thread pool so that, from Honeycomb on, several tasks run in
 * parallel; older versions fall back to plain execute. The pool keeps 5 core threads, can grow to
 * 128, lets extra threads idle for one second, and names its threads "AsyncTask #n".
 */
package com.norvivel.besttvonline.api;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {

    private static final int CORE_POOL_SIZE = 5;

    private static final int MAXIMUM_POOL_SIZE = 128;

    private static final int KEEP_ALIVE_TIME = 1;

    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;

    /**
     * At most 10 tasks can wait. The pool grows past 5 threads only once this queue is full. A
     * task that arrives with 128 threads busy and the queue full is rejected with
     * RejectedExecutionException.
     */
    private static final BlockingQueue<Runnable> poolQueue = new LinkedBlockingQueue<Runnable>(10);

    private static final ThreadFactory threadFactory = new NamedThreadFactory();

    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
        CORE_POOL_SIZE,
        MAXIMUM_POOL_SIZE,
        KEEP_ALIVE_TIME,
        KEEP_ALIVE_UNIT,
        poolQueue,
        threadFactory);

    @SuppressLint("NewApi")
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> executeAsync(AsyncTask<Params, Progress, Result> task, Params... params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(executor, params);
        } else {
            task.execute(params);
        }
        return task;
    }

    private static class NamedThreadFactory implements ThreadFactory {

        /**
         * Starts at 1 and counts up over the pool's lifetime, so each new thread gets a fresh
         * number.
         */
        private final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "AsyncTask #" + threadCount.getAndIncrement());
        }
    }

}
