package com.pspdfkit.framework;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.MediaAnnotation;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.MediaOptions;
import com.pspdfkit.annotations.actions.UriAction;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.media.MediaLinkUtils;
import com.pspdfkit.media.MediaUri;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Prepares the needed environment to play back an {@link com.pspdfkit.annotations.Annotation}
 * which might be of {@link com.pspdfkit.annotations.LinkAnnotation} or
 * {@link com.pspdfkit.annotations.MediaAnnotation} type.
 */
public final class MediaContentHandler {
    /** The annotation this handler manages. */
    public final Annotation annotation;

    /**
     * The content mode of this handler, either {@link MediaContentHandler.MediaContentMode#media}
     * or {@link MediaContentHandler.MediaContentMode#link}
     */
    public final int mode;

    /** True if the media should automatically be played after it is loaded. */
    public final boolean autoPlay;

    /** True if native controls should be shown while playing. */
    public final boolean controlsEnabled;

    /** The offset to start playing the audio or video in milliseconds. */
    public final int startOffsetMs;

    /** Uri of the prepared media file, which may be a temporary file that has to be deleted. */
    public final AtomicReference<Uri> pendingUri = new AtomicReference<>(null);

    /** True if the media file still has to be deleted once it is available. */
    public final AtomicBoolean needsDelete = new AtomicBoolean(false);

    /** Flag indicating if the Uri handler has been prepared. */
    public boolean prepared = false;

    /**
     * Media content mode can either be {@link #media} or {@link #link}.
     * {@link #media} is for handling annotations of type {@link com.pspdfkit.annotations.MediaAnnotation}
     * and {@link #link} is for handling annotations of type {@link com.pspdfkit.annotations.LinkAnnotation}
     * with an {@link com.pspdfkit.annotations.actions.UriAction} directed at a PDF media link.
     */
    @IntDef({MediaContentMode.media, MediaContentMode.link})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaContentMode {
        // SOURCE retention means these values are only checked at build time; at runtime mode is a
        // plain int.
        int media = 1;
        int link = 2;
    }

    /**
     * Attempts to create a {@link MediaContentHandler} based on the annotation. Will return null
     * if it isn't recognised as a annotation media content handler.
     */
    @Nullable
    public static MediaContentHandler create(final Annotation annotation) {
        // Media annotations take autoplay and controls from their media options and always start
        // at offset 0.
        if (annotation instanceof MediaAnnotation) {
            EnumSet<MediaOptions> options = ((MediaAnnotation) annotation).getMediaOptions();
            boolean autoPlay = options.contains(MediaOptions.AUTO_PLAY);
            boolean controls = options.contains(MediaOptions.CONTROLS_ENABLED);
            return new MediaContentHandler(annotation, MediaContentMode.media, autoPlay, controls, 0);
        }

        if (annotation instanceof LinkAnnotation) {
            final MediaUri mediaUri = getMediaUri((LinkAnnotation) annotation);
            if (mediaUri != null) {
                final MediaLinkUtils.VideoSettings settings = mediaUri.getVideoSettingsFromOptions();
                // Link media always shows controls. The offset is multiplied by 1000 into
                // startOffsetMs, so 5 becomes 5000.
                return new MediaContentHandler(annotation, MediaContentMode.link, settings.autoplay, true, settings.offset * 1000);
            }
        }

        // Any other annotation, or a link that isn't a media URI, gets no handler.
        return null;
    }

    /**
     * Returns null unless the link's action is a UriAction whose non-null URI parses as
     * MediaUri.UriType.MEDIA.
     */
    public static MediaUri getMediaUri(final LinkAnnotation annotation) {
        final Action linkAction = annotation.getAction();
        if (linkAction instanceof UriAction) {
            final String linkUri = ((UriAction) linkAction).getUri();
            if (linkUri != null) {
                final MediaUri mediaUri = MediaUri.parse(linkUri);
                if (mediaUri.getType() == MediaUri.UriType.MEDIA) {
                    return mediaUri;
                }
            }
        }
        return null;
    }

    public MediaContentHandler(Annotation annotation, @MediaContentMode int mode, boolean autoPlay, boolean controlsEnabled, int startOffsetMs) {
        this.annotation = annotation;
        this.mode = mode;
        this.autoPlay = autoPlay;
        this.controlsEnabled = controlsEnabled;
        this.startOffsetMs = startOffsetMs;
    }

    /**
     * Resolves the file Uri of the media asynchronously.
     */
    public Single<Uri> prepareFileUri(final Context context, final PdfDocument document) {
        // Runs on the io scheduler. The resolved Uri is recorded in pendingUri so cleanup can find
        // it, and a cleanup requested before resolution finished is carried out once the Single
        // terminates.
        return Single.just(annotation)
                .map(annotation -> {
                    if (annotation instanceof MediaAnnotation) {
                        return ((MediaAnnotation) annotation).getFileUri(context, document);
                    }
                    final MediaUri opt = getMediaUri((LinkAnnotation) annotation);
                    // A link whose target isn't a media URI resolves to Uri.EMPTY instead of an
                    // error.
                    return opt != null ? opt.getFileUri(context) : Uri.EMPTY;
                })
                .doOnSuccess(pendingUri::set)
                .doAfterTerminate(() -> cleanupIfNeeded())
                .subscribeOn(Schedulers.io());
    }

    private void cleanupIfNeeded() throws Exception {
        if (needsDelete.get()) {
            cleanup();
        }
    }

    /**
     * May be called before prepareFileUri has finished. In that case needsDelete defers the
     * deletion to cleanupIfNeeded.
     */
    public void cleanup() {
        // Link media needs no cleanup.
        if (mode == MediaContentMode.link) {
            // Files resolved in link mode are never deleted here.
            return;
        }

        // The file isn't available yet, delete it once it is.
        Uri uri = pendingUri.get();
        if (uri == null) {
            needsDelete.set(true);
            return;
        }

        File videoFile = new File(uri.getPath());
        // A missing path or a non-regular file is left alone, and needsDelete is not changed.
        if (!videoFile.isFile()) {
            return;
        }

        PdfLog.d("PSPDFKit.MediaContent", "Deleting temporary media file for annotation: " + annotation);
        // A failed delete leaves needsDelete set, so a later cleanupIfNeeded tries again; a
        // successful delete clears it.
        needsDelete.set(!videoFile.delete());
    }
}
