// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui;

import android.graphics.Matrix;

import androidx.fragment.app.Fragment;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.defaults.AnnotationPreferencesManager;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.sharing.ShareFeatures;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.AnnotationClipboardHandler;
import com.pspdfkit.framework.AnnotationModeController;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.listeners.SimpleDocumentListener;

import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The fragment that would show a document's pages; the stand-in renders none and keeps plain state. */
public class PdfFragment extends Fragment implements AnnotationModeController {
    private PdfConfiguration configuration = new PdfConfiguration(EnumSet.noneOf(ShareFeatures.class));
    private PdfDocument document;
    private int pageIndex;
    private Annotation selectedAnnotation;
    private final AnnotationPreferencesManager annotationPreferences = new AnnotationPreferencesManager();
    private final List<SimpleDocumentListener> documentListeners = new CopyOnWriteArrayList<>();

    public PdfConfiguration getConfiguration() { return configuration; }

    public PdfDocument getDocument() { return document; }

    public void setDocument(PdfDocument document) {
        this.document = document;
        for (SimpleDocumentListener listener : documentListeners) {
            listener.onDocumentLoaded(document);
        }
    }

    public int getPageIndex() { return pageIndex; }

    public void setPageIndex(int pageIndex) { setPageIndex(pageIndex, false); }

    public void setPageIndex(int pageIndex, boolean animated) {
        this.pageIndex = pageIndex;
        if (document != null) {
            for (SimpleDocumentListener listener : documentListeners) {
                listener.onPageChanged(document, pageIndex);
            }
        }
    }

    /**
     * Always 1, as nothing is zoomed; PSPDFKit's fragment gives the page's current zoom.
     */
    public float getZoomScale(int pageIndex) { return 1f; }

    /** No page is laid out, so the page-to-view transformation is the identity. */
    public Matrix getPageToViewTransformation(int pageIndex, Matrix target) {
        Matrix matrix = target != null ? target : new Matrix();
        matrix.reset();
        return matrix;
    }

    public AnnotationClipboardHandler getPasteManager() { return null; }

    public boolean isRedactionAnnotationPreviewEnabled() { return false; }

    /**
     * Does nothing here, where PSPDFKit's fragment redraws the changed annotation.
     */
    public void notifyAnnotationHasChanged(Annotation annotation) { }

    public void setSelectedAnnotation(Annotation annotation) { this.selectedAnnotation = annotation; }

    /**
     * Ignores the action, unlike PSPDFKit's fragment, which carries it out.
     */
    public void executeAction(Action action) { }

    /** Annotation modes need pages on screen: none is entered. */
    @Override public void enterAnnotationCreationMode(AnnotationTool tool) { }

    @Override public void exitCurrentlyActiveMode() { }

    public AnnotationPreferencesManager getAnnotationPreferences() { return annotationPreferences; }

    /** No page is shown, so annotation editing mode is never entered. */
    public void enterAnnotationEditingMode(Annotation annotation) { }

    public void addDocumentListener(SimpleDocumentListener listener) { documentListeners.add(listener); }

    public void removeDocumentListener(SimpleDocumentListener listener) { documentListeners.remove(listener); }
}
