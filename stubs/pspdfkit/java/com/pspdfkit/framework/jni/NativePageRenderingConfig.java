// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

import com.pspdfkit.annotations.AnnotationType;

import java.util.EnumSet;

/** The options of one native page render. */
public class NativePageRenderingConfig {
    public final int paperColor;
    public final Integer formHighlightColor;
    public final Integer formItemHighlightColor;
    public final Integer formRequiredFieldBorderColor;
    public final EnumSet<AnnotationType> excludedAnnotationTypes;

    public NativePageRenderingConfig(int paperColor, Integer formHighlightColor, Integer formItemHighlightColor,
                                     Integer formRequiredFieldBorderColor, EnumSet<AnnotationType> excludedAnnotationTypes) {
        this.paperColor = paperColor;
        this.formHighlightColor = formHighlightColor;
        this.formItemHighlightColor = formItemHighlightColor;
        this.formRequiredFieldBorderColor = formRequiredFieldBorderColor;
        this.excludedAnnotationTypes = excludedAnnotationTypes;
    }
}
