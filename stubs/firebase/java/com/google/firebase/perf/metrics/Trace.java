// Plain stand-in for Firebase Performance's Trace (com.google.firebase.perf.metrics): times start() to stop() and
// logs the duration with android.util.Log.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import com.google.firebase.perf.FirebasePerformance;

public class Trace {

    private final String name;
    private final FirebasePerformance performance;
    private long startedAt = -1;

    public Trace(String name, FirebasePerformance performance) {
        this.name = name;
        this.performance = performance;
    }

    public void start() {
        // A second start() just restarts the timer here; the library ignores a repeated start with
        // a warning.
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startedAt < 0) {
            Log.w("FirebasePerformance", "trace " + name + " stopped but never started");
            return;
        }
        if (performance.isPerformanceCollectionEnabled()) {
            Log.i("FirebasePerformance", "trace " + name + ": " + (SystemClock.elapsedRealtime() - startedAt) + " ms");
        }
        startedAt = -1;
    }
}
