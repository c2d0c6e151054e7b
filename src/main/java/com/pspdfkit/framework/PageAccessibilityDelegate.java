package com.pspdfkit.framework;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;

import com.pspdfkit.utils.PdfLog;

import java.util.concurrent.locks.Lock;

/**
 * Accessibility delegate that adds the text of a page to populated accessibility events.
 */
public final class PageAccessibilityDelegate extends AccessibilityDelegateCompat {

    // Document to query the page text from.
    @NonNull public final InternalDocument pageTextSource;

    // Page to query the text of.
    public final int pageIndex;

    /**
     * Basic constructor.
     *
     * @param pageTextSource document the page text is read from.
     */
    public PageAccessibilityDelegate(@NonNull final InternalDocument pageTextSource, final int pageIndex) {
        this.pageTextSource = pageTextSource;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onPopulateAccessibilityEvent(final View host, final AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(host, event);

        PdfLog.d("PSPDFKit.Accessibility", "[POPULATE] %s", event.toString());
        final Lock lock = pageTextSource.getDocumentLock();
        // tryLock does not wait. If another thread holds the document lock, the event goes out
        // without page text.
        if (!lock.tryLock()) {
            return;
        }

        try {
            final String pageText = pageTextSource.getPageText(pageIndex);
            // Null or empty page text is not added.
            if (!TextUtils.isEmpty(pageText)) {
                event.getText().add(pageText);
            }

        } finally {
            // Released in finally so a throwing getPageText does not leave the document locked.
            lock.unlock();
        }
    }
}
