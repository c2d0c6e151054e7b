/*
 * Renders a list of shape annotations into one offscreen bitmap away from the main thread, so the
 * cached bitmap can be drawn in place of each shape. scheduleRender returns a Completable that, on
 * subscription, cancels any render in progress, draws the annotations on a dedicated worker after
 * an optional delay, and publishes the bitmap, the rectangle it covers and the valid flag on the
 * main thread. Annotation render states move from DIRTY to CLEAN when a render succeeds and back
 * to DIRTY when it is cancelled. recycle cancels pending work and frees the bitmap.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Bitmap cache for shapes like squares and circles.
 */
public final class ShapeBitmapCache implements Recyclable {

    /**
     * Copies of the given paints, so later changes to the caller's paints don't affect rendering.
     */
    @NonNull public final Paint fillPaint;
    @Nullable public final Paint strokePaint;
    /**
     * Transform passed to each annotation's drawShape; it is set from the render request before
     * the render starts.
     */
    @NonNull public final Matrix matrix = new Matrix();

    /**
     * Cleared whenever a render is scheduled or cancelled, and set again only after a render
     * succeeds on the main thread.
     */
    public boolean cacheValid = false;
    @Nullable public Disposable renderDisposable;
    @NonNull public final TaskExecutor renderExecutor;

    /**
     * Covers bitmapRect, possibly downsampled, so its pixel size can be smaller than bitmapRect.
     */
    @Nullable public Bitmap bitmap = null;
    @NonNull public Rect bitmapRect = new Rect();
    /**
     * One canvas reused across renders and pointed at a new bitmap only when the bitmap size
     * changes.
     */
    @NonNull public final Canvas canvas = new Canvas();

    public ShapeBitmapCache(@NonNull Paint fillPaint, @Nullable Paint strokePaint) {
        this.fillPaint = new Paint(fillPaint);
        if (strokePaint != null) {
            this.strokePaint = new Paint(strokePaint);
        } else {
            this.strokePaint = null;
        }
        AnalyticsTracker.initialize();
        renderExecutor = ThreadUtils.createWorker("pspdfkit-shape-render", 1);
    }

    public boolean hasValidBitmap() {
        // A recycled bitmap counts as invalid even while cacheValid is still true.
        return cacheValid && bitmap != null && !bitmap.isRecycled();
    }

