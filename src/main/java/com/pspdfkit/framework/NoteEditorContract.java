package com.pspdfkit.framework;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.pspdfkit.R;
import com.pspdfkit.annotations.note.AnnotationStateChange;

import io.reactivex.Single;

import java.util.List;

/**
 * Contract between the note editor view, its presenter, the card adapter and the note list.
 */
public interface NoteEditorContract {
    interface NoteEditorContentView {

        /**
         * Each status pairs the drawable and title string shown for it; NONE uses the clear icon.
         */
        enum ReplyStatus {
            ACCEPTED(R.drawable.pspdf__ic_status_accepted, R.string.pspdf__reply_status_accepted),
            REJECTED(R.drawable.pspdf__ic_status_rejected, R.string.pspdf__reply_status_rejected),
            CANCELLED(R.drawable.pspdf__ic_status_cancelled, R.string.pspdf__reply_status_cancelled),
            COMPLETED(R.drawable.pspdf__ic_status_completed, R.string.pspdf__reply_status_completed),
            NONE(R.drawable.pspdf__ic_status_clear, R.string.pspdf__reply_status_none);

            @DrawableRes
            public final int iconRes;
            @StringRes
            public final int titleRes;

            ReplyStatus(@DrawableRes int iconRes, @StringRes int titleRes) {
                this.iconRes = iconRes;
                this.titleRes = titleRes;
            }
        }

        /**
         * Reply options that can be added to a reply.
         */
        enum ReplyOption {
            /**
             * The reply option with share action.
             */
            @IdRes
            SHARE(R.id.pspdf__note_editor_option_share),

            /**
             * The reply option with set status action.
             */
            @IdRes
            SET_STATUS(R.id.pspdf__note_editor_option_set_reply_status),

            /**
             * The reply option with delete action.
             */
            @IdRes
            DELETE(R.id.pspdf__note_editor_option_delete_reply);

            /**
             * Id of the popup menu item that OptionsClickListener shows for this option. If the id
             * is missing from the options menu, the option is skipped without notice.
             */
            @IdRes
            public final int menuItemId;

            ReplyOption(@IdRes int menuItemId) {
                this.menuItemId = menuItemId;
            }


        }

        void setAddNewReplyBoxDisplayed(boolean displayReplyBox);

        void setStyleBoxExpanded(final boolean styleBoxExpanded);

        void setContentCards(@NonNull final List<NoteEditorCard> cards, final boolean scrollToTop);

        void updateContentCard(@NonNull final NoteEditorCard item);

        void addContentCard(@NonNull final NoteEditorCard item, final boolean addFocus);

        void removeContentCard(@NonNull final NoteEditorCard item);

        void refreshContentCards();

        @NonNull List<NoteEditorCard> getNoteEditorContentCards();

        void setStyleBoxDisplayed(boolean styleBoxDisplayed);

        void setStyleBoxText(final @StringRes int textRes);

        void setStyleBoxPickerColors(@NonNull final List<Integer> colors);

        void setStyleBoxPickerIcons(@NonNull final List<String> iconNames);

        /**
         * Nullable; StyleBoxModelImpl ignores a null icon and keeps its current selection.
         */
        void setStyleBoxSelectedIcon(@Nullable final String iconName);

        void setStyleBoxSelectedColor(final @ColorInt int color);

        boolean hasContentCards();
    }

    /**
     * A basic interface to display our annotation notes.
     */
    interface NoteEditorView extends NoteEditorContentView, ViewLifecycle {
        final class ToolbarItem {
            /**
             * Plain int ids rather than an enum. ToolbarController maps only these three to menu
             * items; any other value has no menu item.
             */
            public static final int UNDO = 1;
            public static final int REDO = 2;
            public static final int DELETE = 3;

            /**
             * getValues returns a copy, so changing its result leaves this array untouched.
             */
            public static final int[] VALUES = {UNDO, REDO, DELETE};

            public static int[] getValues() {
                return VALUES.clone();
            }

            protected ToolbarItem() {
            }
        }

        /**
         * Sets the activated state of the toolbar item with the given id.
         *
         * @param  itemId The id of the toolbar item. One of {@link ToolbarItem#getValues()}.
         * @param  enabled The new state of the toolbar item.
         */
        void setItemActivated(final int itemId, final boolean enabled);

