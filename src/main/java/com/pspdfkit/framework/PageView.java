package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.view.ViewCompat;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.rendering.PageRenderConfiguration;
import com.pspdfkit.framework.views.page.PageLayout;
import com.pspdfkit.ui.drawable.PdfDrawable;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * View that encapsulates rendering of a single page.
 */
@SuppressLint("ViewConstructor")
public final class PageView extends View implements AnnotationProvider.OnAnnotationUpdatedListener, Recyclable {

    /**
     * Interface for receiving notifications on page events.
     */
    public interface AnnotationInteractionListener extends PageRenderListener {

        /**
         * Called when an annotation is touched.
         */
        boolean onAnnotationTapped(final MotionEvent motionEvent, final PointF pdfCoordinates, final Annotation annotation);

        /**
         * Called when an annotation receives a touch up.
         */
        boolean onAnnotationTouchUp(final MotionEvent motionEvent, final PointF pdfCoordinates, final Annotation annotation);
    }

    /**
     * Context carrying state needed for rendering.
     */
    public abstract static class PageRenderState implements Recyclable {

        @NonNull public final PageView page;
        public final int pageIndex;
        @NonNull public PageRenderConfiguration renderConfiguration;
        public boolean redactionPreview;

        /** Page state. */
        @NonNull public final PageLayout.State pageState;

        /** Default constructor. */
        public PageRenderState(@NonNull final PageView page, @NonNull final PageLayout.State state) {
            // These values are copied once here, so changing the page's redactionPreviewEnabled
            // later does not change this state's redactionPreview. The page's setter assigns each
            // layer's flag itself.
            this.page = page;
            pageIndex = page.pageIndex;
            renderConfiguration = page.renderConfiguration;
            redactionPreview = page.redactionPreviewEnabled;
            pageState = state;
        }
    }

    /**
     * Implementations of this interface receive page rendering callbacks.
     */
    public interface PageRenderListener {

        /** Called when new frame with specified quality was just rendered for the page. */
        void onPageRendered(PageView pageView, RenderQuality quality);
    }

    /**
     * Rendering quality type.
     */
    public enum RenderQuality {

        /** Rendered image is of lower resolution or quality. */
        LowRes,

        /** Rendered image reached required detail. */
        Detail
    }

    // Render request object.
    public static final Integer RENDER_REQUEST = 1;

    // Supplied configuration.
    @NonNull public final PageRenderConfiguration renderConfiguration;

    // Page state.
    @NonNull public final PageLayout.State pageState;
    @NonNull public final PageLayout pageLayout;
    public final int pageIndex;

    // Listeners.
    public final List<PageRenderListener> renderListeners = new ArrayList<>();

    // Touch handlers and other interactivity.
    @NonNull public final AnnotationInteractionListener touchListener;

    @NonNull public final BaseTouchHandler.Composite gestureDispatcher;

    /**
     * Set by an annotation press and cleared by the next long press, which it then swallows.
     */
    public boolean annotationTouchHandled = false;
    /**
     * True means the next single tap is ignored. It is set when an annotation touch-up was not
     * handled and cleared by that tap.
     */
    public boolean tapHandled = false;

    // Bitmaps.
    public LowResPageRenderer pageBitmapRenderer;
    public PageTileRenderer tileLayer;

    // High-level elements.
    public LinkAnnotationOverlay annotationLayer;
    public boolean redactionPreviewEnabled;
    public PageDrawableLayer drawableLayer;

    // Rendering processor.
    @NonNull public ProcessorHolder<Integer> renderQueue = new ProcessorHolder<>();
    /**
     * Created in onAttachedToWindow and disposed in recycle.
     */
    @Nullable public Disposable renderSubscription = null;


