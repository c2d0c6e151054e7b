/*
 * Draws the theme's list divider for a RecyclerView that uses a LinearLayoutManager, and reserves
 * space for it. getItemOffsets adds the drawable's intrinsic height (vertical) or width
 * (horizontal) before every item after the first. onDrawOver paints the divider at the leading
 * edge of each visible child. Both methods call getOrientation, which throws for any other layout
 * manager. Neither method adds anything when the theme supplies no divider.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    public Drawable divider;

    /**
     * Returns LinearLayoutManager's value: 1 is VERTICAL, and callers treat any other value as
     * horizontal.
     */
    public static int getOrientation(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getOrientation();
        }
        throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
    }

    public DividerItemDecoration2(Context context) {
        // android.R.attr.listDivider
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, new int[]{16843284});
        // May be null when the theme defines no divider; both overrides check for that before use.
        this.divider = obtainStyledAttributes.getDrawable(0);
        obtainStyledAttributes.recycle();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        if (this.divider == null) {
            super.onDrawOver(canvas, recyclerView, state);
            return;
        }
        if (getOrientation(recyclerView) == 1) {
            int paddingLeft = recyclerView.getPaddingLeft();
            int width = recyclerView.getWidth() - recyclerView.getPaddingRight();
            int childCount = recyclerView.getChildCount();
            // A single child gets one divider over its bottom edge; for example, a bottom of 100
            // with a divider 2 px high gives bounds 98 to 100.
            if (childCount == 1) {
                View childAt = recyclerView.getChildAt(0);
                int bottom = childAt.getBottom();
                int intrinsicHeight = bottom - this.divider.getIntrinsicHeight();
                this.divider.setBounds(paddingLeft, intrinsicHeight, width, bottom);
                this.divider.draw(canvas);
                return;
            }
            // Starting at index 1 skips the first visible child; each later child gets a strip
            // from its top minus its top margin down by the intrinsic height. For example, a top
            // of 200 with no margin gives 200 to 202. The last child also gets a strip over its
            // bottom edge.
            for (int i = 1; i < childCount; i++) {
                View childAt2 = recyclerView.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt2.getLayoutParams();
                int intrinsicHeight2 = this.divider.getIntrinsicHeight();
                int top = childAt2.getTop() - layoutParams.topMargin;
                this.divider.setBounds(paddingLeft, top, width, top + intrinsicHeight2);
                this.divider.draw(canvas);
                if (i == childCount - 1) {
                    int bottom2 = childAt2.getBottom();
                    this.divider.setBounds(paddingLeft, bottom2 - intrinsicHeight2, width, bottom2);
                    this.divider.draw(canvas);
                }
            }
            return;
        }
        // Horizontal lists get a vertical strip of intrinsic width at each child's left edge minus
        // its left margin, spanning the padded height, with no trailing strip.
        int paddingTop = recyclerView.getPaddingTop();
        int height = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        int childCount2 = recyclerView.getChildCount();
        for (int i2 = 1; i2 < childCount2; i2++) {
            View childAt3 = recyclerView.getChildAt(i2);
            RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) childAt3.getLayoutParams();
            int intrinsicWidth = this.divider.getIntrinsicWidth();
            int left = childAt3.getLeft() - layoutParams2.leftMargin;
            this.divider.setBounds(left, paddingTop, intrinsicWidth + left, height);
            this.divider.draw(canvas);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        if (this.divider == null) {
            return;
        }
        // Position 0 and NO_POSITION (-1) get no offset, so the first item has no space reserved
        // before it.
        if (recyclerView.getChildAdapterPosition(view) <= 0) {
            return;
        }
        if (getOrientation(recyclerView) == 1) {
            rect.top = this.divider.getIntrinsicHeight();
        } else {
            rect.left = this.divider.getIntrinsicWidth();
        }
    }
}
