// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.document.files.EmbeddedFilesProvider;

/** Creates the providers (annotations, bookmarks, forms, files, metadata) of a document. */
public interface ProviderFactory {
    InternalAnnotationProvider createDocumentProvider(InternalDocument document);

    InternalBookmarkProvider createBookmarkProvider(InternalDocument document);

    FormManager2 createFormProvider(InternalDocument document);

    EmbeddedFilesProvider createEmbeddedFilesProvider(InternalDocument document);

    DocumentPdfMetadataImpl createAnnotationProvider(InternalDocument document);

    DocumentXmpMetadataImpl createSearchProvider(InternalDocument document);
}
