package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

import com.pspdfkit.framework.views.page.PageLayout;
import com.pspdfkit.utils.PdfLog;
import com.pspdfkit.utils.Size;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The view has multiple tiles of bitmap which are meant to be rendered on top of the page bitmap.
 *
 * Each tile is rendered separately in a limited rect and they are invalidated as the user
 * scrolls around the page.
 */
public final class PageTileRenderer extends PageView.PageRenderState implements Recyclable {

    public final Paint paint = new Paint();
    public final Rect visibleRect = new Rect();
    public final int halfScreenWidth;
    public final int halfScreenHeight;
    /**
     * 0 means no grid has been computed for the current tiles.
     */
    public float lastScale = 0;
    public float cachedScale = 0;
    public List<Tile> tiles = new ArrayList<Tile>(9);
    public final List<Rect> tileRects = new ArrayList<Rect>(18);
    /**
     * Tiles from the previous scale, released by recycleCachedTiles once every current tile is
     * rendered. cachedScale holds the scale they were rendered at.
     */
    public List<Tile> previousTiles;

    public final class Tile {
        public final Rect bounds;
        public Bitmap bitmap;
        public boolean rendered = false;
        public Disposable renderSubscription;
        public final Consumer<Throwable> errorConsumer;
        public final Consumer<Bitmap> successConsumer;

        private Tile(final Rect bounds) {
            this.bounds = bounds;
            this.bitmap = Modules.getTileBitmapPool().obtainBitmap();
            errorConsumer = new TileErrorHandler(bounds);
            successConsumer = new TileResultHandler(PageTileRenderer.this, this);
        }

        private void startRender() {
            // Ensures a tile never has two renders writing to it.
            cancelRender();

            final Size pageSize = pageState.pageSize;
            final int pageDisplayWidth = (int) (pageSize.width * lastScale);
            final int pageDisplayHeight = (int) (pageSize.height * lastScale);

            final int priority;
            // When the visible rect scaled by 1.2 exceeds the scaled page in either dimension,
            // priority 3 is used, else 10. Example: a visible width of 1000 against a page shown
            // 1100 wide gives 1200 > 1100, so 3.
            if ((visibleRect.width() * 1.2F) > pageDisplayWidth ||
                    (visibleRect.height() * 1.2F) > pageDisplayHeight) {
                priority = 3;
            } else {
                priority = 10;
            }

            final PageRegionRenderRequest.PageRegionRenderRequestBuilder builder =
                new PageRegionRenderRequest.PageRegionRenderRequestBuilder(pageState.document, pageIndex)
                .setPriority(priority)
                .applyConfiguration(renderConfiguration)
                .setBitmap(bitmap)
                .setBitmapWidth(bitmap.getWidth())
                .setBitmapHeight(bitmap.getHeight());
            builder.pageWidth = pageDisplayWidth;
            builder.pageHeight = pageDisplayHeight;
            // The negative tile origin shifts the page so the tile's top-left lands at bitmap (0,
            // 0). Example: a tile at (540, 960) renders the page offset by (-540, -960).
            builder.regionX = -bounds.left;
            builder.regionY = -bounds.top;

            // The render only subscribes 100 ms later, so a cancelRender within that window
            // disposes it before any rendering starts. Results arrive on the main thread, where
            // the handlers change tile state and post invalidations.
            renderSubscription =
                    PageRenderer.renderPageRegion(builder
                                    .applyConfiguration(pageState.getConfiguration())
                                    .applyConfiguration(pageState.renderOptions)
                                    .setRedactionAnnotationPreviewEnabled(redactionPreview)
                                    .build())
                            .delaySubscription(100, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(successConsumer, errorConsumer);
        }

        private void cancelRender() {
            renderSubscription = DisposableUtilsKt.disposeAndRun(renderSubscription, null);
            rendered = false;
        }

        /**
         * Disposing first keeps a late result from setting a bitmap on a released tile. The bitmap
         * goes back to the pool only when the pool is enabled, has capacity, the bitmap is not
         * recycled and it has the current tile size. The field is nulled in every case, so the
         * tile must not be rendered again.
         */
        public final void releaseBitmap() {
            cancelRender();
            final TileBitmapPool bitmapPool = Modules.getTileBitmapPool();
            // Copied to a local because the lambda may run after the field is nulled below.
            final Bitmap bitmap = this.bitmap;
            // only bitmaps matching the pool's tile size are handed back to the pool
            if (bitmap != null && !bitmap.isRecycled() && bitmapPool.capacity != 0L && TileBitmapPool.enabled
                    && bitmap.getHeight() == TileBitmapPool.tileHeight && bitmap.getWidth() == TileBitmapPool.tileWidth) {
                Completable completable = Completable.fromAction(() -> bitmapPool.returnBitmap(bitmap));
                // With releaseAsync the return runs on the computation scheduler; otherwise the
                // caller blocks until it completes.
                if (bitmapPool.releaseAsync) {
                    completable.subscribeOn(Schedulers.computation()).subscribe();
                } else {
                    completable.blockingAwait();
                }
            }
            this.bitmap = null;
        }
    }

