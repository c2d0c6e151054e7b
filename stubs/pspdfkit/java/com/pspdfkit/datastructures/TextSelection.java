// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.datastructures;

import android.os.Parcel;
import android.os.Parcelable;

/** A selected text range on one page. */
public class TextSelection implements Parcelable {
    public final int pageIndex;
    public final String text;

    public TextSelection(int pageIndex, String text) {
        this.pageIndex = pageIndex;
        this.text = text;
    }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageIndex);
        dest.writeString(text);
    }

    public static final Creator<TextSelection> CREATOR = new Creator<TextSelection>() {
        @Override public TextSelection createFromParcel(Parcel in) { return new TextSelection(in.readInt(), in.readString()); }

        @Override public TextSelection[] newArray(int size) { return new TextSelection[size]; }
    };
}
