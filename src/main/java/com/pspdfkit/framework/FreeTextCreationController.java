package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.FreeTextAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.views.page.PageLayout;
import com.pspdfkit.listeners.SimpleDocumentListener;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;
import com.pspdfkit.utils.FreeTextAnnotationUtils;
import com.pspdfkit.utils.Size;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom handler for putting the editor into free text creation mode.
 */
public final class FreeTextCreationController implements AnnotationToolProvider, AnnotationManager.OnAnnotationCreationModeSettingsChangeListener, AnnotationManager.OnAnnotationDeselectedListener {

    /**
     * Touch slop and the dp conversion both need this context; it is the host's context, captured
     * once.
     */
    private final Context                  context;
    private final GestureDetectorImpl      gestureDetector;
    private final AnnotationModeHost       host;
    private       Point                    lastTouchPoint;
    private       PageLayout               pageLayout;
    private       FreeTextAnnotation     pendingAnnotation = null;
    private       PdfDocument             document;
    private       SimpleDocumentListener   documentListener;
    private final AnnotationTool         tool;

    /**
     * Create a new FreeTextCreationController.
     *
     * @param host
     *     The host controller for this FreeTextCreationController.
     * @param tool
     *     The tool used for creating annotations.
     */
    public FreeTextCreationController(AnnotationModeHost host, AnnotationTool tool) {
        this.host = host;
        this.context = host.getContext();
        this.tool = tool;
        // One detector per controller, so tap state in lastTouchPoint is never shared between
        // controllers.
        this.gestureDetector = new GestureDetectorImpl(host.getContext(), new GestureListener());
    }

    @Override
    public final void attachToView(PageView view) {
        // Must run before any touch event, since taps and editing read pageLayout and document.
        pageLayout = view.getParentView();
        document = pageLayout.getState().document;

        host.annotationManager.addOnAnnotationCreationModeSettingsChangeListener(this);
        host.annotationManager.addOnAnnotationDeselectedListener(this);
        host.onModeHandlerEntered(this);

        // Listen for page changes and discard pending annotations.
        documentListener = new SimpleDocumentListener() {
            @Override
            public void onPageChanged(PdfDocument document, int pageIndex) {
                // Discard the pending annotation and don't restore if it is not on the changed (visible) page.
                if (pageIndex != pageLayout.getState().pageIndex && !pageLayout.getLocalVisibleRect(new Rect())) {
                    discardAnnotation(false);
                }
            }
        };
        host.getFragment().addDocumentListener(documentListener);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // If we have a pending annotation perform move / resize actions on it, otherwise detect gestures.
        return pendingAnnotation != null && pageLayout.getPageEditor().onTouchEvent(event)
                || gestureDetector.onTouchEvent(event);
    }

    @Override
    public final void draw(Canvas canvas) {}

    @Override
    public final void applyMatrix(Matrix matrix) {}

    @Override
    public final boolean isExclusive() {
        return false;
    }

    @Override
    public final boolean onBackPressed() {
        unregisterListeners();
        host.onModeHandlerExited(this);
        return false;
    }

    @Override
    public final boolean onLongPress() {
        unregisterListeners();
        host.onModeHandlerChanged(this);
        return false;
    }

    @Override
    public final AnnotationModeType getAnnotationType() {
        if (tool == AnnotationTool.FREETEXT_CALLOUT) {
            return AnnotationModeType.FREETEXT_CALLOUT_ANNOTATIONS;
        }
        return AnnotationModeType.FREETEXT_ANNOTATIONS;
    }

    @Override
    public final AnnotationTool getAnnotationTool() {
        return tool;
    }

    private void unregisterListeners() {
        host.annotationManager.removeOnAnnotationCreationModeSettingsChangeListener(this);
        host.annotationManager.removeOnAnnotationDeselectedListener(this);
        // Null until attachToView has run.
        if (documentListener != null) {
            host.getFragment().removeDocumentListener(documentListener);
        }
    }

    @Override
    public final void onAnnotationDeselected(Annotation annotation, boolean suppressInspector) {
        // Identity check: only this controller's own annotation clears the reference, so later
        // settings changes stop writing to an annotation the user has left.
        if (annotation == pendingAnnotation) {
            pendingAnnotation = null;
        }
    }

    @Override
    public final void onAnnotationCreationModeSettingsChange(AnnotationCreationController controller) {
        // Only color, text size, fill and alpha follow live setting changes; border, font and line
        // ends are set once at creation.
        if (pendingAnnotation != null) {
            pendingAnnotation.setColor(controller.getColor());
            pendingAnnotation.setTextSize(controller.getTextSize());
            pendingAnnotation.setFillColor(controller.getFillColor());
            pendingAnnotation.setAlpha(controller.getAlpha());

            // Update the annotation view in the view tree.
            pageLayout.getPageEditor().refreshAnnotationViews();
        }
    }

    /**
     * Discards any pending annotations on the page.
     *
     * @param keepInView Indicates if the pending annotation should be kept onscreen or discarded
     *                   immediately.
     */
    public final void discardAnnotation(boolean keepInView) {
        // No-op when nothing is pending, so it can be called on every controller in a loop.
        if (pendingAnnotation == null) {
            return;
        }
        // Remove the annotation view.
        pageLayout.getPageEditor().unselectAnnotations(false, keepInView);
        pendingAnnotation = null;
    }

