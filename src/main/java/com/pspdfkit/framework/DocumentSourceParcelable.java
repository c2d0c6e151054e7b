/*
 * Wraps a DocumentSource so it can be written into a Parcel, and converts lists of sources to
 * parcelable arrays and back. The wrapping constructor rejects any source whose data provider is
 * neither null nor Parcelable, so the Parcelable cast in writeToParcel holds. writeToParcel and
 * the Parcel constructor must handle the same six values in the same order, or the rebuilt source
 * gets shifted fields.
 */
package com.pspdfkit.framework;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.providers.DataProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A helper class for when we need to write a {@link DocumentSource} instance into a {@link Parcel}.
 */
public class DocumentSourceParcelable implements Parcelable {

    public final DocumentSource documentSource;

    /**
     * The first source whose provider is not Parcelable makes the constructor throw, and the
     * conversion stops there.
     */
    public static DocumentSourceParcelable[] toParcelables(List<DocumentSource> documentSources) {
        final DocumentSourceParcelable[] parcelables = new DocumentSourceParcelable[documentSources.size()];
        for (int i = 0; i < documentSources.size(); i++) {
            parcelables[i] = new DocumentSourceParcelable(documentSources.get(i));
        }
        return parcelables;
    }

    @NonNull
    public static List<DocumentSource> fromParcelables(@Nullable Parcelable[] parcelables) {
        if (parcelables == null) {
            return Collections.emptyList();
        } else {
            List<DocumentSource> documentSources = new ArrayList<>(parcelables.length);
            for (Parcelable parcelable : parcelables) {
                // Every element must be a DocumentSourceParcelable, or the cast throws
                // ClassCastException. An empty array gives an empty list.
                documentSources.add(((DocumentSourceParcelable) parcelable).documentSource);
            }
            return documentSources;
        }
    }

    /**
     * If {@link DocumentSource}'s {@link DataProvider} is missing or of type {@link Parcelable}, it can be written to parcel.
     */
    public static boolean isParcelable(@NonNull DocumentSource documentSource) {
        return documentSource.getDataProvider() == null || documentSource.getDataProvider() instanceof Parcelable;
    }

    public DocumentSourceParcelable(@NonNull DocumentSource documentSource) {
        Preconditions.requireNotNull(documentSource, "documentSource may not be null");

        if (!isParcelable(documentSource)) {
            throw new IllegalArgumentException("The DataProvider must implement Parcelable when writing DocumentSource to Parcel.");
        }

        this.documentSource = documentSource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(documentSource.getFileUri(), flags);
        // A null provider is written as a null parcelable, and readParcelable returns null for it
        // on the reading side.
        dest.writeParcelable((Parcelable) documentSource.getDataProvider(), flags);
        dest.writeString(documentSource.getContentSignature());
        dest.writeString(documentSource.getPassword());
        dest.writeSerializable(documentSource.getCheckpointFile());
        // The flag is encoded as one byte, 1 or 0; on reading, any non-zero byte means true.
        dest.writeByte(documentSource.isCheckpointAlreadyCreated() ? (byte) 1 : (byte) 0);
    }

    public DocumentSourceParcelable(Parcel in) {
        final Uri fileUri = in.readParcelable(Uri.class.getClassLoader());
        // The read uses DataProvider's class loader to resolve the concrete provider class that
        // was written.
        final DataProvider dataProvider = in.readParcelable(DataProvider.class.getClassLoader());
        final String contentSignature = in.readString();
        final String password = in.readString();
        final File checkpointFile = (File) in.readSerializable();
        final boolean isCheckpointAlreadyCreated = in.readByte() != 0;
        // The content signature is read before the password, matching the write order, but the
        // DocumentSource constructor takes password before contentSignature.
        documentSource = new DocumentSource(fileUri, dataProvider, password, contentSignature, checkpointFile, isCheckpointAlreadyCreated);
    }

    public static final Creator<DocumentSourceParcelable> CREATOR = new Creator<DocumentSourceParcelable>() {
        @Override
        public DocumentSourceParcelable createFromParcel(Parcel source) {
            return new DocumentSourceParcelable(source);
        }

        @Override
        public DocumentSourceParcelable[] newArray(int size) {
            return new DocumentSourceParcelable[size];
        }
    };
}
