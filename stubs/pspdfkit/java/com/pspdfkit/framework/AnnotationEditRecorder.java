// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;

/** Records the edits made to one annotation between startRecording and stopRecording. */
public class AnnotationEditRecorder {
    public final Annotation annotation;
    public final OnEditRecordedListener listener;
    public boolean recording;

    public AnnotationEditRecorder(Annotation annotation, OnEditRecordedListener listener) {
        this.annotation = annotation;
        this.listener = listener;
    }

    public static AnnotationEditRecorder create(Annotation annotation, OnEditRecordedListener listener) {
        return new AnnotationEditRecorder(annotation, listener);
    }

    public void startRecording() {
        recording = true;
    }

    public void stopRecording() {
        recording = false;
    }
}
