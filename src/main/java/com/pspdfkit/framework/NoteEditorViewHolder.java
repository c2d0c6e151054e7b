/*
 * Holds the views of one note editor card, each looked up once by id in the constructor, and
 * exposes them to the listeners that drive the card. The click, focus and options listeners reach
 * the content editor and the options button through the static accessors. Review status rows come
 * in four parallel sets (accepted, completed, cancelled and rejected), each with a status view, an
 * authors label and an authors text box. joinNames formats a list of author names as
 * comma-separated text, and ContentTextWatcher copies each edit of the content editor straight
 * into its card.
 */
package com.pspdfkit.framework;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pspdfkit.R;

import java.util.List;

/**
 * A {@link ViewHolderBase view holder} for the note editor item view.
 */
public final class NoteEditorViewHolder extends ViewHolderBase<NoteEditorCard> {

    @NonNull public final TextView authorNameView;
    @NonNull public final TextView createdDateView;
    @NonNull public final ImageView optionsButton;
    @NonNull public final EditText contentEditor;

    @NonNull public final LinearLayout reviewsLayout;
    @NonNull public final LinearLayout reviewStateListLayout;
    @NonNull public final LinearLayout statusDetailsLayout;
    @NonNull public final TextView acceptedStatusView, completedStatusView, cancelledStatusView, rejectedStatusView;

    @NonNull public final TextView acceptedAuthorsLabel, completedAuthorsLabel, cancelledAuthorsLabel, rejectedAuthorsLabel;
    @NonNull public final TextView acceptedAuthorsTextBox, completedAuthorsTextBox, cancelledAuthorsTextBox, rejectedAuthorsTextBox;

    public boolean contentChanged = false;

    /**
     * Static accessor that the listener classes use to reach the editor of a given holder.
     */
    public static EditText getContentEditor(NoteEditorViewHolder holder) {
        return holder.contentEditor;
    }

    public static ImageView getOptionsButton(NoteEditorViewHolder holder) {
        return holder.optionsButton;
    }

    /**
     * Every view is resolved here, once per holder, so binding code reuses the fields without
     * repeated lookups; all of these ids must exist in the inflated item layout.
     */
    public NoteEditorViewHolder(@NonNull final View itemView) {
        super(itemView);
        authorNameView = itemView.findViewById(R.id.pspdf__note_editor_item_author_name);
        createdDateView = itemView.findViewById(R.id.pspdf__note_editor_item_created_date);
        optionsButton = itemView.findViewById(R.id.pspdf__note_editor_item_options_item);
        contentEditor = itemView.findViewById(R.id.pspdf__note_editor_item_content);

        reviewsLayout = itemView.findViewById(R.id.pspdf__note_item_reviews_layout);
        reviewStateListLayout = itemView.findViewById(R.id.pspdf__note_item_review_state_list_layout);
        statusDetailsLayout = itemView.findViewById(R.id.pspdf__note_item_status_details);
        acceptedStatusView = itemView.findViewById(R.id.pspdf__note_status_accepted_text_view);
        completedStatusView = itemView.findViewById(R.id.pspdf__note_status_completed_text_view);
        cancelledStatusView = itemView.findViewById(R.id.pspdf__note_status_cancelled_text_view);
        rejectedStatusView = itemView.findViewById(R.id.pspdf__note_status_rejected_text_view);

        acceptedAuthorsLabel = itemView.findViewById(R.id.pspdf__accepted_authors_label);
        completedAuthorsLabel = itemView.findViewById(R.id.pspdf__completed_authors_label);
        cancelledAuthorsLabel = itemView.findViewById(R.id.pspdf__cancelled_authors_label);
        rejectedAuthorsLabel = itemView.findViewById(R.id.pspdf__rejected_authors_label);

        acceptedAuthorsTextBox = itemView.findViewById(R.id.pspdf__accepted_authors_text_box);
        completedAuthorsTextBox = itemView.findViewById(R.id.pspdf__completed_authors_text_box);
        cancelledAuthorsTextBox = itemView.findViewById(R.id.pspdf__cancelled_authors_text_box);
        rejectedAuthorsTextBox = itemView.findViewById(R.id.pspdf__rejected_authors_text_box);
    }

    /**
     * Joins names with ", " and no trailing separator: ["A", "B", "C"] gives "A, B, C", a single
     * name comes back unchanged, and an empty list gives an empty string.
     */
    public static String joinNames(List<String> authorNames) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < authorNames.size(); i++) {
            sb.append(authorNames.get(i));
            // The separator goes after every name except the last, which is why the index is
            // compared with size minus one.
            if (i < authorNames.size() - 1) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }

    /**
     * This is an inner class, so each watcher is tied to the holder that created it.
     */
    public final class ContentTextWatcher implements TextWatcher {
        /**
         * Public and not final, so the card that receives the text can be swapped when the holder
         * is bound to another card.
         */
        public NoteEditorCard card;

        public ContentTextWatcher(NoteEditorCard card) {
            this.card = card;
        }

        /**
         * Only the during-change hook does work; the before and after hooks are empty.
         */
        @Override
        public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            // Writes the whole current text rather than just the changed range, so the card holds
            // the editor's full text after each change.
            this.card.setContents(s.toString());
        }

        @Override
        public final void afterTextChanged(final Editable s) {
        }
    }
}
