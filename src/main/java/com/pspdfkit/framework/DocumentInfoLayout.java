/*
 * Hosts the document info screen: a list backed by DocumentInfoAdapter and a floating button that
 * asks the attached presenter to toggle editing. The presenter drives the view through setItems,
 * resetView and refreshView. The editing flag lives in the adapter, and applyStyle picks the
 * button icon from it. On save, the presenter's item state goes into ViewState. On restore, it is
 * parked in pendingState and handed over only when setPresenter next attaches a presenter, so a
 * presenter attached before the restore gets no saved items.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pspdfkit.R;

import java.util.List;

/**
 * Implements base layout of {@link DocumentInfoContract.DocumentInfoView}.
 */
public final class DocumentInfoLayout extends RelativeLayout implements DocumentInfoContract.DocumentInfoView {
    /** A list view holding {@link DocumentInfoItem}s. */
    public ListView listView;

    /** A Edit Floating Action Button. */
    public FloatingActionButton editFab;

    /** The presenter that's currently using this view. */
    public DocumentInfoContract.DocumentInfoPresenter presenter;

    /** Current theming used for this view, applied by {@link #applyStyle(Context, DocumentInfoTheme)}. */
    public DocumentInfoTheme style;

    /** Adapter used by list view to populate DocumentInfoItems. */
    public DocumentInfoAdapter adapter;

    /** Pending state to hold on to while waiting for a presenter to be set. */
    public DocumentInfoContract.DocumentInfoState pendingState = null;

    public DocumentInfoLayout(final Context context) {
        super(context);
        // Inflation has to come before the findViewById lookups below, which expect the list view
        // and the button from this layout.
        inflate(context, R.layout.pspdf__document_info_view, this);
        setId(R.id.pspdf__document_info_view);

        // Initialize objects.
        adapter = new DocumentInfoAdapter(context);
        listView = (ListView) findViewById(R.id.pspdf__document_info_list_view);
        listView.setAdapter(adapter);

        editFab = (FloatingActionButton) findViewById(R.id.pspdf__document_info_edit_fab);
        editFab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a presenter is attached, or after it is detached, do nothing.
                if (presenter != null) {
                    presenter.toggleEditMode();
                }
            }
        });
    }

    /**
     * Returns early on a null theme, so resetView and refreshView can call this before any style
     * was applied. The icon comes from the adapter's editing flag, so it shows the right state
     * only if it runs after that flag changes.
     */
    public void applyStyle(final Context context, final DocumentInfoTheme theme) {
        if (theme == null) {
            return;
        }
        style = theme;

        // Apply accent colors.
        editFab.setBackgroundColor(theme.fabBackgroundColor);
        Drawable fabIcon = ContextCompat.getDrawable(context, adapter.editing ? theme.editingIcon : theme.defaultIcon);
        editFab.setImageDrawable(DimensionUtils.tintDrawable(fabIcon, theme.fabIconTint));
    }

    @Override
    public void setItems(final List<DocumentInfoGroup> items) {
        adapter.setItems(items);
    }

    @Override
    public List<DocumentInfoGroup> getItems() {
        return adapter.getItems();
    }

    @Override
    public void resetView() {
        // The adapter is reset first because applyStyle reads adapter.editing to pick the editing
        // icon.
        adapter.resetView();
        listView.smoothScrollToPosition(0);
        applyStyle(getContext(), style);
    }

    @Override
    public void refreshView() {
        adapter.refreshView();
        // Hides the soft keyboard left open from editing, then switches the button icon back
        // through applyStyle.
        KeyboardUtils.hideKeyboard(DocumentInfoLayout.this);
        applyStyle(getContext(), style);
    }

    @Override
    public boolean isEditing() {
        return adapter.editing;
    }

    /**
     * Called to associate a presenter with this view.
     * Attaches the presenter to this view, or detaches the current presenter when null is passed.
     */
    public void setPresenter(final DocumentInfoContract.DocumentInfoPresenter presenter) {
        // Attaching passes any restored state, so the presenter shows the saved items instead of
        // asking its model. A null argument only detaches the current presenter, and does nothing
        // if none is attached.
        if (presenter != null) {
            this.presenter = presenter;
            presenter.attach(this, pendingState);
        } else if (this.presenter != null) {
            // Detach current presenter and remove any reference to it.
            this.presenter.detach();
            this.presenter = null;
        }
    }

    /*
     * Base state handling.
     */

    @Override
    public Parcelable onSaveInstanceState() {
        ViewState viewState = new ViewState(super.onSaveInstanceState());
        final DocumentInfoContract.DocumentInfoPresenter currentPresenter = presenter;
        if (currentPresenter != null) {
            // Only a DocumentInfoItemsState is kept, because ViewState stores and parcels that
            // concrete type. A null state or another kind leaves itemsState null.
            DocumentInfoContract.DocumentInfoState itemsState = (DocumentInfoContract.DocumentInfoState) currentPresenter.getState();
            if (itemsState instanceof DocumentInfoItemsState) {
                viewState.itemsState = (DocumentInfoItemsState) itemsState;
            }
        }
        return viewState;
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        // A state that was not produced by onSaveInstanceState goes straight to the superclass.
        if (!(state instanceof ViewState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        ViewState viewState = (ViewState) state;
        super.onRestoreInstanceState(viewState.getSuperState());

        // The state is not applied here; it waits for the next setPresenter call with a non-null
        // presenter.
        pendingState = viewState.itemsState;
    }

    /**
     * State handling of this view.
     */
    public static final class ViewState extends BaseSavedState {

        public DocumentInfoItemsState itemsState;

        public ViewState(final Parcelable superState) {
            super(superState);
        }

        public ViewState(final Parcel in) {
            super(in);

            // The read order must match writeToParcel: superclass state first, then the items
            // state, which may be null.
            itemsState = in.readParcelable(DocumentInfoItemsState.class.getClassLoader());
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            out.writeParcelable(itemsState, 0);
        }

        @SuppressWarnings("unused")
        public static final Parcelable.Creator<ViewState> CREATOR =
                new Parcelable.Creator<ViewState>() {
                    @Override
                    public ViewState createFromParcel(final Parcel in) {
                        return new ViewState(in);
                    }

                    @Override
                    public ViewState[] newArray(final int size) {
                        return new ViewState[size];
                    }
                };
    }
}
