/*
 * Gives every DocumentCoordinator.OnDocumentsChangedListener callback an empty body, so a subclass
 * can override just the document events it needs while the other add, remove, move, update and
 * replace events do nothing.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.DocumentCoordinator;
import com.pspdfkit.ui.DocumentDescriptor;

public class NoOpDocumentsChangedListener implements DocumentCoordinator.OnDocumentsChangedListener {
    @Override
    public void onDocumentAdded(@NonNull DocumentDescriptor documentDescriptor) {

    }

    @Override
    public void onDocumentRemoved(@NonNull DocumentDescriptor documentDescriptor) {

    }

    @Override
    public void onDocumentMoved(@NonNull DocumentDescriptor documentDescriptor, int i) {

    }

    @Override
    public void onDocumentUpdated(@NonNull DocumentDescriptor documentDescriptor) {

    }

    @Override
    public void onDocumentReplaced(@NonNull DocumentDescriptor documentDescriptor, @NonNull DocumentDescriptor documentDescriptor1) {

    }
}
