/*
 * Keeps style box state in plain fields, with the two picker lists owned by the instance and
 * refilled in place by their setters. Icon selection is checked against the icon list, so
 * setIconPickerIcons should run before setSelectedIcon.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class StyleBoxModelImpl implements StyleBoxModel {

    /**
     * These lists are final and never replaced, and the getters return them live, so changes made
     * by callers reach the model directly.
     */
    public final @NonNull List<Integer> colorPickerColors = new ArrayList<>();
    public final @NonNull List<String> iconPickerIcons = new ArrayList<>();

    public boolean styleBoxExpanded = false;
    public @Nullable String selectedIcon;
    public @Nullable Integer selectedColor;
    public @NonNull String styleBoxText = "";

    @Override
    public final boolean isStyleBoxExpanded() {
        return styleBoxExpanded;
    }

    @Override
    public final void setStyleBoxExpanded(final boolean styleBoxExpanded) {
        this.styleBoxExpanded = styleBoxExpanded;
    }

    @Nullable
    @Override
    public final String getSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public final void setSelectedIcon(final @Nullable String selectedIcon) {
        // A null argument is ignored and the previous selection kept, unlike an unknown name,
        // which clears the selection.
        if (selectedIcon == null) {
            return;
        }

        // Only names present in the icon list are accepted: with icons ["A", "B"], selecting "B"
        // stores it, while selecting "C" falls through and sets null.
        for (final String icon : iconPickerIcons) {
            if (icon.equals(selectedIcon)) {
                this.selectedIcon = icon;
                return;
            }
        }

        this.selectedIcon = null;
    }

    @Nullable
    @Override
    public final Integer getSelectedColor() {
        return selectedColor;
    }

    @Override
    public final void setSelectedColor(final @Nullable Integer selectedColor) {
        // Unlike the icon, the color is stored as given, without checking it against the color
        // list, and null is allowed.
        this.selectedColor = selectedColor;
    }

    @NonNull
    @Override
    public final String getStyleBoxText() {
        return styleBoxText;
    }

    @Override
    public final void setStyleBoxText(final @NonNull String styleBoxText) {
        this.styleBoxText = styleBoxText;
    }

    @Override
    public final void setColorPickerColors(final @NonNull List<Integer> colorPickerColors) {
        // Copies the elements rather than keeping the caller's list, so later changes to the
        // argument do not leak in.
        this.colorPickerColors.clear();
        this.colorPickerColors.addAll(colorPickerColors);
    }

    @NonNull
    @Override
    public final List<Integer> getColorPickerColors() {
        return colorPickerColors;
    }

    @Override
    public final void setIconPickerIcons(final @NonNull List<String> iconPickerIcons) {
        this.iconPickerIcons.clear();
        this.iconPickerIcons.addAll(iconPickerIcons);
    }

    @NonNull
    @Override
    public final List<String> getIconPickerIcons() {
        return iconPickerIcons;
    }
}
