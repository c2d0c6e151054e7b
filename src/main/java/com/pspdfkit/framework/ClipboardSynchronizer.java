package com.pspdfkit.framework;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.pspdfkit.PSPDFKit;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.FreeTextAnnotation;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.configuration.policy.ApplicationPolicy;
import com.pspdfkit.exceptions.PSPDFKitNotInitializedException;

import java.util.Date;
import java.util.Objects;

/** Synchronizes annotation data with the Android's system clipboard, so that it can be shared between apps. */
public final class ClipboardSynchronizer implements ClipboardManager.OnPrimaryClipChangedListener {

    /**
     * Creator passed to the last copyAnnotation call; reset to null once a clip from another app
     * replaces the current item.
     */
    public String creator;
    public ClipboardManager clipboardManager;
    public ClipboardItem currentItem;

    public ClipboardSynchronizer() {
        // Only schedules the background lookup, which also registers this object as clip listener
        // once the manager is available.
        obtainClipboardManager();
    }

    /** @return True, if the given annotation type is supported by this synchronizer. */
    public static boolean isCopyable(Annotation annotation) {
        // Only these types may be copied; any other type is reported as not copyable.
        return annotation.getType() == AnnotationType.INK
                || annotation.getType() == AnnotationType.FREETEXT
                || annotation.getType() == AnnotationType.NOTE
                || annotation.getType() == AnnotationType.STAMP
                || annotation.getType() == AnnotationType.CIRCLE
                || annotation.getType() == AnnotationType.LINE
                || annotation.getType() == AnnotationType.POLYGON
                || annotation.getType() == AnnotationType.POLYLINE
                || annotation.getType() == AnnotationType.SQUARE;
    }

    /**
     * Copies the given annotation to the clipboard and returns true, if this operation
     * was successful.
     */
    public final synchronized boolean copyAnnotation(Annotation annotation, String creator) {
        // The clipboard holds its own copy, so later edits to the source annotation do not change
        // it. A null copy means the current item is left untouched.
        Annotation copiedAnnotation = annotation.getInternal().getCopy();
        if (copiedAnnotation == null) {
            return false;
        }

        // Releases the previous item's resources, such as a cached stamp image file, before it is
        // replaced.
        if (currentItem != null) {
            currentItem.clear();
        }

        if (copiedAnnotation.isAttached()) {
            throw new IllegalStateException("Annotation must be detached from document before it can be added to clipboard!");
        }

        // Create specialized clipboard items for free text and stamp annotations.
        if (copiedAnnotation instanceof FreeTextAnnotation) {
            currentItem = new FreeTextClipboardItem((FreeTextAnnotation) copiedAnnotation);
        } else if (copiedAnnotation instanceof StampAnnotation) {
            currentItem = new StampClipboardItem((StampAnnotation) copiedAnnotation);
        } else {
            currentItem = new ClipboardItem(copiedAnnotation);
        }

        this.creator = creator;
        // If system clipboard integration is allowed, store the item on it so that other applications
        // can use it through copy/paste.
        if (isCopyPasteAllowed()) {
            // Can be null until the background lookup finishes; the item is then kept in memory
            // only and not shared with the system clipboard.
            ClipboardManager clipboard = obtainClipboardManager();
            if (clipboard != null) {
                currentItem.copyToClipboard(clipboard);
            }
        }

        return true;
    }

    /** @return True, if there is something on the clipboard. */
    public final synchronized boolean hasContent() {
        return currentItem != null && currentItem.hasAnnotation();
    }

    /** @return The copy of the annotation that's on the clipboard. */
    public final synchronized Annotation pasteAnnotation(String creator) {
        if (currentItem != null) {
            Annotation annotation = currentItem.getAnnotation();
            if (annotation != null) {
                // Every paste returns a fresh copy, so pasting twice gives two independent
                // annotations stamped with the pasting creator and the current date.
                Annotation copiedAnnotation = annotation.getInternal().getCopy();
                if (copiedAnnotation != null) {
                    copiedAnnotation.setModifiedDate(new Date());
                    copiedAnnotation.setCreator(creator);
                    return copiedAnnotation;
                }
            }
        }
        return null;
    }

