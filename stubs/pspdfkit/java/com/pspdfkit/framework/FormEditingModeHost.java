// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.special_mode.manager.FormManager;

/** Hosts the form editing mode of a document view. */
public class FormEditingModeHost {
    public final FormManager formManager;
    public final PdfFragment fragment;
    public final AnnotationChangeRecorder changeRecorder;

    public FormEditingModeHost(FormManager formManager, PdfFragment fragment, AnnotationChangeRecorder changeRecorder) {
        this.formManager = formManager;
        this.fragment = fragment;
        this.changeRecorder = changeRecorder;
    }
}
