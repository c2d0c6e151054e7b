package com.pspdfkit.framework;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.rendering.PageRenderConfiguration;
import com.pspdfkit.ui.drawable.PdfDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains all the information needed to render a page.
 */
public abstract class RenderRequest {

    /**
     * Document which will be rendered.
     */
    public final InternalDocument document;

    /**
     * Index of the page to render.
     */
    public final int pageIndex;

    /**
     * Priority of the request.
     */
    public final int priority;

    /**
     * The bitmap which should be used for rendering.
     */
    public final Bitmap bitmap;

    /**
     * Width of the bitmap.
     */
    public final int bitmapWidth;

    /**
     * Height of the bitmap.
     */
    public final int bitmapHeight;

    /**
     * The color used for page background.
     */
    public final int paperColor;

    /**
     * The color used when highlighting form fields.
     */
    public final Integer formHighlightColor;

    /**
     * Color used for the form item (button, checkbox, radio) highlight.
     */
    public final Integer formItemHighlightColor;

    /**
     * Color used for marking required form fields.
     */
    public final Integer formRequiredFieldBorderColor;

    /**
     * True to invert colors.
     */
    public final boolean invertColors;

    /**
     * Grayscale pdf.
     */
    public final boolean toGrayscale;

    /**
     * The page annotation ids.
     */
    public final ArrayList<Integer> annotationIds;

    /**
     * The annotation types which will be rendered.
     */
    public final ArrayList<AnnotationType> annotationTypes;

    /**
     * List of drawables to be rendered on top of a page.
     */
    public final List<PdfDrawable> drawables;

    /**
     * Determines whether it should render annotations marked for redaction with grayed boxes.
     */
    public final boolean redactionAnnotationPreviewEnabled;

    /**
     * Lists are stored as given, not copied. Requests made by a builder share the builder's lists,
     * so changing the builder after build() changes requests already built.
     */
    public RenderRequest(InternalDocument document, int pageIndex, int priority, Bitmap bitmap,
                  int bitmapWidth, int bitmapHeight, int paperColor, Integer formHighlightColor,
                  Integer formItemHighlightColor, Integer formRequiredFieldBorderColor,
                  boolean invertColors, boolean toGrayscale,
                  ArrayList<Integer> annotationIds, ArrayList<AnnotationType> annotationTypes,
                  List<PdfDrawable> drawables,
                  boolean redactionAnnotationPreviewEnabled) {
        this.document = document;
        this.pageIndex = pageIndex;
        this.priority = priority;
        this.bitmap = bitmap;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        this.paperColor = paperColor;
        this.formHighlightColor = formHighlightColor;
        this.formItemHighlightColor = formItemHighlightColor;
        this.formRequiredFieldBorderColor = formRequiredFieldBorderColor;
        this.invertColors = invertColors;
        this.toGrayscale = toGrayscale;
        this.annotationIds = annotationIds;
        this.annotationTypes = annotationTypes;
        this.drawables = drawables;
        this.redactionAnnotationPreviewEnabled = redactionAnnotationPreviewEnabled;
    }

    /**
     * B is the concrete builder type, so the shared setters return the subclass builder and chain
     * into its own setters.
     */
    public abstract static class RenderRequestBuilder<T extends RenderRequest, B extends RenderRequestBuilder<T, B>> {
        public final InternalDocument document;
        public final int pageIndex;
        /**
         * Used to pick the document's render scheduler.
         */
        public int priority = 3;
        public Bitmap bitmap = null;
        /**
         * Width and height stay 0 unless set. They are passed to PooledBitmap together with the
         * bitmap.
         */
        public int bitmapWidth = 0;
        public int bitmapHeight = 0;
        public int paperColor = Color.WHITE;
        /**
         * Boxed colours stay null unless set, which keeps "not set" apart from any colour value.
         */
        public Integer formHighlightColor;
        public Integer formItemHighlightColor;
        public Integer formRequiredFieldBorderColor;
        public boolean invertColors = false;
        public boolean toGrayscale = false;
        /**
         * Null by default, unlike annotationTypes and drawables, which start as empty lists.
         */
        public ArrayList<Integer> annotationIds = null;
        public final ArrayList<AnnotationType> annotationTypes = new ArrayList<>();
        public final List<PdfDrawable> drawables = new ArrayList<>();
        public boolean redactionAnnotationPreviewEnabled = false;

        public RenderRequestBuilder(InternalDocument document, int pageIndex) {
            this.document = document;
            this.pageIndex = pageIndex;
        }

        /**
         * Overwrites the bitmap, paper colour, form colours, grayscale, inversion, redaction
         * preview and drawables. Priority, bitmap size and annotation ids and types are left as
         * they are. Drawables added earlier are replaced.
         */
        public B applyConfiguration(PageRenderConfiguration renderConfig) {
            final B builder = this.setBitmap(renderConfig.reuseBitmap);
            builder.paperColor = renderConfig.paperColor;
            builder.formHighlightColor = renderConfig.formHighlightColor;
            builder.formItemHighlightColor = renderConfig.formItemHighlightColor;
            builder.setFormRequiredFieldBorderColor(renderConfig.formRequiredFieldBorderColor);
            builder.toGrayscale = renderConfig.toGrayscale;
            builder.invertColors = renderConfig.invertColors;
            return builder.setRedactionAnnotationPreviewEnabled(renderConfig.redactionAnnotationPreviewEnabled)
                    .setDrawables(renderConfig.renderedDrawables);
        }

        /**
         * Sets rendering request priority.
         */
        public final B setPriority(int priority) {
            this.priority = priority;
            return self();
        }

        /**
         * Bitmap to use for rendering.
         */
        public final B setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return self();
        }

        /**
         * Width of the output bitmap.
         */
        public final B setBitmapWidth(int bitmapWidth) {
            this.bitmapWidth = bitmapWidth;
            return self();
        }

        /**
         * Height of the output bitmap.
         */
        public final B setBitmapHeight(int bitmapHeight) {
            this.bitmapHeight = bitmapHeight;
            return self();
        }

        /**
         * Sets the color to be used for marking required form fields.
         * @param formRequiredFieldBorderColor form required field border color.
         */
        public final B setFormRequiredFieldBorderColor(Integer formRequiredFieldBorderColor) {
            this.formRequiredFieldBorderColor = formRequiredFieldBorderColor;
            return self();
        }

        /**
         * Keeps the caller's list itself, unlike the type and drawable setters, which copy
         * contents.
         */
        public final B setAnnotationIds(ArrayList<Integer> annotationIds) {
            this.annotationIds = annotationIds;
            return self();
        }

        /**
         * Clears before copying, so passing this builder's own list leaves it empty, and null
         * throws.
         */
        public final B setAnnotationTypes(ArrayList<AnnotationType> annotationTypes) {
            this.annotationTypes.clear();
            this.annotationTypes.addAll(annotationTypes);
            return self();
        }

        /**
         * Replaces rather than appends, and throws on null.
         */
        public final B setDrawables(List<PdfDrawable> drawables) {
            this.drawables.clear();
            this.drawables.addAll(drawables);
            return self();
        }

        public final B setRedactionAnnotationPreviewEnabled(boolean enabled) {
            this.redactionAnnotationPreviewEnabled = enabled;
            return self();
        }


        /**
         * Must return this builder. The subclass casts of applyConfiguration results rely on it.
         */
        public abstract B self();

    }

}