    /**
     * Weak references mean a pending render does not keep the renderer or the tile alive. The
     * result is ignored once either has been collected.
     */
    public static final class TileResultHandler implements Consumer<Bitmap> {

        public WeakReference<PageTileRenderer> tileViewRef;
        public WeakReference<Tile> tileRef;

        public TileResultHandler(PageTileRenderer tileView, Tile tile) {
            tileViewRef = new WeakReference<>(tileView);
            tileRef = new WeakReference<>(tile);
        }

        @Override
        public final void accept(Bitmap bitmap) throws Exception {
            final Tile tile = tileRef.get();
            final PageTileRenderer pageTileRenderer = tileViewRef.get();

            if (tile != null && pageTileRenderer != null) {
                tile.bitmap = bitmap;
                tile.rendered = true;
                // The result that completes the last visible tile releases the old-scale tiles and
                // reports a Detail render.
                boolean allRendered = pageTileRenderer.allTilesRendered();

                if (allRendered) {
                    // we can get rid of the old tiles at this point
                    pageTileRenderer.recycleCachedTiles();
                    pageTileRenderer.page.notifyPageRendered(PageView.RenderQuality.Detail);
                    ViewCompat.postInvalidateOnAnimation(pageTileRenderer.page);
                }

                ViewCompat.postInvalidateOnAnimation(pageTileRenderer.page);
            }
        }
    }

    public static final class TileErrorHandler implements Consumer<Throwable> {
        public final Rect bounds;

        public TileErrorHandler(Rect bounds) {
            this.bounds = bounds;
        }

        @Override
        public final void accept(Throwable throwable) throws Exception {
            PdfLog.e("PSPDFKit.PdfView",
                    "Failed when trying to render a tile at position " +
                            bounds.toString() + ", reason: " +
                            throwable.getMessage());
        }
    }

    /**
     * Example: a 1080x1920 display gives 540x960 tiles. The pool is set to that size so that
     * releaseBitmap only returns matching bitmaps.
     */
    public PageTileRenderer(PageView page, PageLayout.State pageState) {
        super(page, pageState);
        page.getLocalVisibleRect(visibleRect);

        // Tiles are half the size of the screen
        final WindowManager wm = (WindowManager) page.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        halfScreenWidth = displayMetrics.widthPixels / 2;
        halfScreenHeight = displayMetrics.heightPixels / 2;

        Modules.getTileBitmapPool().setTileSize(halfScreenWidth, halfScreenHeight);
    }

    @Override
    public final void recycle() {
        recycleCachedTiles();

        // Captured before clearing so that an invalidate is posted only when something was drawn.
        boolean paintTiles = !tiles.isEmpty();

        for (Tile tile : tiles) {
            tile.releaseBitmap();
        }
        tiles.clear();
        tileRects.clear();
        // Zero makes the next update treat the page as fresh: scaleChanged stays false, tiles is
        // empty, and refreshTiles runs.
        this.lastScale = 0f;

        if (paintTiles) {
            // redraw so the released tiles are no longer shown
            ViewCompat.postInvalidateOnAnimation(page);
        }
    }

    public final void updateVisibleTiles(boolean scaleUpdated) {
        boolean visible = page.getLocalVisibleRect(visibleRect);
        // Despite the names, these flags are true when zoomScale is above 0.9 and above 1.1.
        boolean belowMinimumZoom = pageState.zoomScale > 0.9F;
        boolean belowMaximumZoom = pageState.zoomScale > 1.1F;
        boolean moving = page.getParentView().getParentView().isMoving();
        // False on the first update, while lastScale is still 0.
        boolean scaleChanged = lastScale != pageState.zoomScale && lastScale != 0f;

        if (!visible) {
            // The view is not visible. Recycle all its resources.
            recycle();
            return;
        }

        // At zoom up to 1.1, tiles are dropped while the page moves. At zoom up to 0.9, a still
        // page keeps whatever tiles it has and gets no new ones. Between 0.9 and 1.1, a still page
        // falls through and is tiled.
        if (!belowMaximumZoom && (!belowMinimumZoom || moving)) {
            if (!moving) {
                // Do not change anything while the page is not moving.
                return;
            }

            // The page is moving and the zoom does not require tiles anymore. Recycle all resources.
            recycle();
            return;
        }

        // A scale change without scaleUpdated does nothing and keeps lastScale, so a later call
        // with scaleUpdated rebuilds the tiles.
        if (scaleChanged) {
            // review the current tiles because the scale has changed beyond the threshold for the
            // tiling engine.
            if (scaleUpdated) {
                refreshTiles();
            }
        } else if (tiles.isEmpty()) {
            refreshTiles();
        } else {
            // update only the tiles that have been scrolled out of the visible rect (and recycle them)
            // and add new tiles for the rects that have been scrolled into the visible rect
            lastScale = pageState.zoomScale;
            boolean needsInvalidate = false;
            final List<Rect> toExclude = new ArrayList<Rect>();

            for (Iterator<Tile> iterator = tiles.iterator(); iterator.hasNext(); ) {
                Tile tile = iterator.next();

                if (!Rect.intersects(tile.bounds, visibleRect)) {
                    needsInvalidate = true;
                    tile.releaseBitmap();
                    iterator.remove();
                } else {
                    // the tile is still visible, don't add a new tile for it
                    toExclude.add(tile.bounds);
                }
            }

            for (Rect rect : tileRects) {
                if (Rect.intersects(rect, visibleRect)) {
                    // Tile bounds are the Rect objects taken from tileRects, so equals matches
                    // them by coordinates.
                    if (!toExclude.contains(rect)) {
                        Tile tile = new Tile(rect);
                        tiles.add(tile);
                        tile.startRender();
                    }
                }
            }

            if (needsInvalidate) {
                ViewCompat.postInvalidateOnAnimation(page);
            }
        }
    }

