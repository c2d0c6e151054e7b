package com.pspdfkit.framework;

import android.content.ClipboardManager;

import com.pspdfkit.annotations.Annotation;

/** Clipboard item that represents any annotation. */
public class ClipboardItem {

    /** Annotation stored in the clipboard item. */
    public Annotation annotation;

    /**
     * Creates an empty item; hasAnnotation returns false until an annotation is set.
     */
    public ClipboardItem() {
        this(null);
    }

    public ClipboardItem(Annotation newAnnotation) {
        this.annotation = newAnnotation;
    }

    public boolean hasAnnotation() {
        return annotation != null;
    }

    public Annotation getAnnotation() {
        return annotation;
    }

    /**
     * Clears stored content of the clipboard.
     *
     * <p>Fully releases resources stored within the clipboard item.
     */
    public void clear() {
        this.annotation = null;
    }

    /** Copies the annotation to the clipboard. */
    public boolean copyToClipboard(final ClipboardManager clipboardManager) {
        // Generic annotations stay in memory only; subclasses override this to put data on the
        // system clipboard.
        return false;
    }
}
