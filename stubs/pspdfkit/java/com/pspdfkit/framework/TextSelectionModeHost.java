// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;

/** Hosts the text selection mode of a document view. */
public class TextSelectionModeHost {

    /** The controller of an active text selection. */
    public static class SelectionController {
        public FragmentActionHandler fragmentActionHandler;
    }

    public final TextSelectionManager textSelectionManager;
    public final PdfFragment fragment;
    public final AnnotationPreferences preferences;
    public final AnnotationChangeRecorder changeRecorder;
    public FragmentActionHandler fragmentActionHandler;
    public SelectionController selectionController;

    public TextSelectionModeHost(TextSelectionManager textSelectionManager, PdfFragment fragment,
                                 AnnotationPreferences preferences, AnnotationChangeRecorder changeRecorder) {
        this.textSelectionManager = textSelectionManager;
        this.fragment = fragment;
        this.preferences = preferences;
        this.changeRecorder = changeRecorder;
    }
}
