/*
 * Wraps a single boolean so it can be put in a Parcel and offered as a CheckableItem whose enabled
 * state is that value. It is written as one byte, 1 or 0, and read back with any non-zero byte
 * counted as true.
 */
package com.pspdfkit.framework;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBoolean implements Parcelable, NoteEditorContract.CheckableItem {

    /**
     * Required by Parcelable; rebuilds instances through the Parcel constructor.
     */
    public static final Creator<ParcelableBoolean> CREATOR = new Creator<ParcelableBoolean>() {
        @Override
        public ParcelableBoolean createFromParcel(Parcel in) {
            return new ParcelableBoolean(in);
        }

        @Override
        public ParcelableBoolean[] newArray(int size) {
            return new ParcelableBoolean[size];
        }
    };

    public final boolean value;

    public ParcelableBoolean(Parcel in) {
        value = in.readByte() != 0;
    }

    public ParcelableBoolean(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean isEnabled() {
        return value;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (value ? 1 : 0));
    }
}
