// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.actions;

import com.pspdfkit.annotations.ScreenAnnotation;
import com.pspdfkit.document.PdfDocument;

import io.reactivex.Maybe;

public class RenditionAction extends Action {
    private final RenditionActionType renditionActionType;

    public RenditionAction(RenditionActionType renditionActionType) { this.renditionActionType = renditionActionType; }

    @Override public ActionType getType() { return ActionType.RENDITION; }

    public RenditionActionType getRenditionActionType() { return renditionActionType; }

    /** No screen annotation is ever found: the stand-in documents hold no annotations. */
    public Maybe<ScreenAnnotation> getScreenAnnotationAsync(PdfDocument document) { return Maybe.empty(); }

    public enum RenditionActionType {
        PLAY, STOP, PAUSE, RESUME, PLAY_STOP
    }
}
