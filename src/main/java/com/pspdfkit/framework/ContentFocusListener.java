/*
 * Turns focus on a card view into a notification for the callbacks. When the view gains focus and
 * callbacks exist, onFocusGained is called and the holder's content editor then drops focus.
 */
package com.pspdfkit.framework;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.framework.NoteEditorContract.NoteEditorCallbacks;

/**
 * A simple on focus change listener that will forward gained focus to our actual callbacks.
 */
public final class ContentFocusListener implements View.OnFocusChangeListener {
    @NonNull public final NoteEditorViewHolder holder;
    @Nullable
    public final NoteEditorCallbacks callbacks;

    public ContentFocusListener(@NonNull final NoteEditorViewHolder holder, @Nullable final NoteEditorCallbacks callbacks) {
        this.holder = holder;
        this.callbacks = callbacks;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        if (callbacks != null && hasFocus) {
            callbacks.onFocusGained();
            // Clearing focus afterwards means the editor does not keep the focus from this event;
            // losing focus, or having no callbacks, leaves focus untouched.
            NoteEditorViewHolder.getContentEditor(holder).clearFocus();
        }
    }
}
