/*
 * Resolves the thumbnail bar's background color, thumbnail border color and thumbnail size from
 * the theme, once at construction. It uses the pspdf__ThumbnailBar styleable with the defStyleAttr
 * theme attribute, or the defStyleRes style when the theme does not set it. Missing attributes
 * fall back to the pspdf__color resource, black, and two dimension resources. The fields stay
 * writable after construction.
 */
package com.pspdfkit.framework;

import static androidx.core.content.ContextCompat.getColor;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.pspdfkit.R;

/**
 * Style for the thumbnail bar.
 */
public final class ThumbnailBarStyle {
    public static final int[] attributeIds = R.styleable.pspdf__ThumbnailBar;
    public static final int defStyleAttr = R.attr.pspdf__thumbnailBarStyle;
    public static final int defStyleRes = R.style.PSPDFKit_ThumbnailBar;

    @ColorInt public int backgroundColor;
    @ColorInt public int thumbnailBorderColor;
    public int thumbnailWidth;
    public int thumbnailHeight;

    public ThumbnailBarStyle(@NonNull Context context) {
        Resources resources = context.getResources();
        TypedArray a = context.getTheme().obtainStyledAttributes(null, attributeIds, defStyleAttr, defStyleRes);

        backgroundColor = a.getColor(R.styleable.pspdf__ThumbnailBar_pspdf__backgroundColor, getColor(context, R.color.pspdf__color));
        thumbnailBorderColor = a.getColor(R.styleable.pspdf__ThumbnailBar_pspdf__thumbnailBorderColor, getColor(context, android.R.color.black));
        // Width and height are stored in whole pixels: the styled value is rounded for the display
        // density, and the fallback is already in pixels.
        thumbnailWidth = a.getDimensionPixelSize(R.styleable.pspdf__ThumbnailBar_pspdf__thumbnailWidth, resources.getDimensionPixelSize(R.dimen.pspdf__thumbnail_width));
        thumbnailHeight = a.getDimensionPixelSize(R.styleable.pspdf__ThumbnailBar_pspdf__thumbnailHeight, resources.getDimensionPixelSize(R.dimen.pspdf__thumbnail_height));

        // The TypedArray must not be read after recycle, so all four reads come before it.
        a.recycle();
    }
}
