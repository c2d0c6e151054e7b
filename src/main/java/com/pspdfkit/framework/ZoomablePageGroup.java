package com.pspdfkit.framework;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.utils.PageRect;
import com.pspdfkit.utils.Size;

import java.lang.annotation.Retention;

/**
 * View group that places its children using the transformation defined by {@link #fillTransformation(Matrix)}.
 */
public abstract class ZoomablePageGroup extends ViewGroup {

    /**
     * Parameters for each child view used for correct layouting of page views.
     */
    public static final class PageLayoutParams extends LayoutParams {

        /** How are views that are not measured with LayoutParams measured. */
        @IntDef({SizeMode.SCREEN_RECT_UPDATE, SizeMode.FIXED})
        @Retention(RUNTIME)
        protected @interface SizeMode {
            /** Views will be measured by asking screen rect of their rect which updates every render. */
            int SCREEN_RECT_UPDATE = 1;
            /** Views will be measured by their current screen rect without updating it. */
            int FIXED = 2;
        }

        /** How child is aligned relative to its size-rect. */
        @IntDef({Alignment.CENTER, Alignment.START})
        @Retention(RUNTIME)
        protected @interface Alignment {
            /** Aligning of center sets view in center of its size-rect. */
            int CENTER = 1;
            /** Aligning of start sets view at top-left coordinates of its size-rect. */
            int START = 2;
        }

        /** Stores page size and location in pdf coordinates. */
        @NonNull
        public final PageRect pageRect;

        /** Can be null; if not set, the page will be measured according to its size mode. */
        @Nullable public Size contentSize;

        /** Minimum size of the child assured by measuring of container. */
        @NonNull public Size minimumSize;

        /** If true and no contentSize is set, the view is measured from its screen rect divided by the zoom scale, but not below minimumSize. */
        public boolean autoSize;

        /** Specifies a Size Mode. Default mode is SCREEN_RECT_UPDATE. */
        public int sizeMode;

        /** Align child according to its pre-set rectangle. By default Alignment.START is set. */
        public int alignment;

        /**
         * Empty constructor with an empty page rect.
         */
        public PageLayoutParams() {
            this(new PageRect(), SizeMode.SCREEN_RECT_UPDATE);
        }

        /**
         * Basic constructor.
         *
         * @param pdfRect pdf rect for the view.
         */
        public PageLayoutParams(@NonNull final RectF pdfRect, @SizeMode final int sizeMode) {
            this(new PageRect(pdfRect), sizeMode);
        }

        /**
         * Constructor taking a page rect.
         */
        public PageLayoutParams(@NonNull final PageRect pageRect, @SizeMode final int sizeMode) {
            // measureChild does not read the WRAP_CONTENT base size for these params. The size
            // comes from contentSize, autoSize or the screen rect.
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.autoSize = false;
            // A 0 x 0 minimum never raises the measured size.
            this.minimumSize = new Size(0f, 0f);
            this.sizeMode = SizeMode.SCREEN_RECT_UPDATE;
            this.alignment = Alignment.START;

            this.pageRect = pageRect;
            this.sizeMode = sizeMode;
        }
    }

    // Default matrix to use in our transformations.
    @NonNull public final Matrix pageMatrix = new Matrix();

    // Zoom for current matrix.
    public float zoomScale;


