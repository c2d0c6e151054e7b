// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.actions;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.forms.FormElement;

/** Who triggered an action: an annotation or a form element (one of them set). */
public class ActionSender {
    private final Annotation annotation;
    private final FormElement formElement;

    public ActionSender(Annotation annotation, FormElement formElement) {
        this.annotation = annotation;
        this.formElement = formElement;
    }

    public Annotation getAnnotation() { return annotation; }
    public FormElement getFormElement() { return formElement; }
}
