/*
 * Cancels the document's native page-region render, matched by the page index and request id held
 * in the dispose action that created it.
 */
package com.pspdfkit.framework;

import com.pspdfkit.utils.PdfLog;

import io.reactivex.functions.Action;

/**
 * Cancels page region render task.
 */
public final class RegionCancelAction implements Action {

    public final RegionDisposeAction disposeAction;

    public RegionCancelAction(RegionDisposeAction disposeAction) {
        this.disposeAction = disposeAction;
    }

    @Override
    public final void run() {
        final RenderRequest request = disposeAction.request;
        // The debug line is logged only when cancelRender reports that a render was actually
        // cancelled.
        if (request.document.cancelRender(request.pageIndex, disposeAction.requestId)) {
            PdfLog.d("PSPDFKit.PageRenderer", "renderPageRegion() report: [cancelled]");
        }
    }
}
