/*
 * Enters annotation creation with a chosen tool, or exits whichever mode is active.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

public interface AnnotationModeController {
    void enterAnnotationCreationMode(@NonNull AnnotationTool tool);

    void exitCurrentlyActiveMode();
}
