/*
 * Wraps the list of document info groups so it can serve as presenter state and travel through a
 * Parcel. writeToParcel writes the groups as a typed list, and the Parcel constructor reads them
 * back with DocumentInfoGroup.CREATOR, so both sides must keep the same order and element type.
 */
package com.pspdfkit.framework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DocumentInfoItemsState implements Parcelable, DocumentInfoContract.DocumentInfoState {

    public List<DocumentInfoGroup> items;

    public DocumentInfoItemsState(final List<DocumentInfoGroup> items) {
        this.items = items;
    }

    @Override
    public final List<DocumentInfoGroup> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(items);
    }

    public static final Parcelable.Creator<DocumentInfoItemsState> CREATOR = new Parcelable.Creator<DocumentInfoItemsState>() {
        @Override
        public DocumentInfoItemsState createFromParcel(final Parcel parcel) {
            return new DocumentInfoItemsState(parcel);
        }

        @Override
        public DocumentInfoItemsState[] newArray(int size) {
            return new DocumentInfoItemsState[size];
        }
    };

    public DocumentInfoItemsState(final Parcel in) {
        // Reads exactly what writeToParcel wrote, and a list written as null comes back as null.
        items = in.createTypedArrayList(DocumentInfoGroup.CREATOR);
    }

}
