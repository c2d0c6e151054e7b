// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import java.util.ArrayList;
import java.util.List;

/** Keeps the recorded annotation changes in order. */
public class AnnotationChangeRecorder implements OnEditRecordedListener {
    public final List<UndoEdit> edits = new ArrayList<>();

    public void recordEdit(UndoEdit edit) {
        record(edit);
    }

    public void record(UndoEdit edit) {
        edits.add(edit);
    }

    @Override
    public void onEditRecorded(UndoEdit edit) {
        record(edit);
    }
}
