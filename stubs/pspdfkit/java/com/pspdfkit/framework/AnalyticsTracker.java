// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.configuration.PdfConfiguration;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The SDK's central registry: context, thread pool, bitmap pool, render context, analytics and the
 * licence. The stand-in licence grants nothing: every licence and feature check answers "not
 * licensed".
 */
public final class AnalyticsTracker {

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
    private static final ThreadPool THREAD_POOL = new ThreadPool();
    private static final BitmapPool BITMAP_POOL = new BitmapPool();
    private static final License LICENSE = new License();
    private static RenderContext renderContext;
    private static Context context;

    private AnalyticsTracker() {
    }

    /** The licence of the stand-in: no feature is licensed. */
    public static final class License {
        public boolean canEditDocuments() {
            return false;
        }

        public boolean supportsForms() {
            return false;
        }

        public boolean supportsAnnotations() {
            return false;
        }

        public boolean shouldShowForms(PdfConfiguration configuration) {
            return false;
        }

        public boolean shouldShowSignatures(PdfConfiguration configuration) {
            return false;
        }
    }

    /** Background work of the SDK, by priority. */
    public static final class ThreadPool {
        private final Executor executor = Executors.newCachedThreadPool();

        public Scheduler getScheduler(int priority) {
            return Schedulers.from(executor);
        }

        public Scheduler forPriority(int priority) {
            return getScheduler(priority);
        }

        public void execute(Runnable runnable) {
            executor.execute(runnable);
        }
    }

    /** Hands out bitmaps for rendering. */
    public static final class BitmapPool {
        public Bitmap obtainBitmap(int width, int height) {
            return Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        }

        public void recycleBitmap(Bitmap bitmap) {
            // Bitmaps are left to the garbage collector.
        }
    }

    /** An analytics event; the stand-in keeps no analytics. */
    public static final class Event {
        public final String name;

        Event(String name) {
            this.name = name;
        }

        public Event addParam(String key, String value) {
            return this;
        }

        public Event addAnnotationData(Annotation annotation) {
            return this;
        }

        public Event withAnnotation(Annotation annotation) {
            return this;
        }

        public void send() {
        }
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public static AnalyticsTracker getAnalytics() {
        return INSTANCE;
    }

    public Event event(String name) {
        return new Event(name);
    }

    public Event createEvent(String name) {
        return new Event(name);
    }

    /** Optional features (such as importing images): none is licensed. */
    public boolean isEnabled() {
        return false;
    }

    public boolean isAnnotationEditingAvailable(PdfConfiguration configuration) {
        return false;
    }

    public static License getLicense() {
        return LICENSE;
    }

    public static License getFeatures() {
        return LICENSE;
    }

    public static License getFeatureChecker() {
        return LICENSE;
    }

    public static synchronized Context getContext() {
        if (context == null) {
            try {
                final Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                context = app != null ? app.getApplicationContext() : null;
            } catch (ReflectiveOperationException e) {
                context = null;
            }
        }
        return context;
    }

    public static void initialize() {
        getContext();
    }

    public static void ensureInitialized() {
        if (getContext() == null) {
            throw new IllegalStateException("No application context.");
        }
    }

    public static ThreadPool getThreadPool() {
        return THREAD_POOL;
    }

    public static ThreadPool getScheduler() {
        return THREAD_POOL;
    }

    public static ThreadPool getSchedulers() {
        return THREAD_POOL;
    }

    public static BitmapPool getBitmapPool() {
        return BITMAP_POOL;
    }

    public static synchronized RenderContext getRenderContext() {
        if (renderContext == null) {
            renderContext = new RenderContext();
        }
        return renderContext;
    }
}
