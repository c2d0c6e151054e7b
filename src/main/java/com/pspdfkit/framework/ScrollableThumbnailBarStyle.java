/*
 * Resolves the scrollable thumbnail bar's two border colors and its thumbnail size from the theme,
 * once at construction. Values come from the pspdf__ScrollableThumbnailBar styleable, through the
 * defStyleAttr theme attribute or else the defStyleRes style. Missing values fall back to black,
 * the pspdf__color resource and two dimension resources. The fields are not final, so other code
 * can overwrite them afterwards.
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
 * Style for the scrollable thumbnail bar.
 */
public final class ScrollableThumbnailBarStyle {
    public static final int[] attributeIds = R.styleable.pspdf__ScrollableThumbnailBar;
    public static final int defStyleAttr = R.attr.pspdf__scrollableThumbnailBarStyle;
    public static final int defStyleRes = R.style.PSPDFKit_ScrollableThumbnailBar;

    @ColorInt
    public int thumbnailBorderColor;
    @ColorInt
    public int thumbnailSelectedBorderColor;
    public int thumbnailWidth;
    public int thumbnailHeight;

    public ScrollableThumbnailBarStyle(@NonNull Context context) {
        Resources resources = context.getResources();
        TypedArray a = context.getTheme().obtainStyledAttributes(null, attributeIds, defStyleAttr, defStyleRes);

        thumbnailBorderColor = a.getColor(R.styleable.pspdf__ScrollableThumbnailBar_pspdf__thumbnailBorderColor, getColor(context, android.R.color.black));
        thumbnailSelectedBorderColor = a.getColor(R.styleable.pspdf__ScrollableThumbnailBar_pspdf__thumbnailSelectedBorderColor, getColor(context, R.color.pspdf__color));
        // getDimensionPixelSize converts the dimension to whole pixels for the display density,
        // rounding so that a non-zero size never becomes 0. The fallback is already in pixels,
        // read from Resources.
        thumbnailWidth = a.getDimensionPixelSize(R.styleable.pspdf__ScrollableThumbnailBar_pspdf__thumbnailWidth, resources.getDimensionPixelSize(R.dimen.pspdf__scrollable_thumbnail_width));
        thumbnailHeight = a.getDimensionPixelSize(R.styleable.pspdf__ScrollableThumbnailBar_pspdf__thumbnailHeight, resources.getDimensionPixelSize(R.dimen.pspdf__scrollable_thumbnail_height));

        // Recycling returns the array to the shared pool, so all four reads must happen before
        // this call.
        a.recycle();
    }
}
