// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

/** Colours and icons of the document info view, from the theme's accent colour. */
public class DocumentInfoTheme {
    public final int groupTitleColor;
    public final int groupIconColor;
    public final int itemTitleColor;
    public final int itemValueColor;
    public final int itemHintColor;
    public final int fabBackgroundColor;
    public final int fabIconTint;
    public final int defaultGroupIcon = android.R.drawable.ic_menu_info_details;
    public final int alertGroupIcon = android.R.drawable.ic_dialog_alert;
    public final int highlightGroupIcon = android.R.drawable.star_on;
    public final int defaultIcon = android.R.drawable.ic_menu_edit;
    public final int editingIcon = android.R.drawable.ic_menu_save;

    public DocumentInfoTheme(Context context) {
        final TypedValue value = new TypedValue();
        final int accent = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true) ? value.data : Color.DKGRAY;
        groupTitleColor = accent;
        groupIconColor = accent;
        itemTitleColor = Color.GRAY;
        itemValueColor = Color.BLACK;
        itemHintColor = Color.LTGRAY;
        fabBackgroundColor = accent;
        fabIconTint = Color.WHITE;
    }
}
