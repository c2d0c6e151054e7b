/*
 * Builds the helper objects tied to one internal document, with each method taking the document
 * and returning an object bound to it; the factory keeps no state between calls, so the methods
 * can be called in any order.
 */
package com.pspdfkit.framework;

import com.pspdfkit.bookmarks.BookmarkProviderFactory;
import com.pspdfkit.document.files.EmbeddedFilesProvider;
import com.pspdfkit.forms.FormProviderFactory;
import com.pspdfkit.framework.utilities.KeepAllowObfuscation;

/**
 * Creates the providers that back an internal document.
 */
@KeepAllowObfuscation
public class DocumentProviderFactory implements ProviderFactory {
    /**
     * Returns an annotation provider, created as a DefaultDocumentProvider over the given
     * document.
     */
    @Override
    public InternalAnnotationProvider createDocumentProvider(InternalDocument document) {
        return new DefaultDocumentProvider(document);
    }

    @Override
    public InternalBookmarkProvider createBookmarkProvider(InternalDocument document) {
        return BookmarkProviderFactory.fromInternalDocument(document);
    }

    @Override
    public FormManager2 createFormProvider(InternalDocument document) {
        return FormProviderFactory.createFromInternalDocument(document);
    }

    @Override
    public EmbeddedFilesProvider createEmbeddedFilesProvider(InternalDocument document) {
        return new EmbeddedFilesProviderImpl(document);
    }

    /**
     * Returns the document's PDF metadata object; the true flag goes straight to its constructor.
     */
    @Override
    public DocumentPdfMetadataImpl createAnnotationProvider(InternalDocument document) {
        return new DocumentPdfMetadataImpl(document, true);
    }

    /**
     * Returns the document's XMP metadata object.
     */
    @Override
    public DocumentXmpMetadataImpl createSearchProvider(InternalDocument document) {
        return new DocumentXmpMetadataImpl(document);
    }
}
