package com.pspdfkit.framework;

import android.graphics.Bitmap;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.rendering.PageRenderConfiguration;
import com.pspdfkit.ui.drawable.PdfDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * The bitmap holds only one region of a page rendered at pageWidth by pageHeight pixels. regionX
 * and regionY place that region on the page.
 */
public final class PageRegionRenderRequest extends RenderRequest {

    /**
     * Horizontal distance of the top left corner of the rendering region from the top left corner of the page.
     */
    public final int regionX;

    /**
     * Vertical distance of the top left corner of the rendering region from the top left corner of the page.
     */
    public final int regionY;

    /**
     * Width of the page (the full size, can be larger than the bitmap).
     */
    public final int pageWidth;

    /**
     * Height of the page (the full size, can be larger than the bitmap).
     */
    public final int pageHeight;

    /**
     * Builder for PageRegionRenderRequest.
     */
    public static final class PageRegionRenderRequestBuilder extends RenderRequestBuilder<PageRegionRenderRequest, PageRegionRenderRequestBuilder> {

        /**
         * These fields have no setters. They stay 0 unless applyRegionConfiguration or a direct
         * assignment sets them, and a pageWidth of 0 makes the drawable scale 0.
         */
        public int regionX; // default is 0.
        public int regionY;
        public int pageWidth;
        public int pageHeight;

        public PageRegionRenderRequestBuilder(InternalDocument document, int pageIndex) {
            super(document, pageIndex);
        }

        /**
         * Delegates so callers using the base type also pick up the region fields.
         * applyRegionConfiguration calls super, not this method; calling this method would recurse
         * without end.
         */
        @Override
        public final PageRegionRenderRequestBuilder applyConfiguration(PageRenderConfiguration renderConfig) {
            return applyRegionConfiguration(renderConfig);
        }

        /**
         * Applies render configuration to the builder.
         */
        public final PageRegionRenderRequestBuilder applyRegionConfiguration(PageRenderConfiguration renderConfig) {
            // The cast holds because self() returns this builder.
            final PageRegionRenderRequestBuilder builder = (PageRegionRenderRequestBuilder) super.applyConfiguration(renderConfig);
            // The full page size in pixels, not the region's. For example, a 512×512 tile of a
            // page rendered at 2448×3168 keeps 2448 and 3168 here.
            builder.pageWidth = renderConfig.regionFullPageWidth;
            builder.pageHeight = renderConfig.regionFullPageHeight;
            builder.regionX = renderConfig.regionX;
            builder.regionY = renderConfig.regionY;
            return builder;
        }


        /**
         * Passes the builder's own lists, so later builder changes reach this request.
         */
        public final PageRegionRenderRequest build() {
            return new PageRegionRenderRequest(document, pageIndex, priority, bitmap,
                    bitmapWidth, bitmapHeight, paperColor, formHighlightColor, formItemHighlightColor,
                    formRequiredFieldBorderColor, invertColors, toGrayscale, annotationIds,
                    annotationTypes, drawables, redactionAnnotationPreviewEnabled,
                    regionX, regionY, pageWidth, pageHeight);
        }

        @Override
        public final PageRegionRenderRequestBuilder self() {
            return this;
        }
    }

    public PageRegionRenderRequest(InternalDocument document, int pageIndex, int priority,
                                    Bitmap bitmap, int bitmapWidth, int bitmapHeight, int paperColor,
                                    Integer formHighlightColor, Integer formItemHighlightColor,
                                    Integer formRequiredFieldBorderColor,
                                    boolean invertColors, boolean toGrayscale,
                                    ArrayList<Integer> annotationIds,
                                    ArrayList<AnnotationType> annotationTypes, List<PdfDrawable> drawables,
                                    boolean redactionAnnotationPreviewEnabled,
                                    int regionX, int regionY, int pageWidth, int pageHeight) {

        super(document, pageIndex, priority, bitmap, bitmapWidth, bitmapHeight, paperColor,
                formHighlightColor, formItemHighlightColor, formRequiredFieldBorderColor,
                invertColors, toGrayscale, annotationIds, annotationTypes, drawables,
                redactionAnnotationPreviewEnabled);

        this.regionX = regionX;
        this.regionY = regionY;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
    }
}
