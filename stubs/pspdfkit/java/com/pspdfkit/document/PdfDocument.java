// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.document.files.EmbeddedFilesProvider;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

/**
 * An opened document as the viewer sees it. The stand-in has no PDF parser: it knows the
 * document's sources and title, reports no pages, outline, embedded files or permissions, and
 * keeps in memory the annotations added to it.
 */
public class PdfDocument {
    private final List<DocumentSource> documentSources;
    private final String title;
    private final AnnotationProvider annotationProvider = new MemoryAnnotationProvider();

    public PdfDocument(List<DocumentSource> documentSources, String title) {
        this.documentSources = documentSources;
        this.title = title;
    }

    public List<DocumentSource> getDocumentSources() { return documentSources; }
    public DocumentSource getDocumentSource() { return documentSources.isEmpty() ? null : documentSources.get(0); }
    public String getTitle() { return title; }
    public int getPageCount() { return 0; }
    /**
     * Any index gives a 0 by 0 size, unlike the SDK, which gives the page's real size.
     */
    public Size getPageSize(int pageIndex) { return new Size(0f, 0f); }
    public List<OutlineElement> getOutline() { return Collections.emptyList(); }
    /**
     * Every permission is denied, unlike the SDK, which answers from the document's permission
     * flags.
     */
    public boolean hasPermission(DocumentPermissions permission) { return false; }
    public EnumSet<DocumentPermissions> getPermissions() { return EnumSet.noneOf(DocumentPermissions.class); }
    public AnnotationProvider getAnnotationProvider() { return annotationProvider; }
    public EmbeddedFilesProvider getEmbeddedFilesProvider() { return (fileName, ignoreFileAnnotations) -> Maybe.empty(); }

    /** Annotations added while the document is open, with their listeners. */
    private static final class MemoryAnnotationProvider implements AnnotationProvider {
        private final List<Annotation> annotations = new CopyOnWriteArrayList<>();
        private final List<OnAnnotationUpdatedListener> listeners = new CopyOnWriteArrayList<>();

        @Override public List<Annotation> getAnnotations(int pageIndex) {
            List<Annotation> result = new ArrayList<>();
            for (Annotation annotation : annotations) {
                if (annotation.getPageIndex() == pageIndex) {
                    result.add(annotation);
                }
            }
            return result;
        }

        @Override public Observable<List<Annotation>> getAnnotationsAsync(int pageIndex) {
            return Observable.fromCallable(() -> getAnnotations(pageIndex));
        }

        /**
         * Only annotations added in memory are searched, so anything stored in the file itself is
         * never found.
         */
        @Override public Maybe<Annotation> getAnnotationAsync(int pageIndex, int objectNumber) {
            for (Annotation annotation : getAnnotations(pageIndex)) {
                if (annotation.getObjectNumber() == objectNumber) {
                    return Maybe.just(annotation);
                }
            }
            return Maybe.empty();
        }

        @Override public Observable<Annotation> getAllAnnotationsOfType(EnumSet<AnnotationType> types, int fromPageIndex, int pageCount) {
            return Observable.fromIterable(annotations).filter(annotation -> types.contains(annotation.getType())
                    && annotation.getPageIndex() >= fromPageIndex && annotation.getPageIndex() < fromPageIndex + pageCount);
        }

        @Override public void addAnnotationToPage(Annotation annotation) {
            annotations.add(annotation);
            for (OnAnnotationUpdatedListener listener : listeners) {
                listener.onAnnotationCreated(annotation);
            }
        }

        @Override public Completable addAnnotationToPageAsync(Annotation annotation) {
            return Completable.fromAction(() -> addAnnotationToPage(annotation));
        }

        @Override public void removeAnnotationFromPage(Annotation annotation) {
            if (annotations.remove(annotation)) {
                for (OnAnnotationUpdatedListener listener : listeners) {
                    listener.onAnnotationRemoved(annotation);
                }
            }
        }

        @Override public void addOnAnnotationUpdatedListener(OnAnnotationUpdatedListener listener) { listeners.add(listener); }

        @Override public void removeOnAnnotationUpdatedListener(OnAnnotationUpdatedListener listener) { listeners.remove(listener); }
    }
}
