package com.pspdfkit.framework;

import java.util.List;

/**
 * Contract between the Presenter and View / Model of the DocumentInfoView MVP implementation.
 */
public interface DocumentInfoContract {

    /**
     * An abstracted view that can be controlled by {@link com.pspdfkit.framework.DocumentInfoContract.DocumentInfoPresenter}.
     */
    interface DocumentInfoView extends DocumentInfoViewContract, ViewLifecycle {

    }

    /**
     * The operations of {@link com.pspdfkit.framework.DocumentInfoContract.DocumentInfoView}
     * that don't depend on the view lifecycle.
     */
    interface DocumentInfoViewContract {

        /**
         * Refreshes the view after edited items were saved.
         */
        void refreshView();

        /**
         * Resets the view when entering editing mode.
         */
        void resetView();

        /**
         * @return true if the view is currently editing DocumentInfoItems, false otherwise.
         */
        boolean isEditing();

        /**
         * Sets and refreshes the document info view's items.
         */
        void setItems(List<DocumentInfoGroup> items);

        /**
         * Returns the elements currently in the document info view.
         */
        List<DocumentInfoGroup> getItems();
    }

    /**
     * Presenter part of the MVP architecture. The presenter gets reference to the View and Model,
     * which it uses to get data to display and then handles it's logic.
     */
    interface DocumentInfoPresenter extends BasePresenter<DocumentInfoView, DocumentInfoState> {
        /**
         * Triggers a toggle between editing mode and display mode.
         */
        void toggleEditMode();

    }

    /**
     * Model for fetching and manipulating data used by presenter.
     */
    interface DocumentInfoModel {

        /**
         * @return a list of categorized items used by the view to display DocumentInfoItems.
         */
        List<DocumentInfoGroup> getInfoItems();

        /**
         * Called by the presenter to update the value of the item.
         */
        void setInfoItemValue(final DocumentInfoItem item);

        /**
         * Should handle any saving logic for this Model.
         */
        void saveChanges();

    }

    /**
     * Simple saveable state wrapper interface for the document info.
     */
    interface DocumentInfoState extends StatefulItem {

        /**
         * Items to show instead of a fresh model read when the presenter attaches.
         * DocumentInfoItemsState returns the list it was built or unparcelled with, and
         * DocumentInfoPresenterImpl.attach prefers it over DocumentInfoModel.getInfoItems whenever
         * the state is not null.
         */
        List<DocumentInfoGroup> getItems();

    }
}
