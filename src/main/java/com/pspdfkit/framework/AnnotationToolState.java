/*
 * Stores annotations and the form element's widget annotation as AnnotationState snapshots rather
 * than live objects, so the state can be parcelled and later resolved back against a document.
 * writeToParcel writes the tool name, the annotation list, the form element state and the text
 * selection in that order. The Parcel constructor must read them back in exactly that same order.
 */
package com.pspdfkit.framework;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable state of an annotation mode: its tool, the annotations involved, the form element
 * that was being edited (kept through its widget annotation) and the text selection.
 */
public final class AnnotationToolState implements Parcelable {

    /**
     * A null tool is written as a null string and read back as null.
     */
    public final AnnotationTool tool;

    public final List<AnnotationState> annotations;

    public final AnnotationState formElement;
    public final TextSelection textSelection;


    public AnnotationToolState(@Nullable AnnotationTool tool, @NonNull List<Annotation> annotations, @Nullable FormElement element, @Nullable TextSelection textSelection) {
        this.tool = tool;
        // The form element is kept only through its annotation; a null element leaves this field
        // null.
        this.formElement = element != null ? new AnnotationState(element.getAnnotation()) : null;
        this.textSelection = textSelection;

        // Copies the input into a new list of snapshots, so later changes to the caller's list do
        // not affect it. An empty input gives an empty list.
        this.annotations = new ArrayList<>(annotations.size());
        for (Annotation annotation : annotations) {
            this.annotations.add(new AnnotationState(annotation));
        }
    }

    public AnnotationToolState(Parcel parcel) {
        final String toolName = parcel.readString();
        // Enum valueOf throws IllegalArgumentException for a name that matches no AnnotationTool
        // constant.
        tool = toolName == null ? null : AnnotationTool.valueOf(toolName);
        annotations = parcel.createTypedArrayList(AnnotationState.CREATOR);
        formElement = parcel.readParcelable(AnnotationState.class.getClassLoader());
        textSelection = parcel.readParcelable(TextSelection.class.getClassLoader());
    }

    public static final Creator<AnnotationToolState> CREATOR = new Creator<AnnotationToolState>() {
        @Override
        public AnnotationToolState createFromParcel(Parcel in) {
            return new AnnotationToolState(in);
        }

        @Override
        public AnnotationToolState[] newArray(int size) {
            return new AnnotationToolState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the enum constant name, which valueOf in the Parcel constructor turns back into
        // the constant.
        dest.writeString(tool == null ? null : tool.name());
        dest.writeTypedList(annotations);
        dest.writeParcelable(formElement, flags);
        dest.writeParcelable(textSelection, flags);
    }
}