        /**
         * Enables or disables a certain toolbar item based on the id. See getValues() for valid values.
         */
        void setItemEnabled(int itemId, boolean enabled);

        /**
         * Scrolls the recycler view and brings the given item into frame.
         */
        void scrollToCard(@NonNull NoteEditorCard card);

        /**
         * Sets the title of the current note editor view.
         */
        void setToolbarTitle(@NonNull final String title);

        /**
         * Sets the title of the current note editor view from a string resource.
         */
        void setToolbarTitle(@StringRes int titleRes);

        /**
         * Sets the status bar color as the state of the editor changes.
         */
        void setStatusBarColor(@ColorInt int color);

        /**
         * Sets the color for the toolbar items for the current annotation.
         */
        void setToolbarForegroundColor(@ColorInt int color);

        /**
         * Sets which items from the actions toolbar within the note editor should be displayed at the current time.
         */
        void setToolbarItemDisplayed(int actionItemId);

        /**
         * Hides the keyboard if it's currently shown.
         */
        void hideKeyboard();

        /**
         * Displays a global message to the user.
         */
        void showMessage(@NonNull String message);

        /**
         * Displays the content layout.
         */
        void showContent();

        /**
         * Sets the presenter for this view.
         */
        void setPresenter(@Nullable NoteEditorPresenter presenter);

        /**
         * Clears focus from the entire hierarchy and removes the IME application if applicable.
         */
        void clearFocus();

        /**
         * Brings root focus to the new annotation text field.
         */
        void focusContent();

        /**
         * Finishes the current activity.
         */
        void finish();

        /**
         * Executes the given runnable when the view is ready to be drawn.
         */
        void runWhenReady(Runnable runnable);

        /**
         * Sets if the given item is visible on the toolbar item.
         */
        void setItemVisible(int id, boolean visible);
    }

    /**
     * Base callbacks that are used within the note editor. From the view to the presenter as well as to the adapter.
     */
    interface NoteEditorCallbacks {
        void onContentChanged(@NonNull String text);

        void onContentCardClicked(@NonNull final NoteEditorCard card);

        void onOptionSelected(@NonNull final NoteEditorCard card, @NonNull final NoteEditorContentView.ReplyOption option);

        void onFocusGained();

        void onStyleBoxHeaderClicked();

        void onStatusChanged(int status);
    }

    /**
     * Presenter interface for the note editor view.
     */
    interface NoteEditorPresenter extends NoteEditorCallbacks, BasePresenter<NoteEditorView, CheckableItem> {

        void onBackPressed();

        void onReplyStatusSelected(@NonNull final NoteEditorCard card, @NonNull final NoteEditorContentView.ReplyStatus status);

        void onSaveRequested();

        void onItemClicked(int itemId);
    }

    /**
     * isEnabled gives the checked state; ParcelableBoolean answers with its stored value.
     */
    interface CheckableItem extends StatefulItem {
        boolean isEnabled();
    }

    /**
     * The basic interface defining a note list view. This limits all of the actions available to the view at the moment.
     */
    interface NoteListView {

        void setAnnotations(@NonNull List<AnnotationNoteModel> notes);
        void addAnnotation(@NonNull AnnotationNoteModel model);
        void removeAnnotation(@NonNull AnnotationNoteModel model);
        void updateAnnotation(@NonNull AnnotationNoteModel model);
        void setNoteText(@Nullable String text);
        boolean isEditing();
        void setSelectedIndex(int index);
        AnnotationNoteModel getSelectedAnnotation();
        int getAnnotationCount();
        boolean isLoading();
        String getTitle();
        boolean isStatusEditable();
        boolean isSelectionMode();
        boolean isReadOnly();

        boolean isReviewEnabled();
        void applyStateChange(AnnotationNoteModel annotation, AnnotationStateChange stateChange);
        boolean isStyleBoxVisible();
        @NonNull List<String> getStyleBoxIcons();

        @NonNull List<Integer> getStyleBoxColors();

        @Nullable AnnotationNoteModel getLastAnnotation();
        /**
         * A Single delivers the whole list once, not a stream of later updates.
         */
        @NonNull Single<List<AnnotationNoteModel>> observeAnnotations();
    }
}
