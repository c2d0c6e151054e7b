/*
 * Extends the public AnnotationProvider contract with internal operations: registering appearance
 * stream generators and update listeners, page and object-number lookups, review state, replies
 * and summaries, creation from instant JSON, and access to the native annotation and resource
 * managers. Many operations come in pairs: a blocking method that returns the value directly, and
 * an Async variant that wraps the same result in an RxJava Observable, Maybe, Single or
 * Completable, so the caller picks the thread. The interface itself holds no state apart from the
 * NO_INDEX constant.
 */
package com.pspdfkit.framework;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.appearance.AppearanceStreamGenerator;
import com.pspdfkit.annotations.note.AnnotationReviewSummary;
import com.pspdfkit.annotations.note.AnnotationStateChange;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.jni.NativeAnnotationManager;
import com.pspdfkit.framework.jni.NativeResourceManager;
import com.pspdfkit.framework.utilities.KeepAllowObfuscation;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

@KeepAllowObfuscation
public interface InternalAnnotationProvider extends AnnotationProvider {

    void addAppearanceStreamGenerator(@NonNull AppearanceStreamGenerator appearanceStreamGenerator);

    /**
     * The boolean overload lets the caller ask for the generator to be registered as a
     * high-priority one; the single-argument form carries no such flag.
     */
    void addAppearanceStreamGenerator(@NonNull AppearanceStreamGenerator appearanceStreamGenerator,
            boolean asHighPriorityGenerator);

    void removeAppearanceStreamGenerator(@NonNull AppearanceStreamGenerator appearanceStreamGenerator);

    void addOnAnnotationUpdatedListener(@NonNull OnAnnotationUpdatedListener listener);

    void removeOnAnnotationUpdatedListener(@NonNull OnAnnotationUpdatedListener listener);

    @NonNull
    Observable<Annotation> getAllAnnotationsOfType(@NonNull EnumSet<AnnotationType> annotationTypes);

    /**
     * Restricts the search to the pages from fromPageIndex to toPageIndex; matches arrive one
     * annotation at a time on the stream rather than as per-page lists.
     */
    @NonNull
    Observable<Annotation> getAllAnnotationsOfType(@NonNull EnumSet<AnnotationType> annotationTypes, int fromPageIndex, int toPageIndex);

    /**
     * Identifies an annotation by page index plus object number; null is allowed when nothing
     * matches.
     */
    @Nullable
    Annotation getAnnotation(int pageIndex, int annotationObjectNumber);

    /**
     * A Maybe may complete without emitting, which is the async form of the null result above.
     */
    @NonNull
    Maybe<Annotation> getAnnotationAsync(int pageIndex, int objectNumber);

    @NonNull
    List<Annotation> getAnnotations(int pageIndex);

    /**
     * Looks up by object numbers, with no page index, so the matches can span several pages.
     */
    @NonNull
    List<Annotation> getAnnotations(@NonNull Collection<Integer> objectNumbers);

    @NonNull
    Observable<List<Annotation>> getAnnotationsAsync(int pageIndex);

    @NonNull
    Observable<List<Annotation>> getAnnotationsAsync(@NonNull Collection<Integer> objectNumbers);

    void appendAnnotationState(@NonNull Annotation annotation, @NonNull AnnotationStateChange stateChange);

    @NonNull
    Completable appendAnnotationStateAsync(@NonNull Annotation annotation, @NonNull AnnotationStateChange stateChange);

    /**
     * Searches one page by the annotation's unique id string instead of its object number.
     */
    @Nullable
    Annotation findAnnotation(final int pageNumber, final String annotationUniqueId);

    /**
     * Interface constants are implicitly public static final, so this is always a null Integer,
     * matching the nullable index parameter of attachAnnotation.
     */
    @Nullable
    Integer NO_INDEX = null;

    /** {@inheritDoc} */
    @Override
    void addAnnotationToPage(@NonNull Annotation annotation);

    /** {@inheritDoc} */
    @Override
    void removeAnnotationFromPage(@NonNull Annotation annotation);

    /**
     * Declared without Override, so unlike removeAnnotationFromPage it is not part of the
     * AnnotationProvider contract.
     */
    void removeAnnotationInternal(@NonNull Annotation annotation);

    @Override
    @NonNull Completable addAnnotationToPageAsync(@NonNull Annotation annotation);

    @NonNull Completable removeAnnotationFromPageAsync(@NonNull Annotation annotation);

    @NonNull
    List<AnnotationStateChange> getReviewHistory(@NonNull Annotation annotation);

    @NonNull
    Single<List<AnnotationStateChange>> getReviewHistoryAsync(@NonNull Annotation annotation);

    /**
     * getFlattenedAnnotationReplies below has the same signature and return type, as does each
     * Single counterpart.
     */
    @NonNull
    List<Annotation> getAnnotationReplies(@NonNull Annotation annotation);

    @NonNull
    Single<List<Annotation>> getAnnotationRepliesAsync(@NonNull Annotation annotation);

    @NonNull
    List<Annotation> getFlattenedAnnotationReplies(@NonNull Annotation annotation);

    @NonNull
    Single<List<Annotation>> getFlattenedAnnotationRepliesAsync(@NonNull Annotation annotation);

    @NonNull
    AnnotationReviewSummary getReviewSummary(@NonNull Annotation annotation, @NonNull String creatorName);

    @NonNull
    Maybe<AnnotationReviewSummary> getReviewSummaryAsync(@NonNull Annotation annotation, @NonNull String creatorName);

    @NonNull
    List<Annotation> getAnnotationsByIds(@NonNull Set<Integer> ids);

    /**
     * Creates a new annotation from instant json data.
     *
     * @param instantJson the instant JSON to use for annotation creation.
     * @return The newly created annotation instance.
     */
    @NonNull
    Annotation createAnnotationFromInstantJson(@NonNull String instantJson);

    /**
     * Same as {@link #createAnnotationFromInstantJson(String)} but in an async fashion.
     */
    @NonNull
    Single<Annotation> createAnnotationFromInstantJsonAsync(@NonNull String instantJson);

    /**
     * Takes a native annotation together with two raw byte arrays instead of a Java Annotation;
     * the result may be null.
     */
    @Nullable
    RectF getBoundingRect(@NonNull NativeAnnotation annotation, @NonNull byte[] pdfData, @NonNull byte[] instantData);

    @NonNull AnnotationState getAnnotationState();

    void notifyAnnotationChanged(@NonNull Annotation annotation);

    /**
     * These two getters expose the native managers directly, for code that works below the Java
     * annotation wrappers.
     */
    @NonNull NativeAnnotationManager getNativeAnnotationManager();

    @NonNull NativeResourceManager getNativeResourceManager();

    void insertAnnotation(@NonNull Annotation annotation);

    /**
     * The index may be null; NO_INDEX supplies that null value.
     */
    void attachAnnotation(@NonNull Annotation annotation, @Nullable Integer index);

    /** Flushes all pending annotation additions and modifications. */
    void flushAnnotations();

    /**
     * Declared apart from isInitialized, which callers can use to query the provider's state.
     */
    void release();

    /** Checks whether the provider is initialized or not. */
    boolean isInitialized();

    /** Checks whether the provider has unsaved annotation changes or not. */
    boolean hasUnsavedChanges();

    void invalidateCache();

    /** Wraps a native annotation into Java wrapper. */
    @Nullable Annotation wrapNativeAnnotation(@Nullable NativeAnnotation nativeAnnotation);

    /**
     * Takes a Java Annotation, as removeAnnotationInternal does, but is declared as a separate
     * operation.
     */
    void discardAnnotation(@NonNull Annotation annotation);
}
