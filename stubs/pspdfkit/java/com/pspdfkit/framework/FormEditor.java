// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

/** Editing of the form elements of one page; the stand-in licence shows no forms. */
public class FormEditor {
}
