// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.forms;

import com.pspdfkit.annotations.WidgetAnnotation;

public class TextFormElement extends FormElement {
    public TextFormElement(WidgetAnnotation annotation) { super(annotation); }
}
