// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.document.files.EmbeddedFile;
import com.pspdfkit.document.files.EmbeddedFilesProvider;

import io.reactivex.Maybe;

/** The files embedded in a document; the stand-in reads none from the file. */
public class EmbeddedFilesProviderImpl implements EmbeddedFilesProvider {
    public final InternalDocument document;

    public EmbeddedFilesProviderImpl(InternalDocument document) {
        this.document = document;
    }

    @Override
    public Maybe<EmbeddedFile> getEmbeddedFileWithFileNameAsync(String fileName, boolean ignoreFileAnnotations) {
        return Maybe.empty();
    }
}
