/*
 * Collects the sizes, colors and search flag used to draw property inspector items, read once from
 * a Context at construction. Themable values come from the inspector's styled attributes, each
 * with a fallback. The rest come straight from dimension resources and from the theme's accent
 * color.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import com.pspdfkit.R;

public final class InspectorItemStyle {
  public final int itemHeight;
  public final int backgroundColor;
  public final int textColor;
  public int accentColor;
  public final float textSize;
  public final int previewItemHeight;
  public final int padding;
  public final int verticalPadding;
  public final boolean searchVisible;

  public static InspectorItemStyle create(Context context) {
    return new InspectorItemStyle(context);
  }

  public InspectorItemStyle(Context context) {
    // Parse values from style.
    TypedArray styles = PropertyInspectorStyles.obtainStyledAttributes(context);

    itemHeight =
        styles.getDimensionPixelSize(R.styleable.pspdf__PropertyInspector_pspdf__itemHeight,
            context.getResources().getDimensionPixelSize(R.dimen.pspdf__inspector_item_height));
    backgroundColor = styles.getColor(R.styleable.pspdf__PropertyInspector_pspdf__backgroundColor,
        Color.WHITE);
    textColor = styles.getColor(R.styleable.pspdf__PropertyInspector_pspdf__textColor, Color.GRAY);
    searchVisible =
        styles.getBoolean(R.styleable.pspdf__PropertyInspector_pspdf__searchVisible, false);
    // The TypedArray is recycled only after all styled reads, so anything read from it must stay
    // above this line.
    styles.recycle();

    // Unlike every other field this one is not final, so a caller may replace the theme-derived
    // accent after construction.
    accentColor = ThemeUtils.getThemeColorOrDefault(context, R.attr.colorAccent, R.color.pspdf__color_dark);

    // Kept as an unrounded float, whereas the pixel sizes below are rounded to whole pixels.
    textSize = context.getResources().getDimension(R.dimen.pspdf__inspector_text_size);
    previewItemHeight =
        context.getResources().getDimensionPixelSize(R.dimen.pspdf__inspector_preview_item_height);
    padding = context.getResources().getDimensionPixelSize(R.dimen.pspdf__inspector_padding);
    verticalPadding =
        context.getResources().getDimensionPixelSize(R.dimen.pspdf__inspector_vertical_padding);
  }
}
