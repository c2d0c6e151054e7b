// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

import com.pspdfkit.annotations.actions.Action;

public class LinkAnnotation extends Annotation {
    private Action action;

    public LinkAnnotation(int pageIndex) { super(pageIndex); }

    @Override public AnnotationType getType() { return AnnotationType.LINK; }

    public Action getAction() { return action; }
}
