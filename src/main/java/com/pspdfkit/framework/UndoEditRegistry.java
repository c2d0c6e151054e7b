/*
 * Maps each edit class to a single handler and finds the handler for an edit by the edit's exact
 * runtime class.
 */
package com.pspdfkit.framework;

import java.util.HashMap;

public final class UndoEditRegistry {
    public final HashMap<Class<? extends UndoEdit>, Undoable> handlers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public final <T extends UndoEdit> void register(final Undoable<T> handler) {
        // A later handler for the same class replaces the earlier one.
        handlers.put(handler.getEditClass(), handler);
    }

    @SuppressWarnings("unchecked")
    private <T extends UndoEdit> Undoable<T> findHandler(final Class<? extends T> editClass) {
        // Returns null for unregistered classes; superclasses are not searched.
        return handlers.get(editClass);
    }

    public final <T extends UndoEdit> Undoable<? super T> getHandler(final T edit) {
        final Class<?> editClass = edit.getClass();
        return findHandler((Class<? extends T>) editClass);
    }
}
