// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.sharing;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.files.EmbeddedFile;

/**
 * Shares documents. Without a PDF engine nothing is processed (flattened, redacted): the
 * document's own file is handed to the sharing controller as it is. Bitmaps and embedded files
 * are not shared.
 */
public final class DocumentSharingManager {
    private DocumentSharingManager() { }

    public static DocumentSharingController shareDocument(FragmentActivity activity, PdfDocument document, ShareAction shareAction, SharingOptions options) {
        DefaultDocumentSharingController controller = new DefaultDocumentSharingController(activity);
        shareDocument(controller, document, options);
        return controller;
    }

    public static DocumentSharingController shareDocument(FragmentActivity activity, PdfDocument document, ShareTarget shareTarget, SharingOptions options) {
        DefaultDocumentSharingController controller = new DefaultDocumentSharingController(activity);
        shareDocument(controller, document, options);
        return controller;
    }

    public static void shareDocument(DocumentSharingController controller, PdfDocument document, SharingOptions options) {
        DocumentSource source = document.getDocumentSource();
        Uri fileUri = source != null ? source.getFileUri() : null;
        if (fileUri != null && controller instanceof DefaultDocumentSharingController) {
            ((DefaultDocumentSharingController) controller).onDocumentPrepared(fileUri);
        }
    }

    public static void shareBitmap(Bitmap bitmap, DocumentSharingController controller) { }

    public static void shareEmbeddedFile(EmbeddedFile file, DocumentSharingController controller) { }
}