    @Override
    public final synchronized void onPrimaryClipChanged() {
        // The event is ignored if the SDK is not initialized when it arrives.
        try {
            // Respects the policy for incoming clips as well as outgoing ones.
            if (!PSPDFKit.isInitialized() || !isCopyPasteAllowed()) {
                return;
            }

            final ClipboardManager clipboard = obtainClipboardManager();
            if (clipboard == null || !clipboard.hasPrimaryClip()) {
                return;
            }

            final ClipData newData = clipboard.getPrimaryClip();

            // Construct possible clipboard item which we'll then check against the current item.
            ClipboardItem possibleItem = currentItem;
            // Only the first item of the clip is considered.
            if (newData.getDescription().hasMimeType("image/*")) {
                final Uri uri = newData.getItemAt(0).getUri();
                if (uri != null) {
                    // Reuse the existing clipboard item if it already holds this image.
                    if (!(possibleItem instanceof StampClipboardItem) || !uri.equals(((StampClipboardItem) possibleItem).imageUri)) {
                        possibleItem = new StampClipboardItem(uri);
                    }
                } else {
                    possibleItem = null;
                }
            } else if (newData.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                CharSequence sequence = newData.getItemAt(0).getText();
                if (!TextUtils.isEmpty(sequence)) {
                    // Updates the current item in place; it stays equal to itself below, so the
                    // creator is kept.
                    if (possibleItem instanceof FreeTextClipboardItem) {
                        // Update the text of the existing free text item.
                        ClipboardItem freeTextItem = possibleItem;
                        String text = sequence.toString();
                        Annotation annotation = freeTextItem.getAnnotation();
                        if (annotation instanceof FreeTextAnnotation) {
                            annotation.setContents(text);
                        } else {
                            freeTextItem.annotation = FreeTextClipboardItem.createAnnotation(text);
                        }
                    } else {
                        possibleItem = new FreeTextClipboardItem(sequence.toString());
                    }
                } else {
                    possibleItem = null;
                }
            } else {
                possibleItem = null;
            }

            // Check if there's a suitable item we can use.
            if (possibleItem != null && !Objects.equals(currentItem, possibleItem)) {
                // Store the new clipboard item and reset the creator field.
                currentItem = possibleItem;
                creator = null;
            }
        } catch (PSPDFKitNotInitializedException ignored) {
        }
    }

    /**
     * Returns the system ClipboardManager. If it has not been obtained yet, it is requested
     * on a background executor and null is returned.
     */
    private synchronized ClipboardManager obtainClipboardManager() {
        // The first call schedules the lookup and returns null; later calls return the manager
        // once it has been set.
        if (clipboardManager == null) {
            AnalyticsTracker.getThreadPool().execute(new Runnable() {
                @Override
                public final void run() {
                    synchronized (ClipboardSynchronizer.this) {
                        if (clipboardManager != null) {
                            return;
                        }
                        final Context uiContext = AnalyticsTracker.getContext();
                        if (uiContext == null) {
                            return;
                        }
                        final ClipboardManager clipboard = (ClipboardManager)uiContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboard == null) {
                            return;
                        }
                        clipboardManager = clipboard;
                    }
                    // Reads the clip already present so the in-memory item matches the system
                    // clipboard from the start.
                    clipboardManager.addPrimaryClipChangedListener(ClipboardSynchronizer.this);
                    // Ensure that our in-memory clipboard is up-to-date.
                    onPrimaryClipChanged();
                }
            });
        }
        return clipboardManager;
    }

    /**
     * Governs only system clipboard integration; in-memory copy and paste work either way.
     */
    public static boolean isCopyPasteAllowed() {
        return PSPDFKit.getApplicationPolicy().hasPermissionForEvent(ApplicationPolicy.PolicyEvent.ANNOTATION_COPY_PASTE_SYSTEM_INTEGRATION);
    }
}
