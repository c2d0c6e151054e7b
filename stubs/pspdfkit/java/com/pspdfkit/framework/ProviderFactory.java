// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.document.files.EmbeddedFilesProvider;

public interface ProviderFactory {
    DocumentPdfMetadataImpl createAnnotationProvider(InternalDocument p0);
    InternalBookmarkProvider createBookmarkProvider(InternalDocument p0);
    InternalAnnotationProvider createDocumentProvider(InternalDocument p0);
    EmbeddedFilesProvider createEmbeddedFilesProvider(InternalDocument p0);
    FormManager2 createFormProvider(InternalDocument p0);
    DocumentXmpMetadataImpl createSearchProvider(InternalDocument p0);
}
