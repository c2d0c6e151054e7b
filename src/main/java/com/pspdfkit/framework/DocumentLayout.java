package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.framework.views.page.PageLayout;
import com.pspdfkit.utils.Size;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Base for page layouts. It keeps viewport size, margins and spacing, and turns scroll positions
 * into page and PDF coordinates.
 */
public abstract class DocumentLayout {

    /**
     * Saved scroll position. The viewport is in PDF page coordinates (see getScrollState) and is
     * restored around its center at the given zoom.
     */
    public static final class ScrollState implements Parcelable {
        public final RectF viewport;
        public final int page;
        public final float zoom;

        public ScrollState(@NonNull RectF viewport, int page, float zoom) {
            this.viewport = viewport;
            this.zoom = zoom;
            this.page = page;
        }

        /**
         * The read order must match writeToParcel: viewport, page, zoom.
         */
        public ScrollState(Parcel in) {
            this.viewport = in.readParcelable(RectF.class.getClassLoader());
            this.page = in.readInt();
            this.zoom = in.readFloat();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.viewport, flags);
            dest.writeInt(this.page);
            dest.writeFloat(this.zoom);
        }

        public static final Creator<ScrollState> CREATOR = new Creator<ScrollState>() {
            @Override
            public ScrollState createFromParcel(Parcel source) {
                return new ScrollState(source);
            }

            @Override
            public ScrollState[] newArray(int size) {
                return new ScrollState[size];
            }
        };
    }

    @NonNull
    public final DocumentView documentView;

    @NonNull
    public final PdfDocument document;

    /**
     * Viewport size in document coordinates (absolute values).
     */
    public int viewportWidth, viewportHeight;

    /**
     * The passed initial zoom value is ignored and always set to 1.
     */
    public final float initialZoom = 1f;

    /**
     * Horizontal margins around pages (absolute values).
     */
    public final float horizontalMargin;

    /**
     * Vertical margins around pages (absolute values).
     */
    public final float verticalMargin;

    /**
     * Spacing between pages (absolute values).
     */
    public final int pageSpacing;

    // Last measures for tracking scroll deltas.
    public int lastLeft = 0, lastTop = 0;

    /**
     * Holds the delta by which to scroll after a change in size.
     */
    public int scrollDeltaX = 0, scrollDeltaY = 0;

    @Nullable
    public ScrollState pendingState;

    public boolean pendingRelayout = false;

    /**
     * A one-shot 50 ms timer on the main thread. Each subscription starts a new countdown.
     */
    public final Completable delayCompletable = Completable.timer(50, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());

    public final Action layoutAction = new Action() {
        @Override
        public void run() {
            onScrollTick();
        }
    };

    @Nullable
    public Disposable timerDisposable = null;

    public DocumentLayout(@NonNull DocumentView documentView, int viewportWidth, int viewportHeight,
                          float initialZoom, float horizontalMargin, float verticalMargin, int pageSpacing) {
        // The check runs only when assertions are enabled. Otherwise a null document is stored
        // without complaint.
        assert documentView.getDocument() != null;

        this.documentView = documentView;
        this.document = documentView.getDocument();

        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
        this.pageSpacing = pageSpacing;
    }

    /**
     * @return The horizontal margin around the pages (absolute values).
     */
    public final float getHorizontalMargin() {
        return horizontalMargin;
    }

    /**
     * @return The vertical margin around the pages (absolute values).
     */
    public final float getVerticalMargin() {
        return verticalMargin;
    }

    /**
     * Called when the layout timer fires.
     */
    public abstract void onScrollTick();

    /**
     * Returns whether the document is currently animating to a new page.
     *
     * @return Whether the document is currently animating to a new page.
     */
    public abstract boolean isAnimating();

    /**
     * Returns whether the document is currently scrolling.
     *
     * @return Whether the document is currently scrolling.
     */
    public abstract boolean isScrolling();

    public abstract void setLocked(boolean locked);

    public abstract void setCurrentPage(int position);

    /**
     * Returns the page that is fully visible.
     *
     * @return The page that is fully visible
     */
    public abstract int getCurrentPage();

    /** Set zoom overriding position. */
    public abstract void setZoom(float zoom);

    /**
     * @return True if zoom is within the range [ min zoom << zoom << max zoom ] inclusive.
     */
    public abstract boolean isZoomWithinBounds(float newZoom, float minZoom, float maxZoom);

    public abstract boolean canZoomTo(float newZoom, float minZoom, float maxZoom);

    /**
     * Called whenever the user actively zooms.
     */
    public abstract void setInteractive(boolean isInteractive);

    /**
     * @return True if interactively zooming.
     */
    public abstract boolean isZooming();

    /**
     * Get left bound of given page.
     *
     * @param pageIndex page index to get left bound for.
     * @return left bound of given page.
     */
    public abstract int getPageLeft(int pageIndex);

    public abstract int getPageLeftOffset(int pageIndex, int pageWidth);

    public abstract int getPageTop(int pageIndex);

    public abstract int getPageTopOffset(int pageIndex);

    public abstract int getScrollRangeX();

    public abstract int getScrollRangeY();

    /**
     * Return true if page is currently visible on screen (within view bounds).
     */
    public abstract boolean isPageOnScreen(int pageIndex, int direction);

    /**
     * Return true if page with margins is within or close to view bounds.
     */
    public abstract boolean isPageInView(int pageIndex, int direction);

    /**
     * Return true if page layout is visible on screen (within view bounds).
     */
    public abstract boolean isPageVisible(int pageIndex, int direction);

    public abstract int getPageIndexAt(int y);

    public abstract int getPageSpacingAt(int y);

    public abstract int getFirstPage();

    public abstract int getLastPage();

    /**
     * @return The total number of pages that are laid out.
     */
    public abstract int getPageCount();

    /**
     * @return Current matrix for page based on layout configuration and pdf doc coordinate system.
     */
    public final Matrix getPageMatrix(int pageIndex, @Nullable Matrix reuse) {
        if (reuse != null) {
            // Reset so that transforms from an earlier use of the matrix do not accumulate.
            reuse.reset();
        } else {
            reuse = new Matrix();
        }

        float viewHeight = getPageSize(pageIndex).height;
        float ratio = viewHeight / document.getPageSize(pageIndex).height;
        // Flips y so that PDF y (origin at the bottom) maps to view y (origin at the top).
        // Example: height 800 and viewHeight 400 give ratio 0.5, so PDF y=0 maps to 400 and y=800
        // maps to 0.
        reuse.setScale(ratio, -ratio);
        reuse.postTranslate(0, viewHeight);

        return reuse;
    }

    public final boolean isPendingRelayout() {
        return pendingRelayout;
    }

    /**
     * Returns the visible rect in document coordinates. Beware that document coordinates are zoom dependent.
     */
    @NonNull
    public RectF getVisibleRect() {
        return getCurrentPageRect();
    }

    /**
     * Returns a pages viewport rect in document coordinates.
     */
    @NonNull
    public final RectF getPageRect(int position) {
        RectF result = new RectF();
        // Scroll offset relative to the page origin. Example: scrollX 1200 and page left 1000 give
        // left 200.
        result.left = documentView.getScrollX() - getPageLeft(position);
        result.top = documentView.getScrollY() - getPageTopOffset(position);
        result.right = result.left + viewportWidth;
        result.bottom = result.top + viewportHeight;
        return result;
    }

    /**
     * Returns current page's viewport rect in document coordinates.
     */
    @NonNull
    public final RectF getCurrentPageRect() {
        return getPageRect(getCurrentPage());
    }

    /**
     * Returns current page's viewport rect in pdf document coordinates.
     */
    @NonNull
    public final RectF getCurrentPageRectWithOffset() {
        RectF pageRect = getCurrentPageRect();
        Matrix matrix = getPageMatrix(getCurrentPage(), null);
        // The inverse matrix maps the rect from view space into PDF page coordinates.
        MatrixUtils.mapRectInverse(pageRect, matrix);
        return pageRect;
    }

    /**
     * This method is called when the documentView has changed its size and the layout must be recalculated.
     */
    public final void onSizeChanged(int w, int h) {
        // If we resized we compute the delta that we need to scroll with.
        scrollDeltaX = documentView.getLeft() - lastLeft;
        scrollDeltaY = documentView.getTop() - lastTop;
        lastLeft = documentView.getLeft();
        lastTop = documentView.getTop();

        viewportWidth = w;
        viewportHeight = h;

        // Uses the new viewport size, which is assigned just above.
        RectF visibleRect = getVisibleRect();

        // Compute scroll offsets and adjust scroll position.
        visibleRect.left += scrollDeltaX;
        visibleRect.top += scrollDeltaY;
        visibleRect.right = visibleRect.left + viewportWidth;
        visibleRect.bottom = visibleRect.top + viewportHeight;

        scrollToRect(visibleRect);

        // Any relayout that was waiting is now done.
        pendingRelayout = false;

        // Restart the layout update timer.
        scheduleLayoutUpdate();
    }

    public abstract void layoutPage(@NonNull PageLayout page);

    public abstract void layoutPageAt(@NonNull PageLayout page, int left, int top);

    /**
     * Get scrolling position.
     */
    public final ScrollState getScrollState() {
        // If we have a pending state, return that state instead.
        if (pendingState != null) {
            // Returned until the restore has run, so saving during a restore keeps the state being
            // restored.
            return pendingState;
        }
        return new ScrollState(getCurrentPageRectWithOffset(), getCurrentPage(), getPageScale(getCurrentPage()));
    }

    public void restoreState(final ScrollState state) {
        pendingState = state;

        // Called before the deferred restore runs.
        setPageNeedsRender(pendingState.page, false);

        // Only queued here. The restore happens when pendingActions are run.
        runWhenReady(new Runnable() {
            @Override
            public void run() {

                // pageX, pageY are page coordinates at center of view
                final PointF pageXY = PointUtils.getCenter(state.viewport);
                Matrix pageToScroll = getPageMatrix(state.page, null);
                MatrixUtils.mapPoint(pageXY, pageToScroll);

                // Visible size at the saved zoom. Example: viewport width 1000 at zoom 2 gives
                // 500.
                int width = (int) (viewportWidth / state.zoom);
                int height = (int) (viewportHeight / state.zoom);

                // width / 2 is integer division, so an odd width loses half a unit.
                RectF scrollRect = new RectF(pageXY.x - width / 2, pageXY.y - height / 2,
                        pageXY.x + width / 2, pageXY.y + height / 2);

                animateToRectAt(toPageRect(scrollRect), state.page, 0);

                // If restoreState was called again before this ran, the newer state stays pending
                // and the callback is not fired.
                if (pendingState == state) { // No-op if we've intercepted this change.
                    pendingState = null;
                    documentView.onPendingStateRestored();
                }
            }
        });
    }

    public final boolean hasPendingState() {
        return pendingState != null;
    }

    /**
     * List of actions to run when document view is ready.
     */
    public List<Runnable> pendingActions = new ArrayList<>();

    public final void runWhenReady(Runnable act) {
        pendingActions.add(act);
    }

    public abstract void setPageNeedsRender(int pageIndex, boolean value);

    public abstract int getPairedPage(int pageIndex);

    public abstract void scrollToPosition(int x, int y, int duration);

    public abstract void scrollToRect(@NonNull RectF targetRect);

    public abstract void scrollToPageWithZoom(int pageIndex, int scrollX, int scrollY, float deltaZoom, long duration);

    public abstract void animateToPageWithZoom(int pageIndex, int scrollX, int scrollY, float deltaZoom, long duration, long delay);

    public abstract void animateToRect(@NonNull RectF targetRect, int position, long duration);

    public abstract void animateToRectInternal(@NonNull RectF targetRect, int position, long duration, boolean runPendingActions);

    public abstract void animateToRectAt(@NonNull RectF targetRect, int position, long duration);

    /**
     * Smoothly scrolls a from position to a new position with zoom.
     */
    public void animateToPage(int pageIndex, int scrollX, int scrollY, float deltaZoom, long duration) {
        // A fixed delay of 500 is passed.
        animateToPageWithZoom(pageIndex, scrollX, scrollY, deltaZoom, duration, 500);
    }

    public final void scheduleLayoutUpdate() {
        // Disposing of the existing timer.
        DisposableUtilsKt.disposeAndRun(this.timerDisposable, null);

        // Start a new timer that runs the layout action.
        this.timerDisposable = delayCompletable.subscribe(layoutAction);
    }

    public abstract RectF toPageRect(RectF docRect);

    public abstract float getPageScale(int pos);

    @NonNull
    public abstract Size getPageSize(int pageIndex);

    public abstract int getFirstVisiblePage();

}
