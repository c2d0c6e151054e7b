/*
 * Gives the holder's content editor focus and then forces the soft keyboard open for it; focus is
 * requested first so the keyboard attaches to that editor.
 */
package com.pspdfkit.framework;

import android.view.inputmethod.InputMethodManager;

public final class FocusRunnable implements Runnable {
    public final NoteEditorViewHolder holder;

    public FocusRunnable(NoteEditorViewHolder holder) {this.holder = holder;}

    @Override
    public final void run() {
        NoteEditorViewHolder.getContentEditor(holder).requestFocus();
        KeyboardUtils.showKeyboard(NoteEditorViewHolder.getContentEditor(holder), InputMethodManager.SHOW_FORCED);
    }
}
