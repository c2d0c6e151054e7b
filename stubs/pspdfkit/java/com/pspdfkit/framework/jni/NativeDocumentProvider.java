// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

import com.pspdfkit.framework.AppearanceStreamDocumentGenerator;

/** One source (file or data provider) of a native document. */
public class NativeDocumentProvider {
    public AppearanceStreamDocumentGenerator apStreamDocumentGenerator;

    public static int getDefaultMaximumAlternateDocuments() {
        return 1;
    }

    public void setAPStreamDocumentGenerator(AppearanceStreamDocumentGenerator generator) {
        this.apStreamDocumentGenerator = generator;
    }
}
