// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.configuration.activity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.sharing.ShareFeatures;

import java.util.EnumSet;

/**
 * The PdfActivity's settings. Defaults: search and thumbnail grid shown; outline, annotation and
 * bookmark lists, settings and the viewer's own document sharing off.
 */
public class PdfActivityConfiguration implements Parcelable {
    private final PdfConfiguration configuration;
    private final boolean searchEnabled;
    private final boolean thumbnailGridEnabled;
    private final int page;

    PdfActivityConfiguration(Builder builder) {
        // The inner configuration always has no share features and ignores the builder, unlike the
        // SDK's builder, which can set them.
        this.configuration = new PdfConfiguration(EnumSet.noneOf(ShareFeatures.class));
        this.searchEnabled = builder.searchEnabled;
        this.thumbnailGridEnabled = builder.thumbnailGridEnabled;
        this.page = builder.page;
    }

    public PdfConfiguration getConfiguration() { return configuration; }
    public boolean isSearchEnabled() { return searchEnabled; }
    public boolean isThumbnailGridEnabled() { return thumbnailGridEnabled; }
    /**
     * Fixed false in this stub, unlike the SDK, where these are builder settings; here they can
     * never be turned on.
     */
    public boolean isOutlineEnabled() { return false; }
    public boolean isAnnotationListEnabled() { return false; }
    public boolean isBookmarkListEnabled() { return false; }
    public boolean isSettingsItemEnabled() { return false; }
    public int getPage() { return page; }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(searchEnabled ? 1 : 0);
        dest.writeInt(thumbnailGridEnabled ? 1 : 0);
        dest.writeInt(page);
    }

    public static final Creator<PdfActivityConfiguration> CREATOR = new Creator<PdfActivityConfiguration>() {
        @Override public PdfActivityConfiguration createFromParcel(Parcel in) {
            Builder builder = new Builder((Context) null);
            builder.searchEnabled = in.readInt() == 1;
            builder.thumbnailGridEnabled = in.readInt() == 1;
            builder.page = in.readInt();
            return builder.build();
        }

        @Override public PdfActivityConfiguration[] newArray(int size) { return new PdfActivityConfiguration[size]; }
    };

    public static class Builder {
        boolean searchEnabled = true;
        boolean thumbnailGridEnabled = true;
        int page;

        public Builder(Context context) { }

        public Builder(PdfActivityConfiguration configuration) {
            this.searchEnabled = configuration.searchEnabled;
            this.thumbnailGridEnabled = configuration.thumbnailGridEnabled;
            this.page = configuration.page;
        }

        public Builder page(int page) { this.page = page; return this; }

        public PdfActivityConfiguration build() { return new PdfActivityConfiguration(this); }
    }
}
