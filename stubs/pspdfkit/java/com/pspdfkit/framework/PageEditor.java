// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Selection of the annotations of one page; the stand-in draws no annotation views. */
public class PageEditor {
    public final List<Annotation> selectedAnnotations = new ArrayList<>();

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void refresh(boolean annotations, boolean forms) {
    }

    public void refreshAnnotationViews() {
    }

    public void selectAnnotations(boolean keepInView, Annotation... annotations) {
        selectedAnnotations.addAll(Arrays.asList(annotations));
    }

    public void setSelectedAnnotations(boolean keepInView, Annotation[] annotations) {
        selectedAnnotations.clear();
        selectedAnnotations.addAll(Arrays.asList(annotations));
    }

    public void unselectAnnotations(boolean notify, boolean keepInView) {
        selectedAnnotations.clear();
    }
}
