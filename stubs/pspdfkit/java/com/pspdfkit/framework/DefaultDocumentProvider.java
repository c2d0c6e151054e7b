// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.graphics.RectF;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.appearance.AppearanceStreamGenerator;
import com.pspdfkit.annotations.note.AnnotationReviewSummary;
import com.pspdfkit.annotations.note.AnnotationStateChange;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.jni.NativeAnnotationManager;
import com.pspdfkit.framework.jni.NativeResourceManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The annotations of a document. The stand-in reads none from the file (there is no PDF parser):
 * it keeps the annotations added while the document is open, in memory.
 */
public class DefaultDocumentProvider implements InternalAnnotationProvider {
    public final InternalDocument document;
    public final List<Annotation> annotations = new ArrayList<>();
    public final ListenerList<OnAnnotationUpdatedListener> listeners = new ListenerList<>();
    public final ListenerList<AppearanceStreamGenerator> generators = new ListenerList<>();
    public final NativeAnnotationManager nativeAnnotationManager = new NativeAnnotationManager();
    public final NativeResourceManager nativeResourceManager = new NativeResourceManager();
    public boolean modified;

    public DefaultDocumentProvider(InternalDocument document) {
        this.document = document;
    }

    @Override
    public void addAppearanceStreamGenerator(AppearanceStreamGenerator generator) {
        generators.add(generator);
    }

    @Override
    public void addAppearanceStreamGenerator(AppearanceStreamGenerator generator, boolean asHighPriorityGenerator) {
        generators.add(generator);
    }

    @Override
    public void removeAppearanceStreamGenerator(AppearanceStreamGenerator generator) {
        generators.remove(generator);
    }

