// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.signatures;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Signature implements Parcelable {
    private final long id;
    private final String signerIdentifier;

    public Signature(long id, String signerIdentifier) {
        this.id = id;
        this.signerIdentifier = signerIdentifier;
    }

    /** A new ink signature; its id is the creation time. */
    public static Signature create(int inkColor, float lineWidth, List<List<PointF>> lines, String signerIdentifier, BiometricSignatureData biometricData) {
        // Keeps only the signer identifier and ignores the ink color, line width, lines and
        // biometric data, unlike PSPDFKit's Signature, which holds the ink lines.
        return new Signature(System.currentTimeMillis(), signerIdentifier);
    }

    public long getId() { return id; }
    public String getSignerIdentifier() { return signerIdentifier; }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(signerIdentifier);
    }

    public static final Creator<Signature> CREATOR = new Creator<Signature>() {
        @Override public Signature createFromParcel(Parcel in) { return new Signature(in.readLong(), in.readString()); }

        @Override public Signature[] newArray(int size) { return new Signature[size]; }
    };
}
