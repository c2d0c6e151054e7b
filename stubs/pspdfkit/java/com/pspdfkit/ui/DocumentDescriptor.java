// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui;

import android.net.Uri;

import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.PdfDocument;

import java.util.Collections;
import java.util.List;

/** One document of a DocumentCoordinator: its sources and, once loaded, the document. */
public class DocumentDescriptor {
    private final List<DocumentSource> documentSources;
    private final PdfDocument document;

    private DocumentDescriptor(List<DocumentSource> documentSources, PdfDocument document) {
        this.documentSources = documentSources;
        this.document = document;
    }

    public static DocumentDescriptor fromUri(Uri uri, String password) {
        return new DocumentDescriptor(Collections.singletonList(new DocumentSource(uri, password, null)), null);
    }

    public static DocumentDescriptor fromDocument(PdfDocument document) {
        return new DocumentDescriptor(document.getDocumentSources(), document);
    }

    public List<DocumentSource> getDocumentSources() { return documentSources; }

    public PdfDocument getDocument() { return document; }
}
