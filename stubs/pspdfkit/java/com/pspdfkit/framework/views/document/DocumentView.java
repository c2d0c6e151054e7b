// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.views.document;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.rendering.PageRenderConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.AnnotationChangeRecorder;
import com.pspdfkit.framework.AnnotationClipboardActions;
import com.pspdfkit.framework.AnnotationEditingModeImpl;
import com.pspdfkit.framework.AnnotationEditorController;
import com.pspdfkit.framework.AnnotationModeHost;
import com.pspdfkit.framework.AnnotationPreferences;
import com.pspdfkit.framework.AnnotationViewRegistry;
import com.pspdfkit.framework.DocumentViewConfiguration;
import com.pspdfkit.framework.FormEditingModeHost;
import com.pspdfkit.framework.FragmentActionHandler;
import com.pspdfkit.framework.FragmentDependencies;
import com.pspdfkit.framework.InternalAnnotationManager;
import com.pspdfkit.framework.ListenerList;
import com.pspdfkit.framework.TextSelectionModeHost;
import com.pspdfkit.framework.views.page.PageLayout;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.special_mode.manager.FormManager;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;

import java.util.EnumSet;

/**
 * The view that shows a document's pages. A PDF renderer is not part of the stand-in: the view
 * holds the document, its page layouts and the fragment's controllers, and draws no page content.
 */
public class DocumentView extends FrameLayout {

    public interface OnVisiblePagesRenderedListener {
        void onVisiblePagesRendered();
    }

    /** Listeners of text selection changes. */
    public static class TextSelectionListeners extends ListenerList<Object> {
        public void addOnTextSelectionChangeListener(Object listener) {
            add(listener);
        }
    }

    public PdfConfiguration configuration;
    public DocumentViewConfiguration viewConfiguration;
    public AnnotationPreferences annotationPreferences;
    public AnnotationEditorController annotationEditorController;
    public InternalAnnotationManager annotationTouchHandler;
    public FormManager formTouchHandler;
    public TextSelectionManager textTouchHandler;
    public AnnotationModeHost annotationModeHost;
    public TextSelectionModeHost textSelectionModeHost;
    public FormEditingModeHost formEditingModeHost;
    public AnnotationEditingModeImpl annotationEditingMode;
    public FragmentActionHandler fragmentActionHandler;
    public AnnotationClipboardActions pasteManager;
    public AnnotationViewRegistry annotationViewRegistry;
    public AnnotationChangeRecorder changeRecorder;
    public FragmentDependencies dependencies;
    public PageRenderConfiguration renderOptions;
    public int rendererType;

    public PdfDocument document;
    public PdfFragment fragment;
    public int page;
    public boolean scrollingEnabled = true;
    public boolean zoomingEnabled = true;
    public boolean moving;
    public boolean redactionAnnotationPreviewEnabled;
    public EnumSet<AnnotationType> overlaidAnnotationTypes = EnumSet.noneOf(AnnotationType.class);
    public OnVisiblePagesRenderedListener onVisiblePagesRenderedListener;
    public final TextSelectionListeners textSelectionListeners = new TextSelectionListeners();
    public final SparseArray<PageLayout> pageLayouts = new SparseArray<>();

    public DocumentView(Context context) {
        super(context);
    }

    public DocumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DocumentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnnotationPreferences getAnnotationPreferences() {
        return annotationPreferences;
    }

    public PdfDocument getDocument() {
        return document;
    }

    public int getPage() {
        return document == null ? -1 : page;
    }

    public int getPageCount() {
        return document == null ? 0 : document.getPageCount();
    }

    public PageLayout getPageLayout(int pageIndex) {
        return pageLayouts.get(pageIndex);
    }

    public TextSelectionListeners getTextSelectionListeners() {
        return textSelectionListeners;
    }

    public boolean isMoving() {
        return moving;
    }

    public void onPendingStateRestored() {
    }

    public void refreshAnnotation(Annotation annotation) {
        final PageLayout layout = getPageLayout(annotation.getPageIndex());
        if (layout != null) layout.getPageEditor().refreshAnnotationViews();
    }

    /**
     * In this stub the call only records pageIndex as the current page and ignores rect, duration
     * and zoom, so nothing scrolls or zooms, whereas the SDK's document view scrolls the given
     * page rect into view.
     */
    public void scrollToRect(RectF rect, int pageIndex, long duration, boolean zoom) {
        page = pageIndex;
    }

    public void setupActionResolver(PdfFragment fragment) {
        this.fragment = fragment;
    }

    public void setDocumentListener(PdfFragment fragment) {
        this.fragment = fragment;
    }

    public void setDocumentScrollListener(PdfFragment fragment) {
        this.fragment = fragment;
    }

    public void setOnVisiblePagesRenderedListener(OnVisiblePagesRenderedListener listener) {
        this.onVisiblePagesRenderedListener = listener;
    }

    public void setOverlaidAnnotationTypes(EnumSet<AnnotationType> types) {
        this.overlaidAnnotationTypes = types;
    }

    public void setRedactionAnnotationPreviewEnabled(boolean enabled) {
        this.redactionAnnotationPreviewEnabled = enabled;
    }

    public void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }

    public void setZoomingEnabled(boolean enabled) {
        this.zoomingEnabled = enabled;
    }
}
