/*
 * Holds a stamp clipboard item that can start from either an annotation or an image uri. From a
 * uri, getAnnotation decodes the image into a stamp and caches it. From an annotation,
 * copyToClipboard exports the stamp's bitmap on a background scheduler, records the resulting uri
 * and sets it as an image clip on the system clipboard. pendingSubscription tracks that export,
 * and clear cancels it and deletes the exported file. Equality depends only on the uri.
 */
package com.pspdfkit.framework;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.annotations.stamps.StampPickerItem;
import com.pspdfkit.document.sharing.DocumentSharingProvider;
import com.pspdfkit.document.sharing.DocumentSharingProviderProcessor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Objects;

/** Clipboard item that represents a stamp annotation. */
public final class StampClipboardItem extends ClipboardItem {

    /**
     * Holds the in-flight bitmap export, which is replaced each time a copy starts a new one.
     */
    public Disposable pendingSubscription;
    /** Uri of the stamp image; the file behind it is deleted when the clipboard is cleared. */
    public Uri imageUri;

    /**
     * The annotation stays null here, and getAnnotation builds it on demand.
     */
    public StampClipboardItem(Uri uri) {
        this.imageUri = uri;
    }

    public StampClipboardItem(StampAnnotation annotation) {
        this.annotation = annotation;
    }

    @Override
    public Annotation getAnnotation() {
        // An annotation that was passed in or already decoded is returned before any decoding, so
        // the uri is decoded once at most.
        Annotation annotation = super.getAnnotation();
        if (annotation != null) {
            return annotation;
        }

        if (imageUri != null) {
            final Context context = AnalyticsTracker.getContext();
            if (context == null) {
                // Without a context the uri cannot be opened, so null is returned and a later call
                // tries again.
                return null;
            }

            try {
                final InputStream inputStream = context.getContentResolver().openInputStream(imageUri);
                final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                // An image that cannot be decoded leaves the annotation null, and a missing file
                // is swallowed the same way.
                if (bitmap != null) {
                    // build item
                    annotation = StampPickerItem.fromBitmap(bitmap).build().createStampAnnotation(0);
                    this.annotation = annotation;
                }
            } catch (final FileNotFoundException ignored) {
            }
        }
        return annotation;
    }

    @Override
    public boolean hasAnnotation() {
        // This is also true for a uri that has not been decoded, so it can report content while
        // getAnnotation later returns null.
        return super.hasAnnotation() || imageUri != null;
    }

    @Override
    public boolean copyToClipboard(final ClipboardManager clipboardManager) {
        final Annotation annotation = getAnnotation();
        // For an item built from a uri, this call also triggers decoding.
        if (!(annotation instanceof StampAnnotation)) {
            // This clipboard item can only be used to copy StampAnnotations.
            return false;
        }

        // An image that already has a uri is put on the clipboard at once, with no export.
        if (imageUri != null) {
            cancelPending();
            setClipboardImage(clipboardManager, annotation, imageUri);
            return true;
        }

        final Context uiContext = AnalyticsTracker.getContext();
        if (uiContext == null) {
            return false;
        }

        final Bitmap stampBitmap = ((StampAnnotation) annotation).getBitmap();
        if (stampBitmap == null) {
            return false;
        }

        // Cancelling first means only the newest export can reach copyImageUri.
        cancelPending();

        // Prepare the data in the background so we don't block the UI thread on large data.
        pendingSubscription = DocumentSharingProviderProcessor.prepareBitmapForSharing(uiContext, stampBitmap)
                .subscribeOn(AnalyticsTracker.getThreadPool().getScheduler(10))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(f -> copyImageUri(clipboardManager, annotation, f), throwable -> {
                    // The stamp could not be prepared for sharing, so nothing is copied.
                });

        // Returns true once the export has started, before the clip is set. An export error is
        // dropped and leaves the system clipboard unchanged.
        return true;
    }

    /**
     * Runs on the main thread when the export finishes, and stores the uri so that clear can
     * delete the file later.
     */
    private void copyImageUri(final ClipboardManager clipboardManager, final Annotation annotation, final Uri uri) throws Exception {
        // Remember any files we might need to clear later.
        this.imageUri = uri;
        setClipboardImage(clipboardManager, annotation, uri);
    }

    public static void setClipboardImage(final ClipboardManager clipboardManager, final Annotation annotation, final Uri imageUri) {
        // The clip is labelled with the annotation's name and declares one JPEG item that points
        // at the uri.
        clipboardManager.setPrimaryClip(new ClipData(annotation.getName(), new String[] {"image/jpeg"}, new ClipData.Item(imageUri)));
    }

    @Override
    public void clear() {
        // super.clear drops the annotation, and the uri is released below, so hasAnnotation
        // becomes false.
        super.clear();
        // Cancel any ongoing operation.
        cancelPending();

        // Remove the cached file if any is cached.
        if (imageUri != null) {
            final Context uiContext = AnalyticsTracker.getContext();
            if (uiContext != null) {
                DocumentSharingProvider.deleteFile(uiContext, imageUri);
            }
            imageUri = null;
        }
    }

    private void cancelPending() {
        // Called before each new copy and on clear, so a stale export cannot later overwrite
        // imageUri or the clip.
        pendingSubscription = DisposableUtilsKt.disposeAndRun(pendingSubscription, null);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StampClipboardItem)) {
            return false;
        }
        final StampClipboardItem that = (StampClipboardItem) o;
        // Only the uri is compared, so two items whose uri is still null are equal whatever
        // annotations they hold.
        return Objects.equals(imageUri, that.imageUri);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so the two stay consistent.
        return Objects.hash(imageUri);
    }
}
