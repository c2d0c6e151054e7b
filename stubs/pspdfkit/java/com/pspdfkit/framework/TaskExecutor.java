// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** A named worker thread that runs tasks in order. */
public class TaskExecutor {
    public final String name;
    public final ExecutorService executor;

    public TaskExecutor(String name, int threadPriority) {
        this.name = name;
        this.executor = Executors.newSingleThreadExecutor(runnable -> {
            final Thread thread = new Thread(() -> {
                Process.setThreadPriority(threadPriority);
                runnable.run();
            }, name);
            thread.setDaemon(true);
            return thread;
        });
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public Scheduler getScheduler(int priority) {
        return Schedulers.from(executor);
    }

    public void shutdown() {
        executor.shutdown();
    }
}