    /**
     * Constructor passing all params to superclass.
     */
    public ZoomablePageGroup(@NonNull final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Constructor passing all params to superclass.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ZoomablePageGroup(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Constructor passing the context.
     */
    public ZoomablePageGroup(final Context context) {
        this(context, null);
    }

    /**
     * Constructor passing the context and attributes.
     */
    public ZoomablePageGroup(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Re-computes the transformation matrix and the zoom scale.
     */
    public final void updateMatrixAndZoom() {
        // measureChild and computeChildRect read pageMatrix and zoomScale, so both must be current
        // before children are measured or laid out. onMeasure calls this first.
        fillTransformation(pageMatrix);
        zoomScale = getZoomScale();
    }

    /**
     * Updates the transformation and measures all children according to current scale.
     */
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Update paging values of page-views.
        updateMatrixAndZoom();

        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // View.onMeasure sets this group's own size from the parent's measure spec, and the
        // children's sizes play no part in it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Measure the passed child according to specified LayoutParams. */
    @Override
    public void measureChild(final View child, final int parentWidthMeasureSpec, final int parentHeightMeasureSpec) {
        final ViewGroup.LayoutParams params = child.getLayoutParams();
        // Children without PageLayoutParams are measured the standard ViewGroup way.
        if (!(params instanceof PageLayoutParams)) {
            super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
            return;
        }

        final PageLayoutParams layoutParams = (PageLayoutParams) params;
        final PageRect pageRect = layoutParams.pageRect;
        @NonNull final Matrix pageMatrix = this.pageMatrix;
        final float scale = zoomScale;

        final Size contentSize = layoutParams.contentSize;
        Size measureSize = null;
        // Size priority is contentSize first, then autoSize, then the page's screen rect.
        if (contentSize != null) {
            measureSize = contentSize;
        } else if (layoutParams.autoSize) {
            // autoSize refreshes the screen rect whatever the size mode.
            pageRect.updateScreenRect(pageMatrix);
            // Dividing by at least 1 undoes zoom-in, e.g. a 900 x 1200 screen rect at zoom 3 gives
            // 300 x 400. Below zoom 1 the screen rect is used as is.
            final float contentScale = Math.max(1, scale);
            final float proposedWidth = pageRect.getScreenRect().width() / contentScale;
            final float proposedHeight = pageRect.getScreenRect().height() / contentScale;
            measureSize = new Size(Math.max(layoutParams.minimumSize.width, proposedWidth), Math.max(layoutParams.minimumSize.height, proposedHeight));
        }

        final int childWidth;
        final int childHeight;
        if (measureSize != null) {
            // Fractions are dropped, e.g. 300.9 becomes 300.
            childWidth = (int) measureSize.width;
            childHeight = (int) measureSize.height;
        } else {
            // Update screen rect for the view according to current transformation.
            if (layoutParams.sizeMode == PageLayoutParams.SizeMode.SCREEN_RECT_UPDATE) {
                // In FIXED mode the screen rect from the last update is reused.
                pageRect.updateScreenRect(this.pageMatrix);
            }

            final RectF screenRect = pageRect.getScreenRect();
            childWidth = (int) screenRect.width();
            childHeight = (int) screenRect.height();
        }

        // A positive size passed to getChildMeasureSpec yields an EXACTLY spec of that size, so
        // the child is not limited to the parent's bounds. minimumSize is applied again here so it
        // also covers contentSize and the screen rect.
        child.measure(
            getChildMeasureSpec(parentWidthMeasureSpec, 0, (int) Math.max(layoutParams.minimumSize.width, childWidth)),
            getChildMeasureSpec(parentHeightMeasureSpec, 0, (int) Math.max(layoutParams.minimumSize.height, childHeight))
        );
    }

    /**
     * Layouts all children through common methods.
     */
    @Override
    public void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // Positions come from the screen rects, not from l, t, r and b.
        layoutChildrenWithOffset(0, 0);
    }

    /**
     * Places children within parent's rect.
     */
    public final void layoutChildrenWithOffset(final int offsetX, final int offsetY) {
        // One Rect is reused for every child.
        Rect layoutRect = new Rect();
        for (int index = 0; index < getChildCount(); index++) {
            final View child = getChildAt(index);
            layoutRect = computeChildRect(child, layoutRect);
            // The offset is subtracted, e.g. an offsetX of 100 moves every child 100 px left.
            child.layout(layoutRect.left - offsetX, layoutRect.top - offsetY, layoutRect.right - offsetX, layoutRect.bottom - offsetY);
        }
    }

    /** Gets child's layout rectangle. */
    public final Rect computeChildRect(@NonNull final View child, @Nullable Rect layoutRect) {
        int left = 0;
        int top = 0;
        final int right;
        final int bottom;

        final LayoutParams layoutParams = child.getLayoutParams();
        if (layoutParams instanceof PageLayoutParams) {
            final PageLayoutParams params = (PageLayoutParams) layoutParams;

            // Refreshed again at layout so placement follows the matrix as it is now.
            if (params.sizeMode == PageLayoutParams.SizeMode.SCREEN_RECT_UPDATE) {
                params.pageRect.updateScreenRect(pageMatrix);
            }

            final RectF screenRect = params.pageRect.getScreenRect();
            if (params.alignment == PageLayoutParams.Alignment.CENTER) {
                final int cx = (int) screenRect.centerX();
                final int cy = (int) screenRect.centerY();
                // Integer halving loses a pixel on odd sizes, e.g. a measured width of 101 gives a
                // rect 100 px wide.
                final int hw = child.getMeasuredWidth() / 2;
                final int hh = child.getMeasuredHeight() / 2;
                left = cx - hw;
                top = cy - hh;
                right = cx + hw;
                bottom = cy + hh;
            } else {
                // START places the child at the screen rect's top-left with its measured size,
                // which can differ from the screen rect's size.
                left = (int) screenRect.left;
                top = (int) screenRect.top;
                right = left + child.getMeasuredWidth();
                bottom = top + child.getMeasuredHeight();
            }
        } else {
            // Children without PageLayoutParams sit at 0, 0 with their measured size.
            right = child.getMeasuredWidth();
            bottom = child.getMeasuredHeight();
        }

        // A passed Rect is filled and returned, which avoids an allocation per child.
        if (layoutRect == null) {
            layoutRect = new Rect(left, top, right, bottom);
        } else {
            layoutRect.set(left,  top, right, bottom);
        }
        return layoutRect;
    }

    /**
     * Fills a matrix with the current transformation.
     */
    @NonNull
    public abstract Matrix fillTransformation(@NonNull final Matrix outMatrix);

    /**
     * Returns zoom scale according to current transformation.
     */
    public abstract float getZoomScale();

    /**
     * Returns the rectangle in pdf coordinates.
     */
    @NonNull
    public abstract RectF getPdfRect();
}
