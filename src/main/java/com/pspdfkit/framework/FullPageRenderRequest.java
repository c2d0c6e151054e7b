/*
 * Adds a useCache flag to the base render request. PageRenderer.renderFullPage reads this flag to
 * choose between the document's cached renderPage overload, which also receives the analytics
 * render context, and the uncached one. The builder defaults the flag to true and copies it from a
 * PageRenderConfiguration together with the base settings. build() then hands every value to the
 * constructor in parameter order.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.rendering.PageRenderConfiguration;
import com.pspdfkit.ui.drawable.PdfDrawable;

import java.util.ArrayList;
import java.util.List;

public final class FullPageRenderRequest extends RenderRequest {

    /**
     * True if the rendering cache should be used.
     */
    public final boolean useCache;

    /**
     * Builder for FullPageRenderRequest.
     */
    public static final class FullPageRenderRequestBuilder extends RenderRequestBuilder<FullPageRenderRequest, FullPageRenderRequestBuilder> {

        /**
         * Defaults to true, so a builder that is never given a configuration requests cached
         * rendering.
         */
        public boolean useCache = true;

        public FullPageRenderRequestBuilder(InternalDocument document, int pageIndex) {
            super(document, pageIndex);
        }

        /**
         * Because of this override, every applyConfiguration call on this builder, including one
         * made through the base type, goes through applyCacheConfiguration and so also copies
         * useCache.
         */
        @Override
        public final FullPageRenderRequestBuilder applyConfiguration(PageRenderConfiguration renderConfig) {
            return applyCacheConfiguration(renderConfig);
        }

        /**
         * Applies render configuration to the builder.
         */
        public final FullPageRenderRequestBuilder applyCacheConfiguration(PageRenderConfiguration renderConfig) {
            // The base call fills in the bitmap, colours, flags, redaction preview and drawables,
            // and it returns self(), which is this same builder.
            final FullPageRenderRequestBuilder builder = (FullPageRenderRequestBuilder) super.applyConfiguration(renderConfig);
            builder.useCache = renderConfig.useCache;
            return builder;
        }

        public final FullPageRenderRequest build() {
            // The arguments follow the constructor's parameter order, with useCache last.
            return new FullPageRenderRequest(document, pageIndex, priority, bitmap,
                    bitmapWidth, bitmapHeight, paperColor, formHighlightColor, formItemHighlightColor,
                    formRequiredFieldBorderColor, invertColors, toGrayscale, annotationIds, annotationTypes,
                    drawables, redactionAnnotationPreviewEnabled, useCache);
        }

        @Override
        public final FullPageRenderRequestBuilder self() {
            return this;
        }
    }

    public FullPageRenderRequest(InternalDocument document, int pageIndex, int priority,
                                  Bitmap bitmap, int bitmapWidth, int bitmapHeight, int paperColor,
                                  Integer formHighlightColor, Integer formItemHighlightColor, Integer formRequiredFieldBorderColor,
                                  boolean invertColors, boolean toGrayscale,
                                  ArrayList<Integer> annotationIds,
                                  ArrayList<AnnotationType> annotationTypes, List<PdfDrawable> drawables,
                                  boolean redactionAnnotationPreviewEnabled,
                                  boolean useCache) {

        super(document, pageIndex, priority, bitmap, bitmapWidth, bitmapHeight, paperColor,
                formHighlightColor, formItemHighlightColor, formRequiredFieldBorderColor,
                invertColors, toGrayscale, annotationIds, annotationTypes, drawables,
                redactionAnnotationPreviewEnabled);

        this.useCache = useCache;
    }
}
