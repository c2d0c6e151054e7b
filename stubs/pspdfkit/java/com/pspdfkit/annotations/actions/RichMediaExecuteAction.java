// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.actions;

import com.pspdfkit.annotations.RichMediaAnnotation;
import com.pspdfkit.document.PdfDocument;

import io.reactivex.Maybe;

public class RichMediaExecuteAction extends Action {
    private final RichMediaExecuteActionType richMediaExecuteActionType;

    public RichMediaExecuteAction(RichMediaExecuteActionType type) { this.richMediaExecuteActionType = type; }

    @Override public ActionType getType() { return ActionType.RICH_MEDIA_EXECUTE; }

    public RichMediaExecuteActionType getRichMediaExecuteActionType() { return richMediaExecuteActionType; }

    /** No rich media annotation is ever found: the stand-in documents hold no annotations. */
    public Maybe<RichMediaAnnotation> getRichMediaAnnotationAsync(PdfDocument document) { return Maybe.empty(); }

    public enum RichMediaExecuteActionType {
        PLAY, PAUSE, SEEK, REWIND
    }
}
