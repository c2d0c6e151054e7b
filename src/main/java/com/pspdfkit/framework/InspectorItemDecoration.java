/*
 * Draws the theme's list divider under the annotation preview at the top of a PropertyInspector
 * and reserves space for it. The divider drawable is read once in the constructor. If it is null,
 * both callbacks leave the default behaviour untouched.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.inspector.PropertyInspector;
import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.inspector.views.FreeTextAnnotationPreviewInspectorView;
import com.pspdfkit.ui.inspector.views.InkAnnotationPreviewInspectorView;
import com.pspdfkit.ui.inspector.views.ShapeAnnotationPreviewInspectorView;

public final class InspectorItemDecoration extends PropertyInspector.ItemDecoration {
    public Drawable divider;

    public InspectorItemDecoration(@NonNull Context context) {
        // Reads android:listDivider from the context's theme. A theme without it yields null.
        TypedArray a = context.obtainStyledAttributes(null, new int[] { android.R.attr.listDivider });
        divider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public final void onDrawOver(@NonNull Canvas c, @NonNull PropertyInspector parent) {
        if (divider == null) {
            super.onDrawOver(c, parent);
            return;
        }

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // At least two children, and first is previewInspectorView
        if (parent.getInspectorViewCount() > 1) {
            PropertyInspectorView view = parent.getInspectorView(0);
            if (isAnnotationPreview(view)) {
                // The divider spans the parent's padded width and starts at the preview's bottom
                // edge, intrinsic height tall. This matches the space reserved in getItemOffsets.
                final int top = view.getView().getBottom();
                divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
                divider.draw(c);
            }
        }
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull PropertyInspectorView view, @NonNull PropertyInspector parent) {
        super.getItemOffsets(outRect, view, parent);
        if (divider == null) {
            return;
        }

        if (!isAnnotationPreview(view)) {
            return;
        }

        // Bottom space is reserved for any preview view, not just the first one, even though
        // onDrawOver draws only under view 0.
        outRect.bottom = divider.getIntrinsicHeight();
    }

    public static boolean isAnnotationPreview(@NonNull PropertyInspectorView view) {
        return view instanceof ShapeAnnotationPreviewInspectorView ||
                view instanceof InkAnnotationPreviewInspectorView ||
                view instanceof FreeTextAnnotationPreviewInspectorView;
    }
}
