/*
 * Creates a note annotation where the user taps a page. attachToView caches the page layout,
 * document and page index from the page view's state, and onTouchEvent uses them, so it must run
 * first. A down event stores the raw screen point; an up within touch slop maps the tap into page
 * coordinates, builds a note with the preferred icon and color, and adds it to the document off
 * the main thread. Once the add completes, the note is recorded as a change, selected, put into
 * editing mode and shown in the editor. Long presses and back presses pass through while notifying
 * the host.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.views.page.PageLayout;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class NoteAnnotationMode implements AnnotationToolProvider {

    /**
     * Taken from the host in the constructor; used for the touch slop check.
     */
    public Context context;
    public final AnnotationModeHost host;
    /**
     * Set in attachToView and dereferenced when a tap creates a note.
     */
    public PageLayout pageLayout;
    public PdfDocument document;
    public int pageIndex;
    /**
     * Raw screen point of the last down event; null before the first down and after a note is
     * created, so an up with no stored down creates nothing.
     */
    public Point touchDownPoint;

    public NoteAnnotationMode(AnnotationModeHost host) {
        this.host = host;
        this.context = host.getContext();
    }

    @Override
    public void attachToView(PageView pageView) {
        pageLayout = pageView.getParentView();
        document = pageLayout.getState().document;
        pageIndex = pageLayout.getState().pageIndex;

        host.notifyModeEntered(this);
    }

    @Override
    public void applyMatrix(Matrix matrix) {
        // Nothing to transform.
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing to draw.
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && touchDownPoint != null) {
            // Both points are raw screen coordinates; if the finger moved past the touch slop the
            // gesture counts as a drag and falls through to return false.
            boolean distanceSmallEnoughToCreateNoteAnnotation = !DimensionUtils.exceedsTouchSlop(context, touchDownPoint.x,
                    touchDownPoint.y, (int) event.getRawX(), (int) event.getRawY());
            if (distanceSmallEnoughToCreateNoteAnnotation) {
                // Starts as a zero-size rect at the view-local tap point.
                final RectF pdfPageCoords = new RectF(event.getX(), event.getY(), event.getX(), event.getY());
                final Matrix pageToDevice = pageLayout.getPageToViewMatrix(null);
                // The inverse of the page-to-view matrix turns the view point into page
                // coordinates.
                MatrixUtils.mapRectInverse(pdfPageCoords, pageToDevice);
                // The negative inset grows the rect 16 units on each side: a tap mapped to (100,
                // 200) gives a rect from (84, 184) to (116, 216), a 32 by 32 box centered on the
                // tap.
                pdfPageCoords.inset(-16.0F, -16.0F);
                String noteIcon = host.getFragment().getAnnotationPreferences().getNoteAnnotationIcon(AnnotationTool.NOTE);
                final NoteAnnotation annotation = new NoteAnnotation(pageIndex, pdfPageCoords, "", noteIcon);
                // The color is set after prepareAnnotation, so a color applied there is replaced
                // by the note color preference.
                host.prepareAnnotation(annotation);
                annotation.setColor(host.getFragment().getAnnotationPreferences().getColor(AnnotationTool.NOTE));
                // The add is subscribed on the computation scheduler and observed on the main
                // thread, because the completion handler works with views.
                final Completable addAnnotationCompletable = document.getAnnotationProvider().addAnnotationToPageAsync(annotation);
                AnalyticsTracker.ensureInitialized();
                addAnnotationCompletable
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CompletableObserverAdapter() {
                            // Runs only after the note is stored, so the change record, selection
                            // and editor all refer to an annotation already on the page.
                            @Override
                            public void onComplete() {
                                // Create event.
                                host.getChangeRecorder().record(AnnotationChangeFactory.createAddition(annotation));

                                pageLayout.getPageEditor().setSelectedAnnotations(false, new Annotation[]{annotation});
                                // Enter editing mode and show the editor for the new note.
                                host.getFragment().enterAnnotationEditingMode(annotation);
                                host.showAnnotationEditor(annotation);
                                AnalyticsTracker.getInstance().createEvent("create_annotation").withAnnotation(annotation).send();
                            }

                            @Override
                            public void onError(Throwable ex) {
                                // On failure the error is only logged; nothing is selected and no
                                // editor opens.
                                PdfLog.e("PSPDFKit.NoteAnnotations", ex, "Failed to create note annotation.");
                            }
                        });
                // Cleared right away, before the asynchronous add finishes, so a later up without
                // a new down cannot create a second note.
                touchDownPoint = null;
                return true;
            }
        }

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Stored raw so it matches the raw up coordinates checked above; returning true claims
            // the gesture.
            touchDownPoint = new Point((int) event.getRawX(), (int) event.getRawY());
            return true;
        }
        return false;
    }

    @Override
    public boolean onLongPress() {
        // We let the long-press pass through.
        host.notifyLongPress(this);
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // We let the back-press pass through, but let our host be aware that we exited.
        host.notifyModeExited(this);
        return false;
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public AnnotationModeType getAnnotationType() {
        return AnnotationModeType.NOTE_ANNOTATIONS;
    }

    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.NOTE;
    }
}
