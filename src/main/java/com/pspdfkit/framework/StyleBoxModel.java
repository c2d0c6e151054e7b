/*
 * Describes the state the note editor's style box card is bound from: whether it is expanded, the
 * selected icon and color, the summary text, and the icon and color lists offered by its pickers.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface StyleBoxModel {

    boolean isStyleBoxExpanded();
    void setStyleBoxExpanded(final boolean styleBoxExpanded);

    @Nullable
    String getSelectedIcon();
    void setSelectedIcon(final @Nullable String selectedIcon);

    @Nullable
    Integer getSelectedColor();

    void setSelectedColor(final @Nullable Integer selectedColor) ;

    @NonNull
    String getStyleBoxText();
    void setStyleBoxText(final @NonNull String styleBoxText);

    void setColorPickerColors(@NonNull final List<Integer> colorPickerColors);

    @NonNull
    List<Integer> getColorPickerColors();
    void setIconPickerIcons(@NonNull final List<String> iconPickerIcons);

    @NonNull
    List<String> getIconPickerIcons();
}
