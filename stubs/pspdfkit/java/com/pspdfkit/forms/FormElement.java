// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.forms;

import com.pspdfkit.annotations.WidgetAnnotation;

public class FormElement {
    private final WidgetAnnotation annotation;

    public FormElement(WidgetAnnotation annotation) { this.annotation = annotation; }

    public WidgetAnnotation getAnnotation() { return annotation; }
    public boolean isReadOnly() { return true; }
}