    private final class GestureListener extends GestureDetectorImpl.SimpleGestureAdapter {
        @Override
        public boolean onDown(MotionEvent e) {
            // Store last touch point so we can check for move actions and ignore them.
            lastTouchPoint = new Point((int) e.getRawX(), (int) e.getRawY());
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // If we recorded a valid tap then we can create a new annotation.
            final Point downTap = lastTouchPoint;
            if (downTap != null &&
                    !DimensionUtils.exceedsTouchSlop(context, downTap.x, downTap.y, (int) e.getRawX(), (int) e.getRawY())) {
                // Deselect any pending annotations if there are any.
                for (final AnnotationToolProvider provider : host.modeHandlers) {
                    // All FreeTextCreationControllers should behave as if they're taking away focus
                    // from all currently active FreeTextCreationControllers.
                    if (provider instanceof FreeTextCreationController) {
                        ((FreeTextCreationController) provider).discardAnnotation(
                                provider == FreeTextCreationController.this);
                    }
                }

                // And create a new one.
                createAnnotationAt(e.getX(), e.getY());
                return true;
            }
            return false;
        }

        @Override
        public void onTouchCancel(MotionEvent e) {
            lastTouchPoint = null;
        }
    }

    /**
     * Create a new annotation instance at the given point and starts editing it.
     *
     * @param x Horizontal screen coordinate to place annotation.
     * @param y Vertical screen coordinate to place annotation.
     */
    private void createAnnotationAt(float x, float y) {
        // Null until attachToView, so a tap before that creates nothing.
        if (document == null) {
            return;
        }

        // Default annotation size, scaled with the current zoom.
        int size = (int) (DimensionUtils.dpToPx(pageLayout.getContext(), 80) * pageLayout.getState().zoomScale);

        final RectF screenBounds = new RectF(x, y, x + size, y + size);
        final RectF pageBounds = new RectF(screenBounds);
        MatrixUtils.mapRectInverse(pageBounds, pageLayout.getPdfToViewMatrix(null));

        // Resize the annotation so it fully fits the page it was created on.
        final Size pageSize = document.getPageSize(pageLayout.getState().pageIndex);
        // PDF page space has y growing upward, so the page rect has top = height and bottom = 0.
        PointUtils.constrainRect(pageBounds, new RectF(0, pageSize.height, pageSize.width, 0));

        // First scroll the page so the whole annotation is visible.
        pageLayout.getParentView().scrollToRect(pageBounds, pageLayout.getState().pageIndex, 200, false);

        // And create the annotation.
        pendingAnnotation = new FreeTextAnnotation(pageLayout.getState().pageIndex, pageBounds, "");
        host.prepareAnnotation(pendingAnnotation);
        // Set text & styling.
        pendingAnnotation.setColor(host.getColor());
        pendingAnnotation.setTextSize(host.getTextSize());
        pendingAnnotation.setFillColor(host.getFillColor());
        pendingAnnotation.setAlpha(host.getAlpha());
        pendingAnnotation.setBorderWidth(host.getThickness());
        pendingAnnotation.setBorderStyle(host.getBorderStyle());
        pendingAnnotation.setBorderDashArray(host.getBorderDashArray());
        pendingAnnotation.setFontName(host.getFont().getName());

        if (tool == AnnotationTool.FREETEXT_CALLOUT) {
            pendingAnnotation.setIntent(FreeTextAnnotation.FreeTextAnnotationIntent.FREE_TEXT_CALLOUT);
            pendingAnnotation.setLineEnd(host.getLineEnds().first);
            FreeTextAnnotationUtils.ScaleMode scaleMode = FreeTextAnnotationUtils.ScaleMode.SCALE;
            FreeTextBoundsHelper.resizeToFit(pendingAnnotation, pageSize, scaleMode, scaleMode);

            // Setup default callout.
            RectF screenBoundingBox = pendingAnnotation.getBoundingBox(pageBounds);
            List<PointF> callOutPoints = new ArrayList<>();
            // Anchors the callout 100 units left of the box and 50 above its center, clamped so
            // neither coordinate goes below 0. The callout list holds three points; the other two
            // start at (0, 0).
            callOutPoints.add(new PointF(Math.max(0, screenBoundingBox.left - 100),Math.max(0, screenBoundingBox.centerY() - 50)));
            callOutPoints.add(new PointF());
            callOutPoints.add(new PointF());
            pendingAnnotation.setCallOutPoints(callOutPoints);
            FreeTextBoundsHelper.layoutCallOut(pendingAnnotation);
        } else {
            // Reset the rotation and use the page bounds as content size.
            pendingAnnotation.getInternal().setRotation(0);
            pendingAnnotation.getInternal().setContentSize(pageBounds);
        }

        // Now add the annotation to the document and allow editing right away.
        final FreeTextAnnotation pendingAnnotation = this.pendingAnnotation;
        document.getAnnotationProvider()
                .addAnnotationToPageAsync(pendingAnnotation)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserverAdapter() {
                    @Override
                    public void onComplete() {
                        // Record the creation.
                        AnalyticsTracker.getInstance().event("create_annotation").addAnnotationData(pendingAnnotation).send();
                        // Record the change for undo & redo.
                        host.getUndoManager().recordEdit(AnnotationChangeFactory.createAddition(pendingAnnotation));
                        pageLayout.getPageEditor().selectAnnotations(true, pendingAnnotation);
                    }
                });
    }
}
