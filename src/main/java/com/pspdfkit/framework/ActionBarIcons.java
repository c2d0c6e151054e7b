/*
 * Resolves the action bar's icon drawables and tint colours from the current theme once, at
 * construction, and exposes them as final fields. The constructor reads each colour and drawable
 * resource id from a themed TypedArray, recycles the array, and only then loads the drawables from
 * the collected ids. ActivityMenuItemProvider picks between the normal and activated fields and
 * sets the tint and alpha on them.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.pspdfkit.R;

public final class ActionBarIcons {
    public final Drawable gridIcon;
    public final Drawable gridIconActivated;

    public final Drawable outlineIcon;
    public final Drawable outlineIconActivated;

    public final Drawable searchIcon;
    public final Drawable searchIconActivated;

    public final Drawable editAnnotationsIcon;
    public final Drawable editAnnotationsIconActivated;

    public final Drawable shareIcon;
    public final Drawable printIcon;

    public final Drawable settingsIcon;
    public final Drawable settingsIconActivated;

    public final int iconsColor;
    public final int iconsColorActivated;

    public ActionBarIcons(Context context) {
        // No AttributeSet is passed, so values come only from the style named by the theme
        // attribute pspdf__actionBarIconsStyle, or from PSPDFKit_ActionBarIcons if the theme does
        // not set that attribute.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                null,
                R.styleable.pspdf__ActionBarIcons,
                R.attr.pspdf__actionBarIconsStyle, R.style.PSPDFKit_ActionBarIcons);

        // Both colours fall back to the same white resource, so unless the theme overrides them an
        // active item is tinted exactly like an inactive one.
        iconsColor = a.getColor(R.styleable.pspdf__ActionBarIcons_pspdf__iconsColor, ContextCompat.getColor(context, R.color.pspdf__color_white));
        iconsColorActivated = a.getColor(R.styleable.pspdf__ActionBarIcons_pspdf__iconsColorActivated, ContextCompat.getColor(context, R.color.pspdf__color_white));

        int outlineIconId = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__outlineIcon, R.drawable.pspdf__ic_outline);
        int searchIconId = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__searchIcon, R.drawable.pspdf__ic_search);
        int gridIconId = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__gridIcon, R.drawable.pspdf__ic_thumbnails);

        int editAnnotationsIconId = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__editAnnotationsIcon, R.drawable.pspdf__ic_edit_annotations);

        int shareIconId = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__shareIcon, R.drawable.pspdf__ic_share);
        int printIconId = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__printIcon, R.drawable.pspdf__ic_print);
        int settingsIconId = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__settingsIcon, R.drawable.pspdf__ic_settings);

        // Among the activated ids, only the grid has its own default drawable
        // (pspdf__ic_thumbnails_active). Outline, search, edit annotations and settings fall back
        // to their normal drawable, so by default their active look comes only from
        // iconsColorActivated.
        int outlineIconActivatedId = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__outlineIconActivated, R.drawable.pspdf__ic_outline);
        int searchIconActivatedId = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__searchIconActivated, R.drawable.pspdf__ic_search);
        int gridIconActivatedId = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__gridIconActivated, R.drawable.pspdf__ic_thumbnails_active);

        int editAnnotationsIconActivatedId = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__editAnnotationsIconActivated,R.drawable.pspdf__ic_edit_annotations);

        int settingsIconActivatedId = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__settingsIconActivated, R.drawable.pspdf__ic_settings);

        // The array must not be read after recycle(). That is why every id is copied into a local
        // int first and the drawables are loaded afterwards.
        a.recycle();

        // ActivityMenuItemProvider.getIcon later calls setAlpha and setTint on whatever instances
        // are stored in these fields.
        this.gridIcon = DrawableUtils.getDrawable(context, gridIconId);
        this.gridIconActivated = DrawableUtils.getDrawable(context, gridIconActivatedId);

        this.outlineIcon = DrawableUtils.getDrawable(context, outlineIconId);
        this.outlineIconActivated = DrawableUtils.getDrawable(context, outlineIconActivatedId);

        this.searchIcon = DrawableUtils.getDrawable(context, searchIconId);
        this.searchIconActivated = DrawableUtils.getDrawable(context, searchIconActivatedId);

        this.editAnnotationsIcon = DrawableUtils.getDrawable(context, editAnnotationsIconId);
        this.editAnnotationsIconActivated = DrawableUtils.getDrawable(context, editAnnotationsIconActivatedId);

        this.shareIcon = DrawableUtils.getDrawable(context, shareIconId);
        this.printIcon = DrawableUtils.getDrawable(context, printIconId);

        this.settingsIcon = DrawableUtils.getDrawable(context, settingsIconId);
        this.settingsIconActivated = DrawableUtils.getDrawable(context, settingsIconActivatedId);
    }
}
