// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.actions.ActionResolver;

/** The overlay of a link: a tap on it runs the link's action. */
public class LinkAnnotationItem extends AnnotationOverlay {
    public final LinkAnnotation link;
    public final ActionResolver actionResolver;
    public boolean pressed;

    public LinkAnnotationItem(LinkAnnotation link, ActionResolver actionResolver) {
        super(link);
        this.link = link;
        this.actionResolver = actionResolver;
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public void onTouchDown() {
        pressed = true;
    }

    @Override
    public void onTouchUp() {
        pressed = false;
    }

    @Override
    public void onTouchCancel() {
        pressed = false;
    }

    @Override
    public void onClick() {
        if (actionResolver != null && link.getAction() != null) {
            actionResolver.executeAction(link.getAction());
        }
    }
}
