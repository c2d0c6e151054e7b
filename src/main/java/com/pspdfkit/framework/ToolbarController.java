/*
 * Sets up the note editor toolbar: inflates its menu, gives it a white back icon and elevation,
 * installs white undo, redo and delete icons, and turns navigation and menu clicks into calls on
 * the listener. Menu item ids are translated to and from the ToolbarItem integer constants, by the
 * click listener in one direction and by getMenuItem in the other, so callers deal only with those
 * constants.
 */
package com.pspdfkit.framework;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.pspdfkit.R;

/**
 * A helper controlling parts of the toolbar of the content editor.
 */
public final class ToolbarController {

    /**
     * Our toolbar listener, which receives the navigation and options item clicks of the toolbar.
     */
    public interface ToolbarListener {
        /**
         * Called when the back navigation button is pressed.
         */
        void onNavigationClick();

        /**
         * Called when an options menu item is selected.
         *
         * @param item The item to be selected.
         */
        void onToolbarItemSelected(int item);
    }

    @NonNull public final Toolbar toolbar;
    @NonNull public final ToolbarListener listener;

    public ToolbarController(@NonNull final Toolbar toolbar, @NonNull final ToolbarListener listener) {
        this.toolbar = toolbar;
        this.listener = listener;

        // Inflate the menu and style the icons.
        toolbar.inflateMenu(R.menu.pspdf__menu_note_annotation_editor_toolbar);

        // Falls back to the library's back arrow when the toolbar has no navigation icon yet, so
        // there is a drawable to tint white.
        Drawable backDrawable = toolbar.getNavigationIcon();
        if (backDrawable == null) {
            backDrawable = ContextCompat.getDrawable(toolbar.getContext(), R.drawable.pspdf__ic_arrow_back);
        }
        backDrawable = DimensionUtils.tintDrawable(backDrawable, Color.WHITE);
        toolbar.setNavigationIcon(backDrawable);

        // Elevation is set only from Lollipop onward; older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(toolbar.getResources().getDimension(R.dimen.pspdf__toolbar_elevation));
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                listener.onNavigationClick();
            }
        });
        // Every menu click is consumed by returning true, including ids that match none of the
        // three items and so never reach the listener.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final MenuItem menuItem) {
                final int itemId = menuItem.getItemId();
                if (itemId == R.id.pspdf__note_editor_toolbar_item_undo) {
                    listener.onToolbarItemSelected(NoteEditorContract.NoteEditorView.ToolbarItem.UNDO);
                } else if (itemId == R.id.pspdf__note_editor_toolbar_item_redo) {
                    listener.onToolbarItemSelected(NoteEditorContract.NoteEditorView.ToolbarItem.REDO);
                } else if (itemId == R.id.pspdf__note_editor_toolbar_item_delete) {
                    listener.onToolbarItemSelected(NoteEditorContract.NoteEditorView.ToolbarItem.DELETE);
                }

                return true;
            }
        });

        // Icons are set after the menu is inflated, because getMenuItem looks items up in that
        // menu; any item missing from it is skipped.
        final ToolbarIcons toolbarIcons = new ToolbarIcons(toolbar.getContext());

        final MenuItem undoItem = getMenuItem(NoteEditorContract.NoteEditorView.ToolbarItem.UNDO);
        if (undoItem != null) {
            undoItem.setIcon(toolbarIcons.undoIcon);
        }
        final MenuItem redoItem = getMenuItem(NoteEditorContract.NoteEditorView.ToolbarItem.REDO);
        if (redoItem != null) {
            redoItem.setIcon(toolbarIcons.redoIcon);
        }
        final MenuItem deleteItem = getMenuItem(NoteEditorContract.NoteEditorView.ToolbarItem.DELETE);
        if (deleteItem != null) {
            deleteItem.setIcon(toolbarIcons.deleteIcon);
        }
    }

    /**
     * Maps a ToolbarItem constant to its menu item; any other value, for example 0, returns null,
     * as does an id that is absent from the menu.
     */
    @SuppressWarnings("ConstantConditions")
    @Nullable
    public final MenuItem getMenuItem(final int itemId) {
        final Menu menu = toolbar.getMenu();
        switch (itemId) {
            case NoteEditorContract.NoteEditorView.ToolbarItem.UNDO:
                return menu.findItem(R.id.pspdf__note_editor_toolbar_item_undo);
            case NoteEditorContract.NoteEditorView.ToolbarItem.REDO:
                return menu.findItem(R.id.pspdf__note_editor_toolbar_item_redo);
            case NoteEditorContract.NoteEditorView.ToolbarItem.DELETE:
                return menu.findItem(R.id.pspdf__note_editor_toolbar_item_delete);
        }

        return null;
    }
}
