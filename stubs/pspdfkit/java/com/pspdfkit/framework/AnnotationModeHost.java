// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Color;

import androidx.core.util.Pair;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.fonts.Font;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Hosts the annotation creation modes of a document view and hands them the current tool settings. */
public class AnnotationModeHost {
    public final InternalAnnotationManager annotationManager;
    public final AnnotationEditorPresenter editorPresenter;
    public final PdfFragment fragment;
    public final AnnotationPreferences preferences;
    public final AnnotationChangeRecorder changeRecorder;
    public final List<AnnotationToolProvider> modeHandlers = new ArrayList<>();

    public AnnotationModeHost(InternalAnnotationManager annotationManager, AnnotationEditorPresenter editorPresenter,
                              PdfFragment fragment, AnnotationPreferences preferences, AnnotationChangeRecorder changeRecorder) {
        this.annotationManager = annotationManager;
        this.editorPresenter = editorPresenter;
        this.fragment = fragment;
        this.preferences = preferences;
        this.changeRecorder = changeRecorder;
    }

    public Context getContext() {
        return fragment.getContext();
    }

    public PdfFragment getFragment() {
        return fragment;
    }

    public AnnotationChangeRecorder getChangeRecorder() {
        return changeRecorder;
    }

    public AnnotationChangeRecorder getUndoManager() {
        return changeRecorder;
    }

    public int getColor() {
        return Color.BLACK;
    }

    public int getFillColor() {
        return Color.TRANSPARENT;
    }

    public float getAlpha() {
        return 1f;
    }

    public float getThickness() {
        return 1f;
    }

    public float getTextSize() {
        return 12f;
    }

    public BorderStyle getBorderStyle() {
        return BorderStyle.NONE;
    }

    public List<Integer> getBorderDashArray() {
        return Collections.emptyList();
    }

    public Font getFont() {
        return null;
    }

    public Pair<LineEndType, LineEndType> getLineEnds() {
        return new Pair<>(LineEndType.NONE, LineEndType.NONE);
    }

    public void prepareAnnotation(Annotation annotation) {
    }

    public void showAnnotationEditor(Annotation annotation) {
        editorPresenter.showAnnotationEditor(annotation, false);
    }

    public void notifyModeEntered(AnnotationToolProvider mode) {
        onModeHandlerEntered(mode);
    }

    public void notifyModeExited(AnnotationToolProvider mode) {
        onModeHandlerExited(mode);
    }

    public void notifyLongPress(AnnotationToolProvider mode) {
    }

    public void onModeHandlerEntered(AnnotationToolProvider mode) {
        if (!modeHandlers.contains(mode)) modeHandlers.add(mode);
    }

    public void onModeHandlerExited(AnnotationToolProvider mode) {
        modeHandlers.remove(mode);
    }

    public void onModeHandlerChanged(AnnotationToolProvider mode) {
    }
}
