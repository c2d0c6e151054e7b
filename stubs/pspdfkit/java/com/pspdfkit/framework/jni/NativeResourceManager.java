// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.pspdfkit.framework.NativeDataProvider;
import com.pspdfkit.utils.Size;

import java.util.HashMap;
import java.util.Map;

/** The images and files attached to annotations, kept in memory by the stand-in. */
public class NativeResourceManager {

    /** An image resource's size. */
    public static class ImageInformation {
        public final Size originalSize;
        public final RectF rect;

        public ImageInformation(Size originalSize, RectF rect) {
            this.originalSize = originalSize;
            this.rect = rect;
        }
    }

    /** The outcome of reading an image resource into a bitmap. */
    public static class ResourceResult {
        public final boolean hasError;
        public final String errorString;

        public ResourceResult(boolean hasError, String errorString) {
            this.hasError = hasError;
            this.errorString = errorString;
        }
    }

    public final Map<String, byte[]> resources = new HashMap<>();
    public final Map<Long, String> imageResourceIds = new HashMap<>();
    private int nextId = 1;

    private synchronized String store(NativeDataProvider data) {
        final String id = "resource-" + nextId++;
        resources.put(id, data.readAll());
        return id;
    }

    public synchronized void setImageResource(NativeAnnotation annotation, String resourceId, RectF rect,
                                              NativeImageScaleMode scaleMode, NativeDataProvider data) {
        imageResourceIds.put(annotation.getIdentifier(), store(data));
    }

    public synchronized String findImageResource(NativeAnnotation annotation) {
        return imageResourceIds.get(annotation.getIdentifier());
    }

    public synchronized ImageInformation getImageInformation(NativeAnnotation annotation, String resourceId) {
        final byte[] data = resources.get(resourceId);
        if (data == null) return null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        return new ImageInformation(new Size(options.outWidth, options.outHeight), new RectF(0, 0, options.outWidth, options.outHeight));
    }

    public synchronized ResourceResult getImageResource(NativeAnnotation annotation, String resourceId, Bitmap target) {
        final byte[] data = resources.get(resourceId);
        final Bitmap image = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (image == null) return new ResourceResult(true, "No image resource " + resourceId);
        new Canvas(target).drawBitmap(image, null, new Rect(0, 0, target.getWidth(), target.getHeight()), null);
        return new ResourceResult(false, null);
    }

    public String createFileResource(NativeAnnotation annotation, NativeDataProvider data, NativeFileResourceInformation information) {
        return store(data);
    }
}
