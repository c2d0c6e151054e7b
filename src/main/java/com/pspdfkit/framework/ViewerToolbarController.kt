package com.pspdfkit.framework

import com.pspdfkit.configuration.activity.PdfActivityConfiguration

/**
 * Holds the [ViewerActionListener] that gets notified about user requested viewer actions,
 * together with the activity configuration of the viewer.
 */
internal class ViewerToolbarController(
    val listener: ViewerActionListener,
    val activityConfiguration: PdfActivityConfiguration
) {

    /**
     * Each method maps one toolbar request to the viewer. attemptPrinting is the only one that
     * returns a Boolean to its caller.
     */
    interface ViewerActionListener {

        /**
         * Called when user requested page navigation to the next page.
         */
        fun navigateNextPage()

        /**
         * Called when user requested page navigation to the previous page.
         */
        fun navigatePreviousPage()

        /**
         * Called when user requested the search view.
         */
        fun showSearchView()

        /**
         * Called when user requested printing.
         */
        fun attemptPrinting() : Boolean
    }

}
