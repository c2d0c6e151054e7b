// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.os.Parcel;
import android.os.Parcelable;

import com.pspdfkit.annotations.Annotation;

import io.reactivex.Maybe;

/** Identifies an annotation across a configuration change: its page and object number. */
public class AnnotationState implements Parcelable {
    public final int pageIndex;
    public final int objectNumber;

    public AnnotationState(Annotation annotation) {
        this.pageIndex = annotation.getPageIndex();
        this.objectNumber = annotation.getObjectNumber();
    }

    protected AnnotationState(Parcel in) {
        pageIndex = in.readInt();
        objectNumber = in.readInt();
    }

    public Maybe<Annotation> findAnnotation(InternalDocument document) {
        return document.getAnnotationProvider().getAnnotationAsync(pageIndex, objectNumber);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageIndex);
        dest.writeInt(objectNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AnnotationState> CREATOR = new Creator<AnnotationState>() {
        @Override
        public AnnotationState createFromParcel(Parcel in) {
            return new AnnotationState(in);
        }

        @Override
        public AnnotationState[] newArray(int size) {
            return new AnnotationState[size];
        }
    };
}
