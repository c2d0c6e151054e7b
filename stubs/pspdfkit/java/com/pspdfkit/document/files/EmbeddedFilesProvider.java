// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.files;

import io.reactivex.Maybe;

public interface EmbeddedFilesProvider {
    Maybe<EmbeddedFile> getEmbeddedFileWithFileNameAsync(String fileName, boolean ignoreFileAnnotations);
}
