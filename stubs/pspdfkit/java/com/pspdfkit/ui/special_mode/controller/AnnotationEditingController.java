// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.special_mode.controller;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;

public interface AnnotationEditingController {
    AnnotationManager getAnnotationManager();

    PdfConfiguration getConfiguration();

    PdfFragment getFragment();

    Annotation getCurrentlySelectedAnnotation();

    void saveCurrentlySelectedAnnotation();

    void deleteCurrentlySelectedAnnotation();

    boolean shouldDisplayPicker();

    void showAnnotationEditor(Annotation annotation);

    void toggleAnnotationInspector();

    void bindAnnotationInspectorController(AnnotationInspectorController controller);

    void unbindAnnotationInspectorController();

    void startRecording();

    void stopRecording();
}
