/*
 * Renders PDF pages into bitmaps as RxJava Singles, one method for each request kind: full pages
 * through the document's cached or uncached renderPage, page regions through the region overload,
 * and document-editor pages through the native editor. Each Single runs on the document's
 * scheduler for the request priority and wraps the request bitmap in a PooledBitmap. It then locks
 * on that bitmap, checks for disposal before and after rendering, and emits the bitmap on success.
 * Full-page and region renders take an id from the shared counter, which their dispose actions
 * pass to cancelRender; PdfDrawables are then painted over those renders.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.framework.jni.NativeConverters;
import com.pspdfkit.framework.jni.NativePageRenderingConfig;
import com.pspdfkit.ui.drawable.PdfDrawable;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.EnumSet;

public final class PageRenderer {

    /**
     * The same one-element set is handed to every native config conversion in this class.
     */
    public static final EnumSet<AnnotationType> fileAnnotationTypes = EnumSet.of(AnnotationType.FILE);
    /**
     * Read and incremented only inside nextRequestId in this class.
     */
    public static int requestCounter = 0;

    /**
     * Being static synchronized, this method locks on the class, so concurrent callers get
     * distinct ids: the first call returns 0, the next 1, and so on. The int wraps to negative
     * values after Integer.MAX_VALUE calls.
     */
    public static synchronized int nextRequestId() {
        return requestCounter++;
    }

    public static Single<Bitmap> renderFullPage(final FullPageRenderRequest request) {
        // Taken when the Single is built rather than when it is subscribed, so queueWaitingTime
        // covers the time from this call until subscribe() starts on the render scheduler.
        final long startTime = System.currentTimeMillis();
        // Captured on the calling thread before any scheduling; only the cached renderPage
        // overload receives it.
        final RenderContext renderContext = AnalyticsTracker.getRenderContext();
        // One id per returned Single: resubscribing to the same Single renders again under the
        // same id.
        final int requestId = nextRequestId();
        // Single.create defers all work until subscription; subscribeOn moves subscribe() onto the
        // document's scheduler for request.priority.
        return Single
                .create(new SingleOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(SingleEmitter<Bitmap> emitter) throws Exception {
                        final long queueWaitingTime = System.currentTimeMillis() - startTime;

                        // Every path that ends without emitting the bitmap calls release() on this
                        // wrapper before returning.
                        final PooledBitmap pooledBitmap = new PooledBitmap(request.bitmap, request.bitmapWidth, request.bitmapHeight);
                        // Take a lock on the bitmap.
                        synchronized (pooledBitmap.getBitmap()) {
                            final Bitmap bitmap = pooledBitmap.getBitmap();

                            // This request might take a while, return as soon as possible when cancelled.
                            if (emitter.isDisposed()) {
                                pooledBitmap.release();
                                return;
                            }

                            final NativePageRenderingConfig renderingConfig = NativeConverters.baseRenderOptionsToNativePageRenderingConfig(request, fileAnnotationTypes);

                            // This shadows the outer startTime, so total_rendering_time in the log
                            // measures only the native render and the drawables, without the queue
                            // wait.
                            final long startTime = System.currentTimeMillis();
                            final boolean rendered;

                            // Both overloads receive requestId, the same id FullPageCancelAction
                            // later passes to cancelRender.
                            if (request.useCache) {
                                rendered = request.document.renderPage(request.pageIndex, bitmap, renderContext,
                                        renderingConfig, requestId);
                            } else {
                                rendered = request.document.renderPage(request.pageIndex, bitmap, renderingConfig, requestId);
                            }

                            if (!rendered) {
                                pooledBitmap.release();
                                // tryOnError, unlike onError, does not hand the error to the
                                // global RxJava error handler when the subscriber has already
                                // disposed.
                                emitter.tryOnError(new RenderFailedException(request));
                                return;
                            }

                            // Example: Color.WHITE (0xFFFFFFFF) has alpha 255, so hasAlpha is
                            // false. A paper colour with alpha 0x80 makes hasAlpha true, so the
                            // bitmap is treated as partly transparent.
                            final boolean hasAlpha = Color.alpha(request.paperColor) < 0xff;
                            bitmap.setHasAlpha(hasAlpha);

                            // Apply drawables
                            applyDrawables(bitmap, request);

                            // The subscriber might have canceled the task while we were rendering.
                            if (emitter.isDisposed()) {
                                pooledBitmap.release();
                                return;
                            }

                            // This line is reached only when the render succeeded and the
                            // subscriber is still attached; the priority label prints the request
                            // object, not request.priority.
                            PdfLog.d("PSPDFKit.PageRenderer", "renderFullPage() report: [queue_waiting_time = " + queueWaitingTime + "ms, " +
                                    "total_rendering_time = " + (System.currentTimeMillis() - startTime) +
                                    "ms, priority = " + request + "]");
                        }

                        // Emitted after the synchronized block has ended, so the lock on the
                        // bitmap is already released when the subscriber receives it.
                        emitter.onSuccess(pooledBitmap.getBitmap());
                    }
                })
                .doOnDispose(new FullPageDisposeAction(request, requestId))
                .subscribeOn(request.document.getRenderScheduler(request.priority));
    }

    /**
     * Works like renderFullPage, but the render is always uncached and no render context is
     * captured.
     */
    public static Single<Bitmap> renderPageRegion(final PageRegionRenderRequest request) {
        final long startTime = System.currentTimeMillis();
        final int requestId = nextRequestId();
        return Single
                .create(new SingleOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(SingleEmitter<Bitmap> emitter) throws Exception {
                        final long queueWaitingTime = System.currentTimeMillis() - startTime;

                        final PooledBitmap pooledBitmap = new PooledBitmap(request.bitmap, request.bitmapWidth, request.bitmapHeight);
                        // Take a lock on the bitmap.
                        synchronized (pooledBitmap.getBitmap()) {
                            final Bitmap bitmap = pooledBitmap.getBitmap();

                            // This request might take a while, return as soon as possible when cancelled.
                            if (emitter.isDisposed()) {
                                pooledBitmap.release();
                                return;
                            }

                            final NativePageRenderingConfig renderingConfig = NativeConverters.baseRenderOptionsToNativePageRenderingConfig(request, fileAnnotationTypes);

                            final long startTime = System.currentTimeMillis();
                            final boolean rendered;

                            // Besides the region origin, this overload receives the full page
                            // size, so the bitmap is filled with the part of a pageWidth by
                            // pageHeight rendering that starts at (regionX, regionY). Example:
                            // pageWidth 4000 and pageHeight 6000 with a 1000x1000 bitmap at (2000,
                            // 3000) yields that 1000x1000 tile.
                            rendered = request.document.renderPage(request.pageIndex, bitmap, request.regionX, request.regionY,
                                    request.pageWidth, request.pageHeight, renderingConfig, requestId);

                            if (!rendered) {
                                pooledBitmap.release();
                                // A false result from renderPage ends the Single with
                                // RenderFailedException carrying the request.
                                emitter.tryOnError(new RenderFailedException(request));
                                return;
                            }

                            final boolean hasAlpha = Color.alpha(request.paperColor) < 0xff;
                            bitmap.setHasAlpha(hasAlpha);

                            // Apply drawables
                            applyRegionDrawables(bitmap, request);

                            // The subscriber might have canceled the task while we were rendering.
                            if (emitter.isDisposed()) {
                                pooledBitmap.release();
                                return;
                            }

                            PdfLog.d("PSPDFKit.PageRenderer", "renderPageRegion() report: [queue_waiting_time = " + queueWaitingTime + "ms, " +
                                    "total_rendering_time = " +
                                    (System.currentTimeMillis() - startTime) + "ms, priority = " + request);
                        }

                        // As in renderFullPage, the bitmap is emitted only after the lock has been
                        // released.
                        emitter.onSuccess(pooledBitmap.getBitmap());
                    }
                })
                .doOnDispose(new RegionDisposeAction(request, requestId))
                .subscribeOn(request.document.getRenderScheduler(request.priority));
    }

    /**
     * No request id is allocated here, so a disposal only takes effect at the two isDisposed
     * checks inside subscribe().
     */
    public static Single<Bitmap> renderDocumentEditorPage(final DocumentEditorRenderRequest request) {
        final long startTime = System.currentTimeMillis();
        return Single
                .create(new SingleOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(SingleEmitter<Bitmap> emitter) throws Exception {
                        final long queueWaitingTime = System.currentTimeMillis() - startTime;

                        final PooledBitmap pooledBitmap = new PooledBitmap(request.bitmap, request.bitmapWidth, request.bitmapHeight);
                        // Take a lock on the bitmap.
                        synchronized (pooledBitmap.getBitmap()) {
                            final Bitmap bitmap = pooledBitmap.getBitmap();

                            // This request might take a while, return as soon as possible when cancelled.
                            if (emitter.isDisposed()) {
                                pooledBitmap.release();
                                return;
                            }

                            final NativePageRenderingConfig renderingConfig = NativeConverters.baseRenderOptionsToNativePageRenderingConfig(request, fileAnnotationTypes);

                            final long startTime = System.currentTimeMillis();

                            // The editor's render returns no status, so unlike the other two
                            // methods this one has no RenderFailedException path.
                            request.documentEditor.render(request.pageIndex, bitmap, renderingConfig);

                            final boolean hasAlpha = Color.alpha(request.paperColor) < 0xff;
                            bitmap.setHasAlpha(hasAlpha);

                            // The subscriber might have canceled the task while we were rendering.
                            if (emitter.isDisposed()) {
                                pooledBitmap.release();
                                return;
                            }

                            PdfLog.d("PSPDFKit.PageRenderer", "renderDocumentEditorPage() report: [queue_waiting_time = " + queueWaitingTime + "ms, " +
                                    "total_rendering_time = " + (System.currentTimeMillis() - startTime) +
                                    "ms, priority = " + request);
                        }

                        emitter.onSuccess(pooledBitmap.getBitmap());
                    }
                })
                .subscribeOn(request.document.getRenderScheduler(request.priority));
    }

    public static void applyDrawables(Bitmap bitmap, FullPageRenderRequest request) {
        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();
        // The scale converts page units to bitmap pixels and is derived from the width alone: a
        // page 612 units wide rendered into a 1224-pixel-wide bitmap gives a scale of 2.0.
        final float scale = bitmapWidth / request.document.getPageSize(request.pageIndex).width;

        final Canvas drawableCanvas = new Canvas(bitmap);
        // Drawables are drawn in list order, each bounded to the whole bitmap, so later entries
        // paint over earlier ones.
        for (final PdfDrawable drawable : request.drawables) {
            final ScaledDrawable scaledDrawable = new ScaledDrawable(drawable, scale);
            scaledDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
            scaledDrawable.draw(drawableCanvas);
        }
    }

    public static void applyRegionDrawables(Bitmap bitmap, PageRegionRenderRequest request) {
        final int left = request.regionX;
        final int top = request.regionY;
        final int right = request.regionX + request.pageWidth;
        final int bottom = request.regionY + request.pageHeight;
        // Here the scale comes from the full page width rather than the bitmap width, and the
        // bounds span the full page offset by the region origin. Example: pageWidth 2448 for a
        // page 612 units wide gives scale 4.0 and bounds (regionX, regionY, regionX + 2448,
        // regionY + pageHeight).
        final float scale = request.pageWidth / request.document.getPageSize(request.pageIndex).width;
        final Canvas drawableCanvas = new Canvas(bitmap);
        for (final PdfDrawable drawable : request.drawables) {
            final ScaledDrawable scaledDrawable = new ScaledDrawable(drawable, scale);
            scaledDrawable.setBounds(left, top, right, bottom);
            scaledDrawable.draw(drawableCanvas);
        }
    }

}
