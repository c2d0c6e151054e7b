/*
 * Holds one titled section of document information, with a type constant, an icon resource and a
 * list of entries, and can be passed through a Parcel. The type is stored as its position in
 * GroupType.values() and restored by indexing that array, so the write and read orders must stay
 * in step.
 */
package com.pspdfkit.framework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class DocumentInfoGroup implements Parcelable {
    public static final Creator<com.pspdfkit.framework.DocumentInfoGroup> CREATOR;
    public final int type;
    public List<DocumentInfoItem> entries;
    public int iconRes;
    public String title;

    public static final class GroupType {

        public static final int TYPE_ALERT = 3;
        public static final int TYPE_HIGHLIGHT = 2;
        public static final int TYPE_NORMAL = 1;
        /**
         * Each constant sits at index value minus one, which the parcel code relies on.
         */
        public static final int[] TYPES = new int[]{1, 2, 3};

        public static int[] values() {
            // Cloned so callers cannot alter the shared array.
            return (int[]) TYPES.clone();
        }

        protected GroupType() {
        }
    }

    static {
        CREATOR = new Creator<DocumentInfoGroup>() {
            @Override
            public DocumentInfoGroup createFromParcel(Parcel parcel) {
                return new DocumentInfoGroup(parcel);
            }

            @Override
            public DocumentInfoGroup[] newArray(int i) {
                return new DocumentInfoGroup[i];
            }
        };
    }

    public DocumentInfoGroup(int type, String title, int iconRes, List<DocumentInfoItem> entries) {
        this.type = type;
        this.title = title;
        this.iconRes = iconRes;
        this.entries = entries;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The type is written as its index in GroupType.values(), or -1 when unset.
        parcel.writeInt(this.type == 0 ? -1 : this.type - 1);
        parcel.writeString(this.title);
        parcel.writeInt(this.iconRes);
        parcel.writeTypedList(this.entries);
    }

    public DocumentInfoGroup(Parcel parcel) {
        int readInt = parcel.readInt();
        // Example: TYPE_ALERT (3) is written as 2 and read back as values()[2], which is 3; an
        // unset type 0 is written as -1 and read back as 0.
        this.type =  readInt == -1 ? 0 : GroupType.values()[readInt];
        this.title = parcel.readString();
        this.iconRes = parcel.readInt();
        // Fields are read in the order they were written: type, title, icon, entries.
        this.entries = parcel.createTypedArrayList(DocumentInfoItem.CREATOR);
    }
}