    /**
     * Basic constructor.
     */
    public PageView(@NonNull final PageLayout pageLayout, @NonNull final AnnotationInteractionListener interactionListener, @NonNull final PdfConfiguration configuration) {
        super(pageLayout.getContext());

        this.pageState = pageLayout.getState();
        this.pageLayout = pageLayout;
        this.pageIndex = pageState.pageIndex;

        this.touchListener = interactionListener;
        // The interaction listener also receives the onPageRendered calls.
        addRenderListener(interactionListener);

        this.renderConfiguration = ConfigurationMapper.toRenderConfiguration(configuration, pageLayout.getState().document);
        this.redactionPreviewEnabled = pageLayout.displaySettings.redactionAnnotationPreviewEnabled;

        pageBitmapRenderer = new LowResPageRenderer(this, pageState, configuration);
        tileLayer = new PageTileRenderer(this, pageState);

        // Set up link annotation layer.
        annotationLayer =
            new LinkAnnotationOverlay(this, configuration, pageState, pageLayout.getActionResolver(), new AnnotationPressHandler(), new AnnotationTouchHandler());

        drawableLayer = new PageDrawableLayer(this, pageState);

        // Annotation presses set annotationTouchHandled and unhandled touch-ups set tapHandled,
        // which the two receivers listed after them read.
        gestureDispatcher = new BaseTouchHandler.Composite(Arrays.asList(annotationLayer.gestureHandler, new LongPressGestureReceiver(), new TapGestureReceiver()));

        setFocusable(true);
        ViewCompat.setAccessibilityDelegate(this, new PageAccessibilityDelegate(pageState.document, pageIndex));
    }

    /**
     * Adds a new render listener to the view.
     */
    public final void addRenderListener(@NonNull final PageRenderListener listener) {
        synchronized (renderListeners) {
            renderListeners.add(listener);
        }
    }

    /**
     * Updates the redaction annotation preview setting.
     */
    public final void setRedactionAnnotationPreviewEnabled(final boolean enabled) {
        // Every layer keeps its own flag, so each one must be assigned here. A layer left out
        // would keep rendering with the old setting.
        redactionPreviewEnabled = enabled;
        tileLayer.redactionPreview = enabled;
        pageBitmapRenderer.redactionPreview = enabled;
        drawableLayer.redactionPreview = enabled;
        annotationLayer.redactionPreview = enabled;
    }

    /**
     * Sends a render request down the rendering thread chain.
     */
    public final void requestRender(final boolean forceRender) {
        // Do not render if we are not visible unless we are forced.
        if (forceRender || getLocalVisibleRect(new Rect())) {
            // A fully off-screen view makes getLocalVisibleRect return false. The 50 ms debounce
            // set up in onAttachedToWindow collapses a burst of requests into a single
            // performRender.
            renderQueue.emit(RENDER_REQUEST);
        }
    }

    /**
     * Gets the dispatcher to which gesture receivers can subscribe.
     */
    @NonNull
    public final GestureReceiver getGestureReceiver() {
        return gestureDispatcher;
    }

    /**
     * Releases any resources currently held by this PageView.
     */
    @Override
    @UiThread
    public final void recycle() {
        // Stops the render subscription before the layers it renders into are recycled.
        renderSubscription = DisposableUtilsKt.disposeAndRun(renderSubscription, null);

        pageBitmapRenderer.recycle();
        tileLayer.recycle();
        annotationLayer.recycle();
        drawableLayer.recycle();
    }

    /**
     * Fills the supplied matrix with the parent layout's PDF to view transformation.
     */
    public final void updateTransformation(@NonNull final Matrix transformation) {
        pageLayout.getPdfToViewTransformation(transformation);
    }

    /**
     * Returns the PDF to page view transformation.
     */
    @NonNull
    public final Matrix getPDFToPageViewTransformation() {
        return pageLayout.getPdfToViewTransformation((Matrix) null);
    }

    /**
     * Gets the parent view holding this page.
     *
     * @return The page.
     */
    @NonNull
    public final PageLayout getParentView() {
        return pageLayout;
    }

    /**
     * Passes this call to the touch listener without event, coordinates or annotation.
     *
     * @return Always true.
     */
    @Override
    public final boolean performClick() {
        // Listeners must accept a null event, null coordinates and a null annotation here.
        touchListener.onAnnotationTapped(null, null, null);
        return true;
    }

