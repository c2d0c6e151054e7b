/*
 * Adds user feedback to the annotation clipboard. The results of copy, cut and paste are moved
 * onto the main thread and, on success, a short toast is shown. A successful paste also selects
 * the new annotation in the fragment. Nothing runs until the caller subscribes to the returned
 * Completable or Maybe.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.PointF;
import android.widget.Toast;

import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.defaults.AnnotationPreferencesManager;
import com.pspdfkit.ui.PdfFragment;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class AnnotationClipboardHandler implements AnnotationClipboardActions {

    public final Context context;
    public final PdfFragment pdfFragment;
    public final AnnotationClipboard clipboard;

    public AnnotationClipboardHandler(Context context, AnnotationPreferencesManager preferencesManager, PdfFragment pdfFragment, AnnotationChangeRecorder changeRecorder) {
        // The application context is kept, so the toasts do not hold on to the calling screen.
        this.context = context.getApplicationContext();
        this.pdfFragment = pdfFragment;
        this.clipboard = new AnnotationClipboard(preferencesManager, pdfFragment.getConfiguration(), changeRecorder);
    }

    @Override
    public final Completable copy(Annotation annotation) {
        // observeOn comes before doOnComplete, so the toast is shown on the main thread wherever
        // the clipboard work finishes.
        return clipboard.copy(annotation).observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Action() {
            @Override
            public final void run() throws Exception {
                Toast.makeText(context, R.string.pspdf__annotation_copied, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public final Completable cut(Annotation annotation) {
        return clipboard.cut(annotation).observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Action() {
            @Override
            public final void run() throws Exception {
                Toast.makeText(context, R.string.pspdf__annotation_cut, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public final boolean canPaste() {
        return clipboard.canPaste();
    }

    @Override
    public final Maybe<Annotation> paste(int pageIndex) {
        // doOnSuccess is skipped when the Maybe completes empty, so an empty paste neither selects
        // anything nor shows a toast.
        return clipboard.paste(pageIndex).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new Consumer<Annotation>() {
            @Override
            public final void accept(Annotation annotation) throws Exception {
                pdfFragment.setSelectedAnnotation(annotation);
                Toast.makeText(context, R.string.pspdf__annotation_pasted, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public final Maybe<Annotation> pasteAt(int pageIndex, PointF pdfPoint) {
        // Same as paste, except that the clipboard places the annotation at the given PDF point.
        return clipboard.pasteAt(pageIndex, pdfPoint).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new Consumer<Annotation>() {
            @Override
            public final void accept(Annotation annotation) throws Exception {
                pdfFragment.setSelectedAnnotation(annotation);
                Toast.makeText(context, R.string.pspdf__annotation_pasted, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
