// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.stamps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.annotations.appearance.AppearanceStreamGenerator;

import io.reactivex.Single;

/** A stamp the picker offers: its title, subtitle, size, colour or bitmap. */
public class StampPickerItem implements Parcelable {
    private final String title;
    private final String subtitle;
    private final float defaultPdfWidth;
    private final float defaultPdfHeight;
    private final Integer textColor;
    private final Bitmap bitmap;
    private final boolean customStamp;

    StampPickerItem(Builder builder) {
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.defaultPdfWidth = builder.width;
        this.defaultPdfHeight = builder.height;
        this.textColor = builder.textColor;
        this.bitmap = builder.bitmap;
        this.customStamp = builder.customStamp;
    }

    /**
     * The context argument is ignored and the title is just the enum constant's name, such as
     * "APPROVED", while the SDK uses the context to give a localized title.
     */
    public static Builder fromPredefinedType(Context context, PredefinedStampType type) {
        Builder builder = new Builder();
        builder.title = type.name();
        builder.customStamp = type == PredefinedStampType.CUSTOM;
        return builder;
    }

    public static Builder fromBitmap(Bitmap bitmap) {
        Builder builder = new Builder();
        builder.bitmap = bitmap;
        builder.width = bitmap.getWidth();
        builder.height = bitmap.getHeight();
        return builder;
    }

    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
    public float getDefaultPdfWidth() { return defaultPdfWidth; }
    public float getDefaultPdfHeight() { return defaultPdfHeight; }
    public Integer getTextColor() { return textColor; }
    public Bitmap getBitmap() { return bitmap; }
    public boolean isCustomStamp() { return customStamp; }
    public AppearanceStreamGenerator getAppearanceStreamGenerator() { return null; }

    /**
     * Only the title, subtitle, size and text colour are used here, so an item built with
     * fromBitmap gives a stamp with a null title and no bitmap, while the SDK makes an image stamp
     * from such an item.
     */
    public StampAnnotation createStampAnnotation(int pageIndex) {
        StampAnnotation annotation = new StampAnnotation(pageIndex, new RectF(0f, defaultPdfHeight, defaultPdfWidth, 0f), title);
        annotation.setSubtitle(subtitle);
        if (textColor != null) {
            annotation.setColor(textColor);
        }
        return annotation;
    }

    /** A copy of this item. */
    public StampPickerItem mutate() {
        Builder builder = new Builder();
        builder.title = title;
        builder.subtitle = subtitle;
        builder.width = defaultPdfWidth;
        builder.height = defaultPdfHeight;
        builder.textColor = textColor;
        builder.bitmap = bitmap;
        builder.customStamp = customStamp;
        return builder.build();
    }

    /** No appearance stream can be rendered without a renderer: the single never emits a bitmap. */
    public Single<Bitmap> renderAppearanceStreamToBitmapAsync(Context context) {
        return Single.error(new UnsupportedOperationException("No PDF renderer in the stand-in"));
    }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeFloat(defaultPdfWidth);
        dest.writeFloat(defaultPdfHeight);
        dest.writeValue(textColor);
        dest.writeInt(customStamp ? 1 : 0);
    }

    public static final Creator<StampPickerItem> CREATOR = new Creator<StampPickerItem>() {
        @Override public StampPickerItem createFromParcel(Parcel in) {
            Builder builder = new Builder();
            builder.title = in.readString();
            builder.subtitle = in.readString();
            builder.width = in.readFloat();
            builder.height = in.readFloat();
            builder.textColor = (Integer) in.readValue(Integer.class.getClassLoader());
            builder.customStamp = in.readInt() == 1;
            return builder.build();
        }

        @Override public StampPickerItem[] newArray(int size) { return new StampPickerItem[size]; }
    };

    public static class Builder {
        String title;
        String subtitle;
        float width = 200f;
        float height = 70f;
        Integer textColor;
        Bitmap bitmap;
        boolean customStamp;

        public Builder withTitle(String title) { this.title = title; return this; }
        public Builder withSubtitle(String subtitle) { this.subtitle = subtitle; return this; }
        public Builder withSize(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder withTextColor(int textColor) { this.textColor = textColor; return this; }
        public StampPickerItem build() { return new StampPickerItem(this); }
    }
}
