// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

import com.pspdfkit.forms.FormElement;

public class WidgetAnnotation extends Annotation {
    private FormElement formElement;

    public WidgetAnnotation(int pageIndex) { super(pageIndex); }

    @Override public AnnotationType getType() { return AnnotationType.WIDGET; }

    public FormElement getFormElement() { return formElement; }
}
