/*
 * Bundles the shared render settings with a NativeDocumentEditor handle, so
 * PageRenderer.renderDocumentEditorPage can draw the page through the editor's render call. The
 * bitmap, its size, the paper colour and the scheduler priority still come from the base request.
 * The nested builder collects settings through the inherited setters, and build() passes them to
 * the constructor in the base constructor's order, with the editor added at the end.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.framework.jni.NativeDocumentEditor;
import com.pspdfkit.ui.drawable.PdfDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders a page through the native document editor rather than the document.
 * renderDocumentEditorPage ignores its drawables and cannot cancel it.
 */
public final class DocumentEditorRenderRequest extends RenderRequest {

    /**
     * Document editor for the page to be used for rendering.
     */
    public final NativeDocumentEditor documentEditor;

    /**
     * Builder for DocumentEditorRenderRequest.
     */
    public static final class DocumentEditorRenderRequestBuilder extends RenderRequestBuilder<DocumentEditorRenderRequest, DocumentEditorRenderRequestBuilder> {

        /**
         * Final and set only in the constructor, unlike the other builder fields, so every request
         * built from one builder targets the same editor.
         */
        public final NativeDocumentEditor documentEditor;

        /**
         * The document is still required even though the editor does the drawing:
         * renderDocumentEditorPage takes the render scheduler from request.document.
         */
        public DocumentEditorRenderRequestBuilder(InternalDocument document, int pageIndex, NativeDocumentEditor documentEditor) {
            super(document, pageIndex);
            this.documentEditor = documentEditor;
        }

        public final DocumentEditorRenderRequest build() {
            // The arguments must follow the constructor's parameter order exactly. Several
            // neighbours share a type (three Integer colours, two booleans, width and height), so
            // a swap would still compile but would mix up settings.
            return new DocumentEditorRenderRequest(document, pageIndex, priority, bitmap,
                    bitmapWidth, bitmapHeight, paperColor, formHighlightColor, formItemHighlightColor,
                    formRequiredFieldBorderColor, invertColors, toGrayscale,
                    annotationIds, annotationTypes, drawables, redactionAnnotationPreviewEnabled,
                    documentEditor);
        }

        /**
         * Returning this gives the inherited setters, which all return self(), the concrete
         * builder type, so a chain of setters can still end in build().
         */
        @Override
        public final DocumentEditorRenderRequestBuilder self() {
            return this;
        }
    }

    public DocumentEditorRenderRequest(InternalDocument document, int pageIndex, int priority,
                               Bitmap bitmap, int bitmapWidth, int bitmapHeight, int paperColor,
                               Integer formHighlightColor, Integer formItemHighlightColor,
                               Integer formRequiredFieldBorderColor,
                               boolean invertColors, boolean toGrayscale,
                               ArrayList<Integer> annotationIds,
                               ArrayList<AnnotationType> annotationTypes,
                               List<PdfDrawable> drawables,
                               boolean redactionAnnotationPreviewEnabled,
                               NativeDocumentEditor documentEditor) {

        super(document, pageIndex, priority, bitmap, bitmapWidth, bitmapHeight, paperColor,
                formHighlightColor, formItemHighlightColor, formRequiredFieldBorderColor,
                invertColors, toGrayscale,
                annotationIds, annotationTypes, drawables, redactionAnnotationPreviewEnabled);

        // The base constructor stores every shared field; the editor is the only field this
        // subclass adds.
        this.documentEditor = documentEditor;
    }
}