    /**
     * Draw given canvas with current bitmap.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw the bitmap (or a previous one) first so it appears below other views.
        final LowResPageRenderer bitmapRenderer = pageBitmapRenderer;
        // If neither the current nor the previous low-res bitmap exists, the method returns early
        // and tiles, annotations and drawables are not drawn either.
        boolean bitmapDrawn = true;
        Bitmap bitmap;
        if (bitmapRenderer.lowResReady.get() && (bitmap = bitmapRenderer.renderedBitmap) != null && bitmap.getHeight() > 0) {
            // The bitmap is drawn into the page size rect and scaled by zoomScale, e.g. a 612 x
            // 792 page at zoom 2 fills 1224 x 1584 px.
            final float scale = bitmapRenderer.page.getParentView().getState().zoomScale;
            canvas.save();
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmapRenderer.renderedBitmap, bitmapRenderer.targetRect, bitmapRenderer.pageState.pageSize.toRect(), bitmapRenderer.bitmapPaint);
            canvas.restore();
        } else if (bitmapRenderer.previousBitmap != null) {
            final float scale = bitmapRenderer.page.getParentView().getState().zoomScale;
            canvas.save();
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmapRenderer.previousBitmap, bitmapRenderer.targetRect, bitmapRenderer.pageState.pageSize.toRect(), bitmapRenderer.bitmapPaint);
            canvas.restore();
        } else {
            bitmapDrawn = false;
        }
        if (!bitmapDrawn) {
            return;
        }

        // Draw above the bitmap: the detail tiles, or the previous tiles while no current ones are available.
        final PageTileRenderer tileRenderer = tileLayer;
        // Tiles are drawn only while part of the view is on screen. This call also fills
        // visibleRect.
        if (tileRenderer.page.getLocalVisibleRect(tileRenderer.visibleRect)) {
            final List<PageTileRenderer.Tile> currentTiles = tileRenderer.tiles;
            float tilesZoom;
            // Tiles were rendered at tilesZoom and are stretched to the current zoom, e.g. tiles
            // from zoom 2 shown at zoom 3 are scaled by 1.5. A zero tilesZoom is skipped so it is
            // never divided by.
            if (currentTiles != null && !currentTiles.isEmpty() && (tilesZoom = tileRenderer.lastScale) != 0.0F) {
                final float scale = tileRenderer.pageState.zoomScale / tilesZoom;
                canvas.save();
                canvas.scale(scale, scale);
                for (PageTileRenderer.Tile tile : tileRenderer.tiles) {
                    // Tiles still being rendered are left out, so the low-res bitmap shows through
                    // in their place.
                    if (tile.rendered) {
                        final Bitmap tileBitmap = tile.bitmap;
                        final Rect tileRect = tile.bounds;
                        canvas.drawBitmap(tileBitmap, tileRect.left, tileRect.top, tileRenderer.paint);
                    }
                }
                canvas.restore();
            } else if (!tileRenderer.previousTiles.isEmpty()) {
                final float previousTilesZoom = tileRenderer.cachedScale;
                if (previousTilesZoom != 0.0F) {
                    final float scale = tileRenderer.pageState.zoomScale / previousTilesZoom;
                    canvas.save();
                    canvas.scale(scale, scale);
                    for (PageTileRenderer.Tile tile : tileRenderer.previousTiles) {
                        if (tile.rendered) {
                            final Bitmap tileBitmap = tile.bitmap;
                            final Rect tileRect = tile.bounds;
                            canvas.drawBitmap(tileBitmap, tileRect.left, tileRect.top, tileRenderer.paint);
                        }
                    }
                    canvas.restore();
                }
            }
        }
        // Annotations, then page drawables, are drawn on top of the bitmap and tiles.
        annotationLayer.drawItems(canvas);

        final PageDrawableLayer drawables = drawableLayer;
        // The drawable map is only touched on the main thread, and drawing checks that here too.
        ThreadUtils.assertMainThread("Page drawables touched from non-main thread.");
        for (Object drawableList : drawables.drawables.values()) {
            // Each map value is a list of PdfDrawable, and the cast is unchecked.
            for (PdfDrawable drawable : (List<PdfDrawable>) drawableList) {
                drawable.draw(canvas);
            }
        }
    }

    /**
     * Launch background thread for rendering.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // debounce passes a request on only after 50 ms without a newer one, so bursts collapse
        // into one render. observeOn moves performRender onto the main thread, as its @UiThread
        // annotation requires. After an error the subscription ends and this queue triggers no
        // more renders.
        renderSubscription = renderQueue
            .getFlowable()
            .debounce(50, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                this::performRender,
                throwable -> PdfLog.e("PSPDFKit.PdfView", throwable, "Exception in rendering queue!")
            );

        // Make sure we render the page on initial setup.
        if (getWidth() > 0 && getHeight() > 0) {
            pageBitmapRenderer.renderLowRes();
        }
    }

    /**
     * Reset rendering queue.
     */
    @UiThread
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Completing the processor ends the stream that the subscription from onAttachedToWindow
        // listens to.
        renderQueue.processor.onComplete();
    }

    /**
     * Returns true if the supplied drawable is one of the page drawables.
     */
    @Override
    public final boolean verifyDrawable(@NonNull Drawable who) {
        final PageDrawableLayer drawables = drawableLayer;
        ThreadUtils.assertMainThread("Page drawables touched from non-main thread.");
        boolean isPageDrawable = false;
        // The labeled break leaves both loops on the first match.
        search:
        for (Object drawableList : drawables.drawables.values()) {
            for (PdfDrawable drawable : (List<PdfDrawable>) drawableList) {
                if (drawable == who) {
                    isPageDrawable = true;
                    break search;
                }
            }
        }
        // Falling back to super keeps View's own drawables, such as the background, accepted. A
        // drawable rejected here cannot invalidate this view through its callback.
        return isPageDrawable || super.verifyDrawable(who);
    }

    /**
     * Refreshes the tiles, the annotation overlay and the page drawables.
     */
    @UiThread
    public final void refreshOverlays(final boolean scaleChanged) {
        tileLayer.updateVisibleTiles(scaleChanged);
        annotationLayer.updateItemTransforms();
        drawableLayer.refreshDrawables();
    }

    /**
     * Renders the low resolution bitmap and, if the page is visible, its tiles.
     */
    @UiThread
    private void performRender(@NonNull final Integer requestId) throws Exception {
        // The low-res bitmap is always refreshed. Tiles are refreshed only when some of the view
        // is visible, with visibleRect filled by the check.
        pageBitmapRenderer.renderLowRes();
        final PageTileRenderer tileRenderer = tileLayer;
        if (tileRenderer.page.getLocalVisibleRect(tileRenderer.visibleRect)) {
            tileRenderer.refreshTiles();
        }
    }

    /**
     * Returns the rect found at the given view coordinates in the page's view reference frame, grown by a 4 dp margin.
     *
     * @param x The x coordinate.
     * @param y The y coordinate.
     * @return A new rect containing the area under the coordinate x/y or null if not found.
     */
    @Nullable
    public final RectF findRectAt(final int x, final int y) {
        // The view point is mapped to PDF coordinates with the inverse transform and looked up
        // there. A found rect is mapped back to view coordinates, and null is returned as is.
        final Matrix transform = getPDFToPageViewTransformation();
        final PointF pdfPoint = new PointF(x, y);
        MatrixUtils.mapPointInverse(pdfPoint, transform);

        // The margin used for locating the rect (4 dp in view pixels).
        int margin = DimensionUtils.dpToPx(getContext(), 4);
        final RectF rect = pageState.document.getRectAt(pageIndex, pdfPoint, margin);
        if (rect != null) {
            MatrixUtils.mapRect(rect, transform);
            // Grows the rect by the margin on every side, e.g. 4 dp at density 2 is 8 px, making
            // the rect 16 px wider and taller.
            rect.inset(-margin, -margin);
        }
        return rect;
    }

    public final void setDrawableProviders(final List<PdfDrawableProvider> drawableProviders) {
        drawableLayer.setDrawableProviders(drawableProviders);
    }

    /**
     * Called when an existing annotation has been updated on the document level.
     */
    @Override
    public final void onAnnotationUpdated(@NonNull final Annotation annotation) {
        // Only updates are forwarded, and this view ignores creation and removal.
        annotationLayer.onAnnotationUpdated(annotation);
    }

    @Override
    public final void onAnnotationCreated(@NonNull final Annotation annotation) {
        // Nothing for now.
    }

    @Override
    public final void onAnnotationRemoved(@NonNull final Annotation annotation) {
        // Nothing for now.
    }

    /**
     * Notifies all render listeners about the performed rendering.
     */
    public final void notifyPageRendered(RenderQuality quality) {
        synchronized (renderListeners) {
            // Iterating a copy lets a listener add listeners from its callback. The lock is
            // reentrant, so addRenderListener on the same thread does not block.
            for (PageRenderListener listener : new ArrayList<>(renderListeners)) {
                listener.onPageRendered(this, quality);
            }
        }
    }

    //region Touch handling

    /**
     * Passes annotation presses on to the touch listener.
     */
    public final class AnnotationPressHandler implements LinkAnnotationOverlay.ClickInterceptor {

        /**
         * Called whenever an annotation is pressed.
         *
         * @param pressedAnnotation The annotation that was pressed.
         * @param event The MotionEvent that was fired when the annotation was touched.
         * @param pdfCoordinates The PDF coordinates of this click.
         * @return The result of the touch listener.
         */
        @Override
        public final boolean intercept(final Annotation pressedAnnotation, final MotionEvent event, final PointF pdfCoordinates) {
            // Mark the touch as handled so the long press receiver ignores it.
            annotationTouchHandled = true;
            return touchListener.onAnnotationTapped(event, pdfCoordinates, pressedAnnotation);
        }
    }


    /**
     * Passes annotation touches on to the touch listener.
     */
    public final class AnnotationTouchHandler implements LinkAnnotationOverlay.SelectionInterceptor {
        @Override
        public final boolean intercept(final Annotation pressedAnnotation, final MotionEvent event, final PointF pdfCoordinates) {
            final boolean handled = touchListener.onAnnotationTouchUp(event, pdfCoordinates, pressedAnnotation);
            // If the listener did not handle the touch, the next single tap is skipped.
            tapHandled = !handled;
            return handled;
        }
    }


    /**
     * Forwards single taps on the page to the touch listener.
     */
    public final class TapGestureReceiver extends BaseTouchHandler {
        @Override
        public final boolean isGestureEnabled() {
            return true;
        }

        @Override
        public final boolean onSingleTap(final MotionEvent event) {
            // Consumes the flag set by AnnotationTouchHandler, so only one tap is skipped per
            // unhandled touch-up.
            if (tapHandled) {
                tapHandled = false;
                return false;
            } else if (!DimensionUtils.isTouchInside(PageView.this, event)) {
                return false;
            }

            final PointF pdfCoordinates = new PointF(event.getX(), event.getY());
            MatrixUtils.mapPointInverse(pdfCoordinates, getPDFToPageViewTransformation());
            // A plain page tap reaches the listener as a touch-up with a null annotation.
            return touchListener.onAnnotationTouchUp(event, pdfCoordinates, null);
        }
    }


    /**
     * Forwards long presses on the page to the touch listener.
     */
    public final class LongPressGestureReceiver extends BaseTouchHandler {
        @Override
        public final boolean canLongPress(final MotionEvent event) {
            return true;
        }

        @Override
        public final boolean onLongPress(final MotionEvent event) {
            // Consumes the flag set by AnnotationPressHandler.
            if (annotationTouchHandled) {
                annotationTouchHandled = false;
                // An annotation already handled this touch.
                return false;
            } else if (!DimensionUtils.isTouchInside(PageView.this, event)) {
                return false;
            }

            final PointF pdfCoordinates = new PointF(event.getX(), event.getY());
            MatrixUtils.mapPointInverse(pdfCoordinates, getPDFToPageViewTransformation());
            // A long press on the page reaches the listener as a tap with a null annotation, the
            // same call that performClick makes.
            return touchListener.onAnnotationTapped(event, pdfCoordinates, null);
        }
    }
    //endregion

}
