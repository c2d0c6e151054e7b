// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.sharing;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.files.EmbeddedFile;

/** Sharing of documents, bitmaps and embedded files: without a PDF engine nothing is prepared. */
public final class DocumentSharingManager {
    private DocumentSharingManager() { }

    public static DocumentSharingController shareDocument(FragmentActivity activity, PdfDocument document, ShareAction shareAction, SharingOptions options) {
        return new DefaultDocumentSharingController(activity);
    }

    public static DocumentSharingController shareDocument(FragmentActivity activity, PdfDocument document, ShareTarget shareTarget, SharingOptions options) {
        return new DefaultDocumentSharingController(activity);
    }

    public static void shareBitmap(Bitmap bitmap, DocumentSharingController controller) { }

    public static void shareEmbeddedFile(EmbeddedFile file, DocumentSharingController controller) { }
}
