package com.pspdfkit.framework;

import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;

/**
 * Generic interface for handlers that undo and redo edits of one class.
 */
public interface Undoable<E extends UndoEdit> {
    /**
     * @return the class of edits that this Undoable handles.
     */
    Class<? extends UndoEdit> getEditClass();

    /**
     * Undoes the given edit.
     * @param edit - edit to undo.
     * @throws UndoEditFailedException - if there is a problem undoing the given edit.
     */
    void undo(final E edit)
            throws UndoEditFailedException;

    /**
     * Redoes the given edit.
     * @param edit - edit to redo.
     * @throws RedoEditFailedException - if there is a problem redoing the given edit.
     */
    void redo(final E edit)
            throws RedoEditFailedException;

    /**
     * CompositeUndoEdit asks this of a group's first edit to decide for the whole group.
     */
    boolean canUndo(final E edit);

    /**
     * CompositeUndoEdit asks this of a group's last edit to decide for the whole group.
     */
    boolean canRedo(final E edit);
}