    @Override
    public void addOnAnnotationUpdatedListener(OnAnnotationUpdatedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeOnAnnotationUpdatedListener(OnAnnotationUpdatedListener listener) {
        listeners.remove(listener);
    }

    @Override
    public Observable<Annotation> getAllAnnotationsOfType(EnumSet<AnnotationType> types) {
        return getAllAnnotationsOfType(types, 0, Integer.MAX_VALUE);
    }

    @Override
    public synchronized Observable<Annotation> getAllAnnotationsOfType(EnumSet<AnnotationType> types, int fromPageIndex, int pageCount) {
        final List<Annotation> result = new ArrayList<>();
        for (Annotation a : annotations) {
            if (types.contains(a.getType()) && a.getPageIndex() >= fromPageIndex && a.getPageIndex() - fromPageIndex < pageCount) {
                result.add(a);
            }
        }
        return Observable.fromIterable(result);
    }

    @Override
    public synchronized Annotation getAnnotation(int pageIndex, int objectNumber) {
        for (Annotation a : annotations) {
            if (a.getPageIndex() == pageIndex && a.getObjectNumber() == objectNumber) return a;
        }
        return null;
    }

    @Override
    public Maybe<Annotation> getAnnotationAsync(int pageIndex, int objectNumber) {
        return Maybe.fromCallable(() -> getAnnotation(pageIndex, objectNumber));
    }

    @Override
    public synchronized List<Annotation> getAnnotations(int pageIndex) {
        final List<Annotation> result = new ArrayList<>();
        for (Annotation a : annotations) {
            if (a.getPageIndex() == pageIndex) result.add(a);
        }
        return result;
    }

    @Override
    public synchronized List<Annotation> getAnnotations(Collection<Integer> objectNumbers) {
        final List<Annotation> result = new ArrayList<>();
        for (Annotation a : annotations) {
            if (objectNumbers.contains(a.getObjectNumber())) result.add(a);
        }
        return result;
    }

    @Override
    public Observable<List<Annotation>> getAnnotationsAsync(int pageIndex) {
        return Observable.fromCallable(() -> getAnnotations(pageIndex));
    }

    @Override
    public Observable<List<Annotation>> getAnnotationsAsync(Collection<Integer> objectNumbers) {
        return Observable.fromCallable(() -> getAnnotations(objectNumbers));
    }

    /**
     * The state change is dropped and nothing is stored, so getReviewHistory always gives an empty
     * list. The SDK's annotation provider instead records appended state changes and returns them
     * as the annotation's review history.
     */
    @Override
    public void appendAnnotationState(Annotation annotation, AnnotationStateChange stateChange) {
    }

    @Override
    public Completable appendAnnotationStateAsync(Annotation annotation, AnnotationStateChange stateChange) {
        return Completable.complete();
    }

    @Override
    public synchronized Annotation findAnnotation(int pageNumber, String annotationUniqueId) {
        for (Annotation a : getAnnotations(pageNumber)) {
            if (annotationUniqueId != null && annotationUniqueId.equals(a.getName())) return a;
        }
        return null;
    }

    @Override
    public void addAnnotationToPage(Annotation annotation) {
        synchronized (this) {
            annotations.add(annotation);
            modified = true;
        }
        for (OnAnnotationUpdatedListener listener : listeners) listener.onAnnotationCreated(annotation);
    }

    @Override
    public void removeAnnotationFromPage(Annotation annotation) {
        removeAnnotationInternal(annotation);
        for (OnAnnotationUpdatedListener listener : listeners) listener.onAnnotationRemoved(annotation);
    }

    @Override
    public synchronized void removeAnnotationInternal(Annotation annotation) {
        if (annotations.remove(annotation)) modified = true;
    }

    @Override
    public Completable addAnnotationToPageAsync(Annotation annotation) {
        return Completable.fromAction(() -> addAnnotationToPage(annotation));
    }

    @Override
    public Completable removeAnnotationFromPageAsync(Annotation annotation) {
        return Completable.fromAction(() -> removeAnnotationFromPage(annotation));
    }

    @Override
    public List<AnnotationStateChange> getReviewHistory(Annotation annotation) {
        return Collections.emptyList();
    }

    @Override
    public Single<List<AnnotationStateChange>> getReviewHistoryAsync(Annotation annotation) {
        return Single.just(getReviewHistory(annotation));
    }

    /**
     * This stub finds no replies and always returns an empty list, whereas the SDK returns the
     * annotations that are replies to the given one.
     */
    @Override
    public List<Annotation> getAnnotationReplies(Annotation annotation) {
        return Collections.emptyList();
    }

    @Override
    public Single<List<Annotation>> getAnnotationRepliesAsync(Annotation annotation) {
        return Single.just(getAnnotationReplies(annotation));
    }

    @Override
    public List<Annotation> getFlattenedAnnotationReplies(Annotation annotation) {
        return Collections.emptyList();
    }

    @Override
    public Single<List<Annotation>> getFlattenedAnnotationRepliesAsync(Annotation annotation) {
        return Single.just(getFlattenedAnnotationReplies(annotation));
    }

    @Override
    public AnnotationReviewSummary getReviewSummary(Annotation annotation, String creatorName) {
        return new AnnotationReviewSummary();
    }

    @Override
    public Maybe<AnnotationReviewSummary> getReviewSummaryAsync(Annotation annotation, String creatorName) {
        return Maybe.just(getReviewSummary(annotation, creatorName));
    }

    @Override
    public List<Annotation> getAnnotationsByIds(Set<Integer> ids) {
        return getAnnotations(ids);
    }

    /** Instant JSON needs the native parser, which the stand-in does not have. */
    @Override
    public Annotation createAnnotationFromInstantJson(String instantJson) {
        throw new UnsupportedOperationException("Instant JSON is not supported by the stand-in.");
    }

    @Override
    public Single<Annotation> createAnnotationFromInstantJsonAsync(String instantJson) {
        return Single.fromCallable(() -> createAnnotationFromInstantJson(instantJson));
    }

    @Override
    public RectF getBoundingRect(NativeAnnotation annotation, byte[] pdfData, byte[] instantData) {
        return null;
    }

    @Override
    public AnnotationState getAnnotationState() {
        throw new UnsupportedOperationException("No annotation state in the stand-in.");
    }

    @Override
    public void notifyAnnotationChanged(Annotation annotation) {
        modified = true;
        for (OnAnnotationUpdatedListener listener : listeners) listener.onAnnotationUpdated(annotation);
    }

    @Override
    public NativeAnnotationManager getNativeAnnotationManager() {
        return nativeAnnotationManager;
    }

    @Override
    public NativeResourceManager getNativeResourceManager() {
        return nativeResourceManager;
    }

    @Override
    public void insertAnnotation(Annotation annotation) {
        addAnnotationToPage(annotation);
    }

    @Override
    public synchronized void attachAnnotation(Annotation annotation, Integer index) {
        if (index == null || index < 0 || index > annotations.size()) annotations.add(annotation); else annotations.add(index, annotation);
    }

    @Override
    public void flushAnnotations() {
    }

    @Override
    public synchronized void release() {
        annotations.clear();
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public synchronized boolean hasUnsavedChanges() {
        return modified;
    }

    @Override
    public void invalidateCache() {
    }

    @Override
    public Annotation wrapNativeAnnotation(NativeAnnotation nativeAnnotation) {
        return null;
    }

    @Override
    public void discardAnnotation(Annotation annotation) {
        removeAnnotationInternal(annotation);
    }
}
