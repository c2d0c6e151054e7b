/*
 * Thread helpers for Android: checks that compare the calling thread's Looper with the main
 * Looper, an Executor that posts work to the main thread, and factories for task workers and the
 * RxJava io scheduler.
 */
package com.pspdfkit.framework;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.pspdfkit.framework.utilities.KeepAllowObfuscation;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

public final class ThreadUtils {

    public static void assertMainThread(@NonNull String message) {
        // A thread with no Looper gets null from myLooper, which never equals the main Looper, so
        // it counts as off the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static void assertNotMainThread(@NonNull String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static final class MainThreadExecutor implements Executor {
        /**
         * Being static, this one Handler on the main Looper is shared by every MainThreadExecutor.
         */
        public static final android.os.Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public final void execute(@NonNull Runnable command) {
            mainHandler.post(command);
        }
    }

    public final MainThreadExecutor executor = new MainThreadExecutor();

    public final void runOnMainThread(@NonNull Runnable runnable) {
        // On the main thread the runnable runs synchronously, before this method returns; from any
        // other thread it is queued and runs later.
        if (isMainThread()) {
            runnable.run();
        } else {
            executor.execute(runnable);
        }
    }

    @NonNull
    public static TaskExecutor createWorker(@NonNull String name, int priority) {
        return new TaskExecutor(name, priority);
    }

    @KeepAllowObfuscation
    @NonNull
    public final Scheduler getIoScheduler(int dummy) {
        // The int argument is never read; each call returns the shared io scheduler.
        return Schedulers.io();
    }
}
