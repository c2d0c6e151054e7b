// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.views.page;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.pspdfkit.annotations.actions.ActionResolver;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.rendering.PageRenderConfiguration;
import com.pspdfkit.framework.FormEditor;
import com.pspdfkit.framework.InternalDocument;
import com.pspdfkit.framework.PageEditor;
import com.pspdfkit.framework.ZoomablePageGroup;
import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.ui.drawable.PdfDrawable;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.List;

/** The view of one page inside the document view: holds the page state and maps PDF to view coordinates. */
public class PageLayout extends ZoomablePageGroup {

    /** The state of a page: its document, index, size and current zoom. */
    public static class State {
        public final InternalDocument document;
        public final int pageIndex;
        public final Size pageSize;
        public final PdfConfiguration configuration;
        public PageRenderConfiguration renderConfiguration;
        public PageRenderConfiguration renderOptions;
        public float zoomScale = 1f;
        public final List<PdfDrawable> drawables = new ArrayList<>();

        public State(InternalDocument document, int pageIndex, Size pageSize, PdfConfiguration configuration) {
            this.document = document;
            this.pageIndex = pageIndex;
            this.pageSize = pageSize;
            this.configuration = configuration;
        }

        public PageRenderConfiguration getConfiguration() {
            return renderConfiguration;
        }

        public List<PdfDrawable> getDrawables() {
            return drawables;
        }
    }

    /** How the page is displayed. */
    public static class DisplaySettings {
        public boolean redactionAnnotationPreviewEnabled;
    }

    public final DisplaySettings displaySettings = new DisplaySettings();
    public final DocumentView parentView;
    public final State state;
    public final PageEditor pageEditor = new PageEditor();
    public final FormEditor formEditor = new FormEditor();
    public ActionResolver actionResolver;

    public PageLayout(Context context, DocumentView parentView, State state) {
        super(context);
        this.parentView = parentView;
        this.state = state;
    }

    public State getState() {
        return state;
    }

    public DocumentView getParentView() {
        return parentView;
    }

    public ActionResolver getActionResolver() {
        return actionResolver;
    }

    public PageEditor getPageEditor() {
        return pageEditor;
    }

    public FormEditor getFormEditor() {
        return formEditor;
    }

    /** PDF coordinates (origin bottom left) to view coordinates at the current zoom. */
    public Matrix getPdfToViewTransformation(Matrix outMatrix) {
        final Matrix matrix = outMatrix != null ? outMatrix : new Matrix();
        matrix.reset();
        final float scale = getWidth() > 0 && state.pageSize.width > 0 ? getWidth() / state.pageSize.width : state.zoomScale;
        matrix.postScale(scale, -scale);
        matrix.postTranslate(0, state.pageSize.height * scale);
        return matrix;
    }

    public Matrix getPdfToViewMatrix(Matrix outMatrix) {
        return getPdfToViewTransformation(outMatrix);
    }

    public Matrix getPageToViewMatrix(Matrix outMatrix) {
        return getPdfToViewTransformation(outMatrix);
    }

    @Override
    public Matrix fillTransformation(Matrix outMatrix) {
        return getPdfToViewTransformation(outMatrix);
    }

    @Override
    public float getZoomScale() {
        return state.zoomScale;
    }

    @Override
    public RectF getPdfRect() {
        return new RectF(0, state.pageSize.height, state.pageSize.width, 0);
    }
}
