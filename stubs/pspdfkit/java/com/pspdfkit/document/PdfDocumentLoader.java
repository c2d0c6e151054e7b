// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document;

import android.content.Context;

import com.pspdfkit.framework.InternalDocument;

import java.util.List;

import io.reactivex.Single;

/** Opens documents; without a PDF engine nothing can be opened, so the single fails. */
public final class PdfDocumentLoader {
    private PdfDocumentLoader() { }

    public static Single<InternalDocument> openDocumentsAsync(Context context, List<DocumentSource> sources) {
        return Single.error(new UnsupportedOperationException("No PDF engine in the stand-in"));
    }
}
