// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The documents an activity has open and the one it shows; listeners hear of changes. */
public class DocumentCoordinator {
    private final List<DocumentDescriptor> documents = new ArrayList<>();
    private final List<OnDocumentsChangedListener> listeners = new CopyOnWriteArrayList<>();
    private DocumentDescriptor visibleDocument;

    public List<DocumentDescriptor> getDocuments() { return new ArrayList<>(documents); }

    public DocumentDescriptor getVisibleDocument() { return visibleDocument; }

    public void setVisibleDocument(DocumentDescriptor document) {
        if (!documents.contains(document)) {
            addDocument(document);
        }
        visibleDocument = document;
    }

    public boolean addDocument(DocumentDescriptor document) {
        if (documents.contains(document)) {
            return false;
        }
        documents.add(document);
        for (OnDocumentsChangedListener listener : listeners) {
            listener.onDocumentAdded(document);
        }
        return true;
    }

    /** Replaces all open documents by this one and shows it. */
    public void setDocument(DocumentDescriptor document) {
        DocumentDescriptor old = visibleDocument;
        documents.clear();
        documents.add(document);
        visibleDocument = document;
        for (OnDocumentsChangedListener listener : listeners) {
            if (old != null) {
                listener.onDocumentReplaced(old, document);
            } else {
                listener.onDocumentAdded(document);
            }
        }
    }

    public void addOnDocumentsChangedListener(OnDocumentsChangedListener listener) { listeners.add(listener); }

    public void removeOnDocumentsChangedListener(OnDocumentsChangedListener listener) { listeners.remove(listener); }

    public interface OnDocumentsChangedListener {
        void onDocumentAdded(DocumentDescriptor documentDescriptor);

        void onDocumentRemoved(DocumentDescriptor documentDescriptor);

        void onDocumentMoved(DocumentDescriptor documentDescriptor, int index);

        void onDocumentUpdated(DocumentDescriptor documentDescriptor);

        void onDocumentReplaced(DocumentDescriptor oldDocument, DocumentDescriptor newDocument);
    }
}
