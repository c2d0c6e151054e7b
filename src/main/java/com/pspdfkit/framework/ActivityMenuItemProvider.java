/*
 * Supplies the PdfActivity toolbar with its menu item ids, titles, icons and enabled states. The
 * item list comes from the activity configuration, while the enabled state depends on the document
 * currently assigned to the public document field. The icon choice and tint depend on the public
 * mode field. Callers update document and mode directly and then query again, because nothing here
 * caches results or notifies anyone. Icons come from a single ActionBarIcons instance, built from
 * the context's theme in the constructor.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.pspdfkit.R;
import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.configuration.sharing.ShareFeatures;
import com.pspdfkit.document.DocumentPermissions;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.printing.DocumentPrintManager;
import com.pspdfkit.ui.PdfActivity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityMenuItemProvider implements MenuItemController.MenuItemProvider {
    /** Active mode. */
    @IntDef(value = {Mode.NONE, Mode.THUMBNAIL_GRID, Mode.OUTLINE, Mode.SEARCH, Mode.ANNOTATIONS})
    public @interface Mode {
        /** Nothing selected. */
        int NONE = 1;
        /** Thumbnail grid active. */
        int THUMBNAIL_GRID = 2;
        /** Outline active. */
        int OUTLINE = 3;
        /** Search active. */
        int SEARCH = 4;
        /** Annotation editing active. */
        int ANNOTATIONS = 5;
    }

    public final Context context;
    public final ActionBarIcons icons;
    public final PdfActivityConfiguration configuration;

    /** Currently set document. */
    public PdfDocument document;
    /** Currently active mode. */
    public int mode = Mode.NONE;

    /**
     * The theme is read once here. A theme change after construction is not reflected in the icons
     * or colours.
     */
    public ActivityMenuItemProvider(@NonNull Context context, @NonNull PdfActivityConfiguration configuration) {
        this.context = context;
        this.icons = new ActionBarIcons(context);
        this.configuration = configuration;
    }

    @Override
    @NonNull
    public List<Integer> getMenuItemIds() {
        // The order in which ids are added is the order of the returned list. Each id is added at
        // most once, and an empty list results when every feature is disabled.
        List<Integer> tabIds = new ArrayList<>();

        // 1. Annotation editing, if available for this configuration.
        if(AnalyticsTracker.getInstance().isAnnotationEditingAvailable(configuration.getConfiguration())) {
            tabIds.add(PdfActivity.MENU_OPTION_EDIT_ANNOTATIONS);
        }

        // 2. Outline (if is enabled).
        if (this.configuration.isOutlineEnabled() || this.configuration.isAnnotationListEnabled() || this.configuration.isBookmarkListEnabled()) {
            // One outline item stands for three features: outline, annotation list and bookmark
            // list. isItemEnabled checks the same three flags against the document.
            tabIds.add(PdfActivity.MENU_OPTION_OUTLINE);
        }

        // 3. Search
        if (this.configuration.isSearchEnabled()) {
            tabIds.add(PdfActivity.MENU_OPTION_SEARCH);
        }

        // 4. Settings
        if(this.configuration.isSettingsItemEnabled()) {
            tabIds.add(PdfActivity.MENU_OPTION_SETTINGS);
        }

        // 5. Share/Print
        if (configuration.getConfiguration().getEnabledShareFeatures().contains(ShareFeatures.DOCUMENT_SHARING) ||
            DocumentPrintManager.get().isPrintingAvailable(configuration)) {
                // A single share item covers both sharing and printing. getIcon shows the share
                // icon when sharing is enabled and the print icon otherwise.
                tabIds.add(PdfActivity.MENU_OPTION_SHARE);
        }

        // 6. Page grid
        if (this.configuration.isThumbnailGridEnabled()) {
            tabIds.add(PdfActivity.MENU_OPTION_THUMBNAIL_GRID);
        }

        return tabIds;
    }

    @Nullable
    @Override
    public String getTitle(int menuItemId) {
        // 0 means no title resource, so an id not handled below returns an empty string, not null.
        int titleResId = 0;
        if (menuItemId == PdfActivity.MENU_OPTION_EDIT_ANNOTATIONS) {
            titleResId = R.string.pspdf__annotations;
        } else if (menuItemId == PdfActivity.MENU_OPTION_OUTLINE) {
            titleResId = R.string.pspdf__activity_menu_outline;
        } else if (menuItemId == PdfActivity.MENU_OPTION_SEARCH) {
            titleResId = R.string.pspdf__activity_menu_search;
        } else if (menuItemId == PdfActivity.MENU_OPTION_SETTINGS) {
            titleResId = R.string.pspdf__activity_menu_settings;
        } else if (menuItemId == PdfActivity.MENU_OPTION_SHARE) {
            titleResId = R.string.pspdf__share;
        } else if (menuItemId == PdfActivity.MENU_OPTION_THUMBNAIL_GRID) {
            titleResId = R.string.pspdf__activity_menu_pagegrid;
        }

        if (titleResId != 0) {
            return ResourceStrings.getString(context, titleResId);
        } else {
            return "";
        }
    }

    @Override
    @Nullable
    public Drawable getIcon(int menuItemId) {
        // An id not handled below leaves icon null, and null is returned without setting alpha or
        // tint.
        Drawable icon = null;
        if (menuItemId == PdfActivity.MENU_OPTION_EDIT_ANNOTATIONS) {
            icon = isModeActive(menuItemId) ? icons.editAnnotationsIconActivated : icons.editAnnotationsIcon;
        } else if (menuItemId == PdfActivity.MENU_OPTION_OUTLINE) {
            icon = isModeActive(menuItemId) ? icons.outlineIconActivated : icons.outlineIcon;
        } else if (menuItemId == PdfActivity.MENU_OPTION_SEARCH) {
            icon = isModeActive(menuItemId) ? icons.searchIconActivated : icons.searchIcon;
        } else if (menuItemId == PdfActivity.MENU_OPTION_SETTINGS) {
            icon = isModeActive(menuItemId) ? icons.settingsIconActivated : icons.settingsIcon;
        } else if (menuItemId == PdfActivity.MENU_OPTION_SHARE) {
            // The share item never uses an activated variant, since isModeActive is never true for
            // it.
            if (configuration.getConfiguration().getEnabledShareFeatures().contains(ShareFeatures.DOCUMENT_SHARING)) {
                icon = icons.shareIcon;
            } else {
                icon = icons.printIcon;
            }
        } else if (menuItemId == PdfActivity.MENU_OPTION_THUMBNAIL_GRID) {
            icon = isModeActive(menuItemId) ? icons.gridIconActivated : icons.gridIcon;
        }

        if (icon != null) {
            // A disabled item is drawn at alpha 0x80 out of 0xFF, about half opacity. An enabled
            // item is fully opaque.
            icon.setAlpha(isItemEnabled(menuItemId) ? 0xFF : 0x80);
            // The tint is the activated colour only when isModeActive is true. That can happen
            // only for grid, outline, search and annotations, so settings always gets iconsColor.
            DrawableCompat.setTint(icon, isModeActive(menuItemId) ? icons.iconsColorActivated : icons.iconsColor);
        }

        return icon;
    }

    @Override
    public boolean isItemEnabled(int menuItemId) {
        if (menuItemId == PdfActivity.MENU_OPTION_EDIT_ANNOTATIONS) {
            // Both a document and the annotations-and-forms permission are needed. With no
            // document set the item is disabled.
            return this.document != null && document.hasPermission(DocumentPermissions.ANNOTATIONS_AND_FORMS);
        } else if (menuItemId == PdfActivity.MENU_OPTION_OUTLINE) {
            // Equivalent to: a document is set AND (the outline is enabled with a non-empty
            // outline, OR the annotation list is enabled, OR the bookmark list is enabled). For
            // example, with the outline enabled but empty and both lists disabled, the item is
            // disabled.
            return !(this.document == null || (!(this.configuration.isOutlineEnabled() && !this.document.getOutline().isEmpty()) && !this.configuration.isAnnotationListEnabled() && !this.configuration.isBookmarkListEnabled()));
        } else if (menuItemId == PdfActivity.MENU_OPTION_SHARE) {
            final boolean isShareEnabled = configuration.getConfiguration().getEnabledShareFeatures().contains(ShareFeatures.DOCUMENT_SHARING);
            // The print check runs only when a document exists, because isPrintingEnabled takes
            // the document as an argument.
            final boolean isPrintEnabled = this.document != null && DocumentPrintManager.get().isPrintingEnabled(configuration, document);
            return this.document != null && (isPrintEnabled || isShareEnabled);
        }
        // Search, settings, the thumbnail grid and any unknown id are enabled exactly when a
        // document is set.
        return this.document != null;
    }

    /**
     * Check if the mode belonging to this menu item is currently active.
     * @param menuItemId Id of the menu item to test.
     * @return True, if its mode is active. False otherwise.
     */
    private boolean isModeActive(int menuItemId) {
        // Each mode maps to one menu item. Settings and share have no mode, so this is always
        // false for them.
        return (menuItemId == PdfActivity.MENU_OPTION_THUMBNAIL_GRID && mode == Mode.THUMBNAIL_GRID) ||
               (menuItemId == PdfActivity.MENU_OPTION_OUTLINE && mode == Mode.OUTLINE) ||
               (menuItemId == PdfActivity.MENU_OPTION_SEARCH && mode == Mode.SEARCH) ||
               (menuItemId == PdfActivity.MENU_OPTION_EDIT_ANNOTATIONS && mode == Mode.ANNOTATIONS);
    }
}
