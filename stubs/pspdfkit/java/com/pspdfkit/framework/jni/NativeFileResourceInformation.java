// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

import java.util.Date;

/** Describes a file attached to an annotation. */
public class NativeFileResourceInformation {
    public final String fileName;
    public final Long fileSize;
    public final Date modificationDate;
    public final String fileDescription;
    public final Date creationDate;

    public NativeFileResourceInformation(String fileName, Long fileSize, Date modificationDate, String fileDescription, Date creationDate) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.modificationDate = modificationDate;
        this.fileDescription = fileDescription;
        this.creationDate = creationDate;
    }
}
