// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui;

import java.util.ArrayList;
import java.util.List;

/** The documents an activity has open and the one it shows. */
public class DocumentCoordinator {
    private final List<DocumentDescriptor> documents = new ArrayList<>();
    private DocumentDescriptor visibleDocument;

    public DocumentDescriptor getVisibleDocument() { return visibleDocument; }

    public void setVisibleDocument(DocumentDescriptor document) {
        addDocument(document);
        visibleDocument = document;
    }

    /** Adds a document; false if it is open already. */
    public boolean addDocument(DocumentDescriptor document) {
        if (documents.contains(document)) {
            return false;
        }
        return documents.add(document);
    }

    /** Replaces all open documents by this one and shows it. */
    public void setDocument(DocumentDescriptor document) {
        documents.clear();
        documents.add(document);
        visibleDocument = document;
    }

    public interface OnDocumentsChangedListener {
        void onDocumentAdded(DocumentDescriptor documentDescriptor);

        void onDocumentRemoved(DocumentDescriptor documentDescriptor);

        void onDocumentMoved(DocumentDescriptor documentDescriptor, int index);

        void onDocumentUpdated(DocumentDescriptor documentDescriptor);

        void onDocumentReplaced(DocumentDescriptor oldDocument, DocumentDescriptor newDocument);
    }
}
