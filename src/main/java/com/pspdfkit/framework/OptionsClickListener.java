/*
 * Shows a popup menu of per-card actions, anchored to the card's options button, with the entries
 * for the given reply options made visible. Choosing an entry first drops focus from the content
 * editor and hides the keyboard. It then maps the menu item id back to a ReplyOption and hands
 * that option, with the card, to the callbacks.
 */
package com.pspdfkit.framework;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.framework.NoteEditorContract.NoteEditorCallbacks;
import com.pspdfkit.framework.NoteEditorContract.NoteEditorContentView;

import java.util.Set;

public final class OptionsClickListener implements View.OnClickListener {
    @NonNull public final NoteEditorViewHolder holder;
    /**
     * Read when the popup opens rather than when the listener is built, so later changes to this
     * set show up on the next click.
     */
    @NonNull public final Set<NoteEditorContentView.ReplyOption> replyOptions;
    @Nullable public final NoteEditorCallbacks callbacks;
    @NonNull public final NoteEditorCard card;

    public OptionsClickListener(@NonNull NoteEditorViewHolder holder, @NonNull Set<NoteEditorContentView.ReplyOption> replyOptions, @Nullable NoteEditorCallbacks callbacks, @NonNull NoteEditorCard card) {
        this.holder = holder;
        this.replyOptions = replyOptions;
        this.callbacks = callbacks;
        this.card = card;
    }

    @SuppressWarnings("ConstantConditions") // We know the menu is not null as we inflated it.
    @Override
    public final void onClick(final View v) {
        // A new popup is built and its menu inflated on every click.
        final PopupMenu popupMenu = new PopupMenu(holder.itemView.getContext(), NoteEditorViewHolder.getOptionsButton(holder));
        popupMenu.getMenuInflater().inflate(R.menu.pspdf__menu_note_annotation_editor_options, popupMenu.getMenu());

        // Only items for options in the set are made visible; the rest keep the visibility given
        // by the menu resource, and option ids missing from that menu are skipped.
        for (NoteEditorContentView.ReplyOption option : replyOptions) {
            MenuItem item = popupMenu.getMenu().findItem(option.menuItemId);
            if (item != null) {
                item.setVisible(true);
            }
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Focus and keyboard are dropped even when there are no callbacks, so the editor
                // does not stay active behind the chosen action.
                NoteEditorViewHolder.getContentEditor(holder).clearFocus();
                KeyboardUtils.hideKeyboard(NoteEditorViewHolder.getContentEditor(holder));
                if (callbacks == null) {
                    return false;
                }
                // Ids are compared one by one; an id that matches none of the three reaches no
                // callback and returns false.
                if (item.getItemId() == R.id.pspdf__note_editor_option_delete_reply) {
                    callbacks.onOptionSelected(card, NoteEditorContentView.ReplyOption.DELETE);
                    return true;
                } else if (item.getItemId() == R.id.pspdf__note_editor_option_set_reply_status) {
                    callbacks.onOptionSelected(card, NoteEditorContentView.ReplyOption.SET_STATUS);
                    return true;
                } else if (item.getItemId() == R.id.pspdf__note_editor_option_share) {
                    callbacks.onOptionSelected(card, NoteEditorContentView.ReplyOption.SHARE);
                }
                return false;
            }
        });

        popupMenu.show();
    }
}
