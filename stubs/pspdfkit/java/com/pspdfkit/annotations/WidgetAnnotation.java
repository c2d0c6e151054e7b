// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.forms.FormElement;

import io.reactivex.Maybe;

public class WidgetAnnotation extends Annotation {
    private FormElement formElement;

    public WidgetAnnotation(int pageIndex) { super(pageIndex); }

    @Override public AnnotationType getType() { return AnnotationType.WIDGET; }

    public FormElement getFormElement() { return formElement; }
    public Maybe<FormElement> getFormElementAsync() { return formElement != null ? Maybe.just(formElement) : Maybe.empty(); }
    public Action getAction() { return null; }
}
