/*
 * Keeps a low-resolution bitmap of one page. The constructor fixes maxRect from a target pixel
 * count, which is either fixed by the configuration or chosen by LowResPixelCounter. renderLowRes
 * then fits the page into maxRect, renders into a pooled bitmap off the main thread and swaps the
 * result in on the main thread. The bitmap being replaced stays in previousBitmap until the new
 * one arrives, and lowResReady is false while a render is in flight. recycle hands the current
 * bitmap back to the pool.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.framework.views.page.PageLayout;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Renders a low-res version of the page.
 */
public final class LowResPageRenderer extends PageView.PageRenderState {
    @NonNull public final Rect maxRect;
    /**
     * False from the start of each render until that render succeeds, and again after recycle.
     */
    @NonNull public final AtomicBoolean lowResReady = new AtomicBoolean(false);

    public Rect targetRect;
    @Nullable public Bitmap renderedBitmap;
    @Nullable public Bitmap previousBitmap;
    @Nullable public Disposable renderSubscription;
    @NonNull public Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /**
     * Makes the LowRes rendered notification fire only for the first successful render.
     */
    public boolean lowResShown = false;

    public LowResPageRenderer(@NonNull PageView page,
                       @NonNull PageLayout.State pageInfo,
                       @NonNull PdfConfiguration configuration) {
        super(page, pageInfo);

        // A fixed count from the configuration takes precedence over the device-derived one.
        Integer targetPixelCount = configuration.getFixedLowResRenderPixelCount();
        if (targetPixelCount == null) {
            targetPixelCount = LowResPixelCounter.getLowResRenderPixelCount(page.getContext().getApplicationContext());
        }

        // Size the render area so it holds the target pixel count at the page's aspect ratio.
        Rect pageRect = new Rect();
        pageInfo.pageSize.toRect().round(pageRect);

        final int size = pageRect.width() * pageRect.height();
        // A zero-area page gets an empty rect instead of dividing by zero.
        if (size == 0) {
            maxRect = new Rect();
        } else {
            // The long cast keeps width times the target count from overflowing int before the
            // division.
            int width = (int) ((long) pageRect.width() * targetPixelCount / size);
            int height = targetPixelCount / width;
            maxRect = new Rect(0, 0, width, height);
        }
    }

    @Override
    public final void recycle() {
        renderSubscription = DisposableUtilsKt.disposeAndRun(renderSubscription, null);
        lowResReady.set(false);

        AnalyticsTracker.getBitmapPool().recycleBitmap(renderedBitmap);
        renderedBitmap = null;
        previousBitmap = null;
    }

    public final void renderLowRes() {
        DisposableUtilsKt.disposeAndRun(renderSubscription, null);

        Rect pageRect = new Rect();
        pageState.pageSize.toRect().round(pageRect);
        // A page smaller than maxRect on both sides renders at its own size; otherwise it is
        // scaled to fit by whichever side limits it. With maxRect 400x400 and an 800x600 page, the
        // page ratio 1.33 is at least 1, so scale is 0.5 and the target is 400x300.
        if (pageRect.width() < maxRect.width() && pageRect.height() < maxRect.height()) {
            targetRect = new Rect(pageRect);
        } else {
            float scale;
            if ((float) pageRect.width() / pageRect.height() >= (float) maxRect.width() / maxRect.height()) {
                scale = maxRect.width() / (float) pageRect.width();
            } else {
                scale = maxRect.height() / (float) pageRect.height();
            }
            int renderWidth = (int) (scale * pageRect.width());
            int renderHeight = (int) (scale * pageRect.height());
            int left = (int) (maxRect.left + (maxRect.width() - renderWidth) / 2f);
            int top = (int) (maxRect.top + (maxRect.height() - renderHeight) / 2f);

            targetRect = new Rect(left, top, left + renderWidth, top + renderHeight);
        }
        // Only the size matters for the bitmap, so the centring offset computed above is dropped.
        targetRect.offsetTo(0, 0);

        if (renderedBitmap != null) {
            // The current bitmap stays drawable until the new one replaces it, and is recycled
            // only then.
            previousBitmap = renderedBitmap;
        }
        lowResReady.set(false);

        // renderPage runs only when the Single is subscribed, so the pooled bitmap is obtained
        // then; the result is delivered on the main thread.
        final Single<Bitmap> renderSingle = Single.fromCallable(() -> renderPage(pageRect))
            .flatMap(PageRenderer::renderFullPage)
            .observeOn(AndroidSchedulers.mainThread());
        renderSubscription = renderSingle.subscribeWith(new DisposableSingleObserver<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                renderedBitmap = bitmap;
                lowResReady.set(true);

                // Only recycle our previous low res bitmap once the new bitmap is finished rendering.
                AnalyticsTracker.getBitmapPool().recycleBitmap(previousBitmap);
                previousBitmap = null;

                // Later renders only invalidate; the page is told about LowRes quality just once.
                if (!lowResShown) {
                    lowResShown = true;
                    page.notifyPageRendered(PageView.RenderQuality.LowRes);
                }
                ViewCompat.postInvalidateOnAnimation(page);
            }

            @Override
            public void onError(Throwable e) {
                // On failure, lowResReady stays false and renderedBitmap keeps the last successful
                // image.
                PdfLog.e("PSPDFKit.PdfView", "Failed to render low-res page image: " + e.getMessage());
            }
        });
    }

    /**
     * Builds the request around a pooled bitmap of targetRect's size; getGlobalVisibleRect writes
     * the visible area into the passed pageRect, overwriting it.
     */
    private FullPageRenderRequest renderPage(Rect pageRect) throws Exception {
        // Allocate bitmap to store the rendered page.
        final Bitmap bitmap = AnalyticsTracker.getBitmapPool().obtainBitmap(targetRect.width(), targetRect.height());

        // Visible pages get the higher render priority.
        return new FullPageRenderRequest.FullPageRenderRequestBuilder(pageState.document, pageIndex)
            .setPriority(page.getGlobalVisibleRect(pageRect) ? 15 : 5)
            .applyCacheConfiguration(renderConfiguration)
            .setBitmap(bitmap)
            .setBitmapWidth(bitmap.getWidth())
            .setBitmapHeight(bitmap.getHeight())
            .setDrawables(pageState.getDrawables())
            .applyCacheConfiguration(pageState.renderConfiguration)
            .setRedactionAnnotationPreviewEnabled(redactionPreview)
            .build();
    }
}
