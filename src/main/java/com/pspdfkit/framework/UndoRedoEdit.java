package com.pspdfkit.framework;

import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Base class for Undoables that notify an optional listener after each undo or redo.
 */
public abstract class UndoRedoEdit<T extends UndoEdit> implements Undoable<T> {

    /**
     * Interface used to register listeners to undo/redo performed events.
     *
     * It can be registered when constructing an UndoRedoEdit.
     *
     * @param <T> the concrete UndoEdit type this listener will receive.
     */
    @SuppressWarnings("WeakerAccess")
    public interface UndoRedoListener<T extends UndoEdit> {
        /**
         * source is the UndoRedoEdit that performed the undo or redo, so one listener can serve
         * several handlers.
         */
        void onUndoRedo(UndoRedoEdit<? extends T> source, T edit);
    }

    public final Class<T> editClass;

    public final UndoRedoListener<? super T> listener;

    /**
     * Constructor that initializes the edit class of this Undoable.  It will not receive any undo
     * or redo notifications.
     *
     * @param editClass the UndoEdit class this Undoable can handle.
     */
    public UndoRedoEdit(Class<T> editClass) {
        // With a null listener, notifyListener returns at once and nothing is posted to the main
        // thread.
        this(editClass, null);
    }

    /**
     * Constructor that initializes the edit class of this Undoable and allows for setting an undo
     * and redo listener.  It will notify the listener whenever an undo or a redo is performed
     * with this UndoRedoEdit.  The listener is notified on the main thread.
     *
     * @param editClass the UndoEdit class this Undoable can handle.
     * @param listener the listener that is called when an undo or a redo is performed.  May be null.
     */
    public UndoRedoEdit(Class<T> editClass, UndoRedoListener<? super T> listener) {
        // Only editClass is required, because getEditClass returns it; listener may stay null.
        Preconditions.checkNotNull(editClass, "editClass may not be null");
        this.editClass = editClass;
        this.listener = listener;
    }

    /**
     * Undoes the edit through applyUndo().  If applyUndo() throws an exception, the listener will not be called.
     */
    @Override
    public final void undo(final T edit) throws UndoEditFailedException {
        applyUndo(edit);
        // Runs only when applyUndo returns normally; a thrown UndoEditFailedException skips the
        // notification.
        notifyListener(edit);
    }

    /**
     * See {@link #undo(UndoEdit)} comments.
     */
    @Override
    public final void redo(final T edit) throws RedoEditFailedException {
        applyRedo(edit);
        notifyListener(edit);
    }

    /**
     * Relays the onUndoRedo event.
     */
    private void notifyListener(final T edit) {
        if (listener == null) {
            return;
        }
        // The call is posted to the main thread, so undo() and redo() return before the listener
        // runs, even when called on the main thread.
        Observable.just(listener)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UndoRedoListener<? super T>>() {
                    @Override
                    public void accept(UndoRedoListener<? super T> listener) throws Exception {
                        try {
                            // Listener exceptions are logged and dropped here, because this
                            // subscribe has no error handler and the failure would otherwise go to
                            // RxJava's error path.
                            listener.onUndoRedo(UndoRedoEdit.this, edit);
                        } catch (Exception e) {
                            PdfLog.e("PSPDFKit.UndoRedo", e, "UndoExecutorListener listener threw unexpected exception");
                        }
                    }
                });
    }

    /**
     * Called by undo(UndoEdit edit).
     *
     * @param edit edit to specialize the undo action.
     * @throws UndoEditFailedException if it failed to undo the specified edit
     */
    public abstract void applyUndo(final T edit)
            throws UndoEditFailedException;

    /**
     * Called by redo(UndoEdit edit).
     *
     * @param edit edit to specialize the redo action.
     * @throws RedoEditFailedException if it failed to redo the specified edit
     */
    public abstract void applyRedo(final T edit)
            throws RedoEditFailedException;

    /**
     * UndoEditRegistry.register uses this class as the key for this handler.
     */
    @Override
    public final Class<T> getEditClass() {
        return this.editClass;
    }
}
