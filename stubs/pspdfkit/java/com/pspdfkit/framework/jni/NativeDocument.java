// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

import java.util.ArrayList;
import java.util.HashMap;

/** The native side of an opened document: its providers, raw metadata and JavaScript status. */
public class NativeDocument {
    public final ArrayList<NativeDocumentProvider> documentProviders = new ArrayList<>();
    public final HashMap<String, String> metadata = new HashMap<>();
    public NativeDocumentJavaScriptStatus javascriptStatus = NativeDocumentJavaScriptStatus.DISABLED;

    public ArrayList<NativeDocumentProvider> getDocumentProviders() {
        return documentProviders;
    }

    public HashMap<String, String> getMetadata() {
        return metadata;
    }

    public void setJavascriptStatus(NativeDocumentJavaScriptStatus status) {
        this.javascriptStatus = status;
    }
}
