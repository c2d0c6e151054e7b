package com.pspdfkit.framework;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;

import com.pspdfkit.R;
import com.pspdfkit.ui.PdfFragment;

/**
 * Holds the property inspector's style resources and a helper for page-to-view matrices.
 */
public final class PropertyInspectorStyles {

    /**
     * Styleable attributes of PropertyInspectorView.
     */
    public static final int[] styleableAttrs = R.styleable.pspdf__PropertyInspector;

    /**
     * Default style to use.
     */
    public static final int styleAttr = R.attr.pspdf__propertyInspectorStyle;
    public static final int defaultStyle = R.style.PSPDFKit_PropertyInspector;

    public static TypedArray obtainStyledAttributes(Context context) {
        // The null attribute set means values come only from the theme's style attribute or,
        // failing that, the default style; the caller must recycle the returned TypedArray.
        return context.getTheme().obtainStyledAttributes(null, styleableAttrs, styleAttr, defaultStyle);
    }

    public static int getDefaultStyleResource(Context context) {
        return ThemeUtils.getThemeResourceId(context, styleAttr, defaultStyle);
    }

    public static Matrix getPageToViewMatrix(PdfFragment fragment, Matrix target) {
        // A null target gets a new matrix; otherwise the given one is overwritten and returned.
        if (target == null) {
            target = new Matrix();
        }

        int pageIndex = fragment.getPageIndex();
        float zoom = fragment.getZoomScale(pageIndex);
        fragment.getPageToViewTransformation(pageIndex, target);
        // This divides the fragment's transform by the zoom; at zoom 2 its scale factors are
        // halved.
        target.postScale(1.0f / zoom, 1.0f / zoom);
        return target;
    }
}
