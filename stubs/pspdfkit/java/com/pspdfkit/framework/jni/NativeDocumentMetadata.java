// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Reads and writes a document's Info dictionary and XMP metadata, kept in memory by the stand-in. */
public class NativeDocumentMetadata {
    public final Map<String, String> pdf;
    public final Map<String, NativeXMPMetadataRecord> xmp = new HashMap<>();

    public NativeDocumentMetadata(Map<String, String> pdf) {
        this.pdf = pdf;
    }

    public static NativeDocumentMetadata create(NativeDocument document) {
        return new NativeDocumentMetadata(document.getMetadata());
    }

    public ArrayList<String> getTopLevelKeysFromPDF(int providerIndex) {
        return new ArrayList<>(pdf.keySet());
    }

    public String getFromPDF(String key, int providerIndex) {
        return pdf.get(key);
    }

    public void setInPDF(String key, String value, int providerIndex) {
        if (value == null) pdf.remove(key); else pdf.put(key, value);
    }

    public String getFromXMP(String key, String namespace, int providerIndex) {
        final NativeXMPMetadataRecord record = xmp.get(namespace + "|" + key);
        return record == null ? null : record.value;
    }

    public void setInXMP(String key, NativeXMPMetadataRecord record, String namespace, String namespacePrefix, int providerIndex) {
        xmp.put(namespace + "|" + key, record);
    }
}
