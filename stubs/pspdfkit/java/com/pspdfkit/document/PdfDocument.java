// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document;

import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.document.files.EmbeddedFilesProvider;
import com.pspdfkit.utils.Size;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import io.reactivex.Maybe;

/**
 * An opened document as the viewer sees it. The stand-in has no PDF parser: it knows the
 * document's source and title, and reports no pages, outline, annotations or permissions.
 */
public class PdfDocument {
    private final List<DocumentSource> documentSources;
    private final String title;

    public PdfDocument(List<DocumentSource> documentSources, String title) {
        this.documentSources = documentSources;
        this.title = title;
    }

    public List<DocumentSource> getDocumentSources() { return documentSources; }
    public DocumentSource getDocumentSource() { return documentSources.isEmpty() ? null : documentSources.get(0); }
    public String getTitle() { return title; }
    public int getPageCount() { return 0; }
    public Size getPageSize(int pageIndex) { return new Size(0f, 0f); }
    public List<OutlineElement> getOutline() { return Collections.emptyList(); }
    public boolean hasPermission(DocumentPermissions permission) { return false; }
    public EnumSet<DocumentPermissions> getPermissions() { return EnumSet.noneOf(DocumentPermissions.class); }
    public AnnotationProvider getAnnotationProvider() { return null; }
    public EmbeddedFilesProvider getEmbeddedFilesProvider() { return (fileName, ignoreFileAnnotations) -> Maybe.empty(); }
}
