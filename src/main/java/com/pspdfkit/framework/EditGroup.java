/*
 * Bundles an ordered list of edits into one UndoEdit. Equality and hashing come from the list's
 * contents, so two groups holding equal edits in the same order are equal.
 */
package com.pspdfkit.framework;

import java.util.List;
import java.util.Objects;

public class EditGroup implements UndoEdit {

    public final List<? extends UndoEdit> edits;

    public EditGroup(List<? extends UndoEdit> edits) {
        this.edits = edits;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || EditGroup.class != obj.getClass()) {
            return false;
        } else {
            final EditGroup other = (EditGroup) obj;
            return Objects.equals(this.edits, other.edits);
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(edits);
    }
}