    public final void recycleCachedTiles() {
        if (previousTiles == null) {
            // we don't have previous tiles to recycle
            return;
        }

        // recycle all tiles we had cached
        for (Tile tile : previousTiles) {
            tile.releaseBitmap();
        }

        previousTiles.clear();
        cachedScale = 0f;
    }

    /**
     * Once every current tile is rendered, the current set becomes previousTiles and stays
     * drawable until the new scale renders. A partly rendered set is released instead, and any
     * older previousTiles are kept.
     */
    public final void refreshTiles() {
        // before recreating the tiles lets see if we have all the current tiles rendered
        if (allTilesRendered()) {
            // all current tiles are rendered, so the older cached tiles are not needed anymore
            recycleCachedTiles();

            // keep the current tiles while the new tiles are rendered
            previousTiles = tiles;
            // track the scale the previous tiles were rendered at until we render the
            // current tiles
            cachedScale = lastScale;
        } else {
            // we need to invalidate all current tiles as they don't have the correct scale
            // and the current view is blurry
            for (Tile tile : tiles) {
                tile.releaseBitmap();
            }
            tiles.clear();
        }

        // A fresh list is always assigned, so previousTiles and tiles never share a list.
        tiles = new ArrayList<Tile>(9);
        computeTileGrid();
        // Set after computeTileGrid, which reads pageState.zoomScale directly. startRender reads
        // lastScale, so this must come before the renders below.
        lastScale = pageState.zoomScale;

        for (Rect rect : tileRects) {
            if (Rect.intersects(rect, visibleRect)) {
                Tile tile = new Tile(rect);
                tiles.add(tile);
                tile.startRender();
            }
        }
    }

    /**
     * Returns true for an empty list.
     */
    public final boolean allTilesRendered() {
        for (Tile tile : tiles) {
            if (!tile.rendered) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a grid of screen-half tiles that covers the scaled page, starting at or before the
     * page origin. Example: tile width 540 and visibleRect.left 1000 give xOffset 1000 - 270 =
     * 730, moved back by two tiles to -350. A scaled width of 2000 then gives (350 + 2000) / 540 +
     * 1 = 5 tiles along x, spanning -350 to 2350. Here rows counts tiles along x and cols counts
     * them along y.
     */
    private void computeTileGrid() {
        tileRects.clear();

        // start the grid half a tile before the visible rect
        int xOffset = visibleRect.left - halfScreenWidth / 2;
        int yOffset = visibleRect.top - halfScreenHeight / 2;
        // move a positive offset back by whole tiles so the grid starts at or before the page origin
        if (xOffset > 0) {
            // A positive offset ends in [-tile, 0). An exact multiple, such as 540, becomes -540.
            // A negative offset is kept as it is.
            xOffset -= (xOffset / halfScreenWidth + 1) * halfScreenWidth;
        }
        if (yOffset > 0) {
            yOffset -= (yOffset / halfScreenHeight + 1) * halfScreenHeight;
        }

        // use the scaled page size to determine how many tiles we need (let's always have one more)
        final Size pageSize = pageState.pageSize;
        final int scaledPageWidth = (int)(pageSize.width * pageState.zoomScale);
        final int scaledPageHeight = (int)(pageSize.height * pageState.zoomScale);
        final int rows = (Math.abs(xOffset) + scaledPageWidth) / halfScreenWidth + 1;
        final int cols = (Math.abs(yOffset) + scaledPageHeight) / halfScreenHeight + 1;

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                final int left = row * halfScreenWidth + xOffset;
                final int top = col * halfScreenHeight + yOffset;
                tileRects.add(new Rect(left, top, left + halfScreenWidth, top + halfScreenHeight));
            }
        }
    }
}
