/*
 * Undoes and redoes an EditGroup by passing each edit in the group to the handler the registry
 * holds for that edit's runtime class. Undo walks the list from last to first, and redo walks it
 * from first to last, so edits are reversed in the opposite order to how they were applied. The
 * availability checks consult only the first edit for undo and only the last edit for redo.
 */
package com.pspdfkit.framework;

import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;

import java.util.List;

public final class CompositeUndoEdit extends UndoRedoEdit<EditGroup> {
    /**
     * Handlers are looked up by each edit's exact class, so every class in a group needs its own
     * registration.
     */
    public final UndoEditRegistry registry;

    public CompositeUndoEdit(final UndoEditRegistry registry) {
        // No listener is passed, so undo and redo here send no notification.
        super(EditGroup.class);
        this.registry = registry;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void applyUndo(final EditGroup editGroup)
            throws UndoEditFailedException {

        final List<? extends UndoEdit> edits = editGroup.edits;

        // Undo in reverse sequence.
        for (int i = edits.size() - 1; i >= 0; --i) {
            // For edits [a, b, c], this undoes c, then b, then a; if a handler throws, the
            // remaining edits are left as they are.
            final UndoEdit edit = edits.get(i);
            final Undoable handler = registry.getHandler(edit);
            handler.undo(edit);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void applyRedo(final EditGroup editGroup)
            throws RedoEditFailedException {

        // Redo in regular sequence.
        final List<? extends UndoEdit> edits = editGroup.edits;
        // For edits [a, b, c], this redoes a, then b, then c.
        for (final UndoEdit edit : edits) {
            final Undoable handler = registry.getHandler(edit);
            handler.redo(edit);
        }
    }

    @Override
    public final boolean canUndo(final EditGroup editGroup) {
        // Grouped edits are always recorded in sequence.
        final List<? extends UndoEdit> edits = editGroup.edits;
        if (!edits.isEmpty()) {
            @SuppressWarnings("unchecked") final UndoEdit firstEdit = edits.get(0);
            @SuppressWarnings("unchecked")
            final Undoable firstHandler = registry.getHandler(firstEdit);
            // A null handler, or an empty group, reports false.
            return firstHandler != null && firstHandler.canUndo(firstEdit);
        }

        // Unknown.
        return false;
    }

    @Override
    public final boolean canRedo(final EditGroup editGroup) {
        // Grouped edits are always recorded in sequence.
        final List<? extends UndoEdit> edits = editGroup.edits;
        if (!edits.isEmpty()) {
            @SuppressWarnings("unchecked") final UndoEdit lastEdit = edits.get(edits.size() - 1);
            @SuppressWarnings("unchecked")
            final Undoable lastHandler = registry.getHandler(lastEdit);
            // Only the last edit decides whether redo is possible.
            return lastHandler != null && lastHandler.canRedo(lastEdit);
        }

        // Unknown.
        return false;
    }
}
