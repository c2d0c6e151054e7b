// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.defaults;

import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import java.util.List;

public interface AnnotationDefaultsBorderStyleProvider {
    BorderStylePreset getDefaultBorderStylePreset();

    List<BorderStylePreset> getBorderStylePresets();
}
