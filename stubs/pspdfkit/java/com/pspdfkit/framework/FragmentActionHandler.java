// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.ui.PdfFragment;

/** Carries out the actions of a fragment's views. */
public class FragmentActionHandler {
    public final PdfFragment fragment;

    public FragmentActionHandler(PdfFragment fragment) {
        this.fragment = fragment;
    }
}
