package com.pspdfkit.framework;

import com.pspdfkit.ui.documentinfo.OnDocumentInfoViewModeChangeListener;

/**
 * Implements base presenting logic of {@link DocumentInfoContract.DocumentInfoPresenter}
 */
public final class DocumentInfoPresenterImpl implements DocumentInfoContract.DocumentInfoPresenter {
    /** Model backing up this presenter. */
    public final DocumentInfoContract.DocumentInfoModel model;

    /** View currently using this presenter. */
    public DocumentInfoContract.DocumentInfoView view;

    /** A listener list waiting on DocumentInfoViewMode changes. */
    public final ListenerList<OnDocumentInfoViewModeChangeListener> modeListeners = new ListenerList<>();

    public DocumentInfoPresenterImpl(final DocumentInfoContract.DocumentInfoModel model) {
        this.model = model;
    }

    /**
     * A saved state takes precedence over a fresh read from the model, so edits that were not yet
     * saved survive view recreation.
     */
    @Override
    public void attach(final ViewLifecycle newView, final StatefulItem state) {
        final DocumentInfoContract.DocumentInfoView documentInfoView = (DocumentInfoContract.DocumentInfoView) newView;
        final DocumentInfoContract.DocumentInfoState itemsState = (DocumentInfoContract.DocumentInfoState) state;
        view = documentInfoView;
        view.setItems(itemsState != null ? itemsState.getItems() : model.getInfoItems());
    }

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public void toggleEditMode() {
        if (view == null) {
            return;
        }
        if (view.isEditing()) {
            // Notify listeners that we are exiting edit mode.
            if (!modeListeners.isEmpty()) {
                for (final OnDocumentInfoViewModeChangeListener listener : modeListeners) {
                    // The first listener that returns true vetoes leaving edit mode. Later
                    // listeners are not called, and nothing is written to the model or saved.
                    if (listener.onDocumentInfoViewEditingModeExit()) {
                        return;
                    }
                }
            }
            // Save model values from each document info item.
            for (final DocumentInfoGroup group : view.getItems()) {
                for (final DocumentInfoItem item : group.entries) {
                    // All items are pushed into the model before saveChanges, which saves
                    // asynchronously.
                    model.setInfoItemValue(item);
                }
            }

            model.saveChanges();
            view.refreshView();
        } else {
            // Notify listeners that we are entering edit mode.
            if (!modeListeners.isEmpty()) {
                for (final OnDocumentInfoViewModeChangeListener listener : modeListeners) {
                    // A true return vetoes entering edit mode: later listeners are skipped and the
                    // view is not reset.
                    if (listener.onDocumentInfoViewEditingModeEnter()) {
                        return;
                    }
                }
            }
            view.resetView();
        }
    }

    /**
     * Adds a listener which is called on DocumentInfoViewMode changes.
     */
    public void addModeChangeListener(OnDocumentInfoViewModeChangeListener listener) {
        modeListeners.add(listener);
    }

    /**
     * Returns null while no view is attached.
     */
    @Override
    public StatefulItem getState() {
        if (view != null) {
            return new DocumentInfoItemsState(view.getItems());
        } else {
            return null;
        }
    }
}
