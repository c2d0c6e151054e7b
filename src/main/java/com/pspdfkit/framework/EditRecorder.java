package com.pspdfkit.framework;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for recording a group of edits.
 */
public abstract class EditRecorder<T extends UndoEdit> {
    public final AnnotationChangeRecorder sink;
    public boolean recording = false;
    /**
     * Collects edits only between startRecording and stopRecording.
     */
    public List<T> pending = new ArrayList<>();

    public EditRecorder(AnnotationChangeRecorder sink) {
        this.sink = sink;
    }

    public void startRecording() {
        recording = true;
    }

    /**
     * Record an edit in the currently active recording context.
     * </p>
     * Edits may be recorded for any object regardless of class or any additional edit state.
     *
     * @param edit The edit to record.
     */
    public final void record(final T edit) {
        // Edits recorded outside a recording are dropped.
        if (recording){
            pending.add(edit);
        }
    }

    public void stopRecording() {
        recording = false;
        final int size = pending.size();
        // An empty recording sends nothing to the sink.
        if (size == 0) {
            return;
        }

        // A single edit goes to the sink unwrapped. Larger recordings are wrapped in an EditGroup
        // that keeps this very list.
        final UndoEdit composite = (size == 1) ? pending.get(0) : new EditGroup(pending);

        sink.record(composite);

        // A fresh list is needed because the EditGroup keeps the old one, and reuse would change
        // an edit already recorded.
        pending = new ArrayList<>();
    }
}
