// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.annotations.FileAnnotation;

/** A file embedded in a file annotation, named by its resource id. */
public class EmbeddedFileResource {
    public final FileAnnotation annotation;
    public final String resourceId;

    public EmbeddedFileResource(FileAnnotation annotation, String resourceId) {
        this.annotation = annotation;
        this.resourceId = resourceId;
    }
}