    @NonNull
    public Completable scheduleRender(
            @NonNull final Rect bounds,
            @NonNull final List<? extends AnnotationProperties> annotations,
            @NonNull final Matrix transform,
            final float strokeScaleFactor,
            final long delay) {
        return Completable.create(emitter -> {
            // Every new subscription cancels the previous render first, which sets that render's
            // annotations that aren't CLEAN back to DIRTY.
            ShapeBitmapCache.this.cancelPendingRender();

            Single<Bitmap> renderSingle;
            if (annotations.size() != 0 && !bounds.isEmpty()) {
                cacheValid = false;

                // Bounds and list are copied so changes made later by the caller don't affect the
                // render running on another thread.
                final Rect boundsCopy = new Rect(bounds);
                final List<AnnotationProperties> annotationsCopy = new ArrayList<>(annotations);

                matrix.set(transform);
                // The render runs on renderExecutor's scheduler, starts only after delay
                // milliseconds, and is delivered on the main thread, where the cache fields are
                // written.
                renderSingle = Single.fromCallable(new Callable<Bitmap>() {
                    private Bitmap renderBitmap() {
                        // The bitmap covers the bounds; bounds larger than the max bitmap size are downsampled
                        // by a power of two.
                        final int maxBitmapSize = 2048;
                        // Example: bounds of 5000 by 1000 give width 2048 and height 1000, whose
                        // ratios round up to 3 and 1, so 3 goes to FloatUtils.nextPowerOfTwo; the
                        // bitmap size is the bounds divided by the resulting factor.
                        final int width = Math.min(maxBitmapSize, boundsCopy.width());
                        final int height = Math.min(maxBitmapSize, boundsCopy.height());
                        final int downsampleFactor = FloatUtils.nextPowerOfTwo((int) Math.max(Math.ceil((float) boundsCopy.width() / width), Math.ceil((float) boundsCopy.height() / height)));
                        final int downsampledWidth = boundsCopy.width() / downsampleFactor;
                        final int downsampledHeight = boundsCopy.height() / downsampleFactor;

                        Bitmap bitmapLocal;
                        synchronized (ShapeBitmapCache.this) {
                            bitmapLocal = bitmap;
                        }
                        // A bitmap of the same size is reused and cleared to transparent; any
                        // other size recycles the old bitmap and creates a new one bound to the
                        // canvas.
                        if (bitmapLocal == null || bitmapLocal.getWidth() != downsampledWidth || bitmapLocal.getHeight() != downsampledHeight) {
                            if (bitmapLocal != null) {
                                bitmapLocal.recycle();
                            }
                            bitmapLocal = Bitmap.createBitmap(downsampledWidth, downsampledHeight, Bitmap.Config.ARGB_8888);
                            canvas.setBitmap(bitmapLocal);
                            // Resetting the canvas matrix to identity discards transforms left by
                            // earlier renders before the scale and translate below.
                            canvas.setMatrix(null);
                        } else {
                            canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
                            canvas.setMatrix(null);
                        }

                        canvas.save();
                        // Scaling down by the factor and translating by the bounds' top-left
                        // corner maps the bounds onto the bitmap from its origin.
                        if (downsampleFactor != 1) {
                            float inverseSampleFactor = 1.0f / downsampleFactor;
                            canvas.scale(inverseSampleFactor, inverseSampleFactor);
                        }
                        canvas.translate(-boundsCopy.left, -boundsCopy.top);
                        for (AnnotationProperties annotation : annotationsCopy) {
                            // HIDDEN annotations aren't drawn.
                            if (annotation.renderState != AnnotationProperties.RenderState.HIDDEN) {
                                annotation.drawShape(canvas, fillPaint, strokePaint, matrix, strokeScaleFactor);
                            }
                        }
                        canvas.restore();

                        return bitmapLocal;
                    }

                    @Override
                    public Bitmap call() throws Exception {
                        return renderBitmap();
                    }
                })
                .subscribeOn(renderExecutor.getScheduler(5))
                .delaySubscription(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap newBitmap) throws Exception {
                        // Annotations rendered into the new bitmap are now clean.
                        for (AnnotationProperties annotation : annotationsCopy) {
                            if (annotation.renderState == AnnotationProperties.RenderState.DIRTY) {
                                annotation.renderState = AnnotationProperties.RenderState.CLEAN;
                            }
                        }
                        bitmap = newBitmap;
                        bitmapRect = boundsCopy;
                        cacheValid = true;
                    }
                })
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        // The render was cancelled: everything that isn't clean needs rendering again.
                        for (AnnotationProperties annotation : annotationsCopy) {
                            if (annotation.renderState != AnnotationProperties.RenderState.CLEAN) {
                                annotation.renderState = AnnotationProperties.RenderState.DIRTY;
                            }
                        }
                    }
                });
            } else {
                // With no annotations or empty bounds, bitmapRect is still updated but the Single
                // never emits, so the returned Completable never completes and cacheValid stays
                // false.
                bitmapRect = new Rect(bounds);
                renderSingle = Single.never();
            }
            // Render errors are forwarded to the Completable; on success, renderDisposable is
            // cleared and the Completable completes.
            renderDisposable = renderSingle.doOnError(error -> emitter.onError(error)).subscribeWith(new SuccessCallback<Bitmap>() {
                @Override
                public void onSuccess(@NonNull Bitmap value) {
                    renderDisposable = null;
                    emitter.onComplete();
                }
            });
        });
    }

    /**
     * Release bitmap resources.
     */
    @Override
    public void recycle() {
        // The pending render is cancelled before the bitmap is recycled under the same lock the
        // render takes to read it.
        cancelPendingRender();
        synchronized (ShapeBitmapCache.this) {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }
    }

    public void cancelPendingRender() {
        // Marks the cache invalid and disposes the pending render; the field then holds whatever
        // disposeAndRun returns.
        cacheValid = false;
        renderDisposable = DisposableUtilsKt.disposeAndRun(renderDisposable, null);
    }

    @Override
    public void finalize() throws Throwable {
        // The worker is shut down only when this object is finalized.
        renderExecutor.shutdown();
        super.finalize();
    }
}
