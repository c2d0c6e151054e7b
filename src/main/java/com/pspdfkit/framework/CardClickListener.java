/*
 * Forwards a click on a note editor card to the callbacks, passing along the card the listener was
 * built for. When no callbacks are set, the click does nothing.
 */
package com.pspdfkit.framework;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.framework.NoteEditorContract.NoteEditorCallbacks;

public final class CardClickListener implements View.OnClickListener {
    @NonNull public final NoteEditorViewHolder holder;
    @Nullable public final NoteEditorCallbacks callbacks;
    @NonNull public final NoteEditorCard card;

    public CardClickListener(@NonNull final NoteEditorViewHolder holder, @Nullable final NoteEditorCallbacks callbacks, @NonNull final NoteEditorCard card) {
        this.holder = holder;
        this.callbacks = callbacks;
        this.card = card;
    }

    @Override
    public final void onClick(final View v) {
        if (callbacks != null) {
            callbacks.onContentCardClicked(card);
        }
    }
}
