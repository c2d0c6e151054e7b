// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.defaults;

import android.graphics.Color;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

/** The user's last annotation settings; the stand-in keeps none and answers the plain defaults. */
public class AnnotationPreferencesManager {
    public String getNoteAnnotationIcon(AnnotationTool tool) { return "Note"; }

    public int getColor(AnnotationTool tool) { return Color.YELLOW; }
}
