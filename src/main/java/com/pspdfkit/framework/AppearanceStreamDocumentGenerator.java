/*
 * Answers native requests for custom appearance streams for one document. The constructor
 * registers this object with every native document provider. Annotations are registered by native
 * identifier and kept only weakly. When native code asks about an annotation, findAnnotation maps
 * it back to the Java Annotation, first through the registration map and then by scanning that
 * annotation's page. findGenerator then picks a generator. The chosen generator's DataProvider is
 * wrapped into a NativeAPStreamResult marked CUSTOM.
 */
package com.pspdfkit.framework;

import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.appearance.AppearanceStreamGenerator;
import com.pspdfkit.document.providers.DataProvider;
import com.pspdfkit.framework.jni.NativeAPStreamDocumentGenerator;
import com.pspdfkit.framework.jni.NativeAPStreamGenerationOptions;
import com.pspdfkit.framework.jni.NativeAPStreamOrigin;
import com.pspdfkit.framework.jni.NativeAPStreamResult;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.jni.NativeConverters;
import com.pspdfkit.framework.jni.NativeDocumentProvider;

import java.lang.ref.WeakReference;
import java.util.EnumSet;

/**
 * Extends {@link com.pspdfkit.framework.jni.NativeAPStreamDocumentGenerator}.
 * <p>
 * This class listens to callbacks from the native layer for AP stream document generations.
 */
public final class AppearanceStreamDocumentGenerator extends NativeAPStreamDocumentGenerator {
    /**
     * Held weakly. Once the document has been collected, the page-scan fallback in findAnnotation
     * returns null.
     */
    public final WeakReference<InternalDocument> documentRef;
    /**
     * Keys are native annotation identifiers. Values are weak, so a collected annotation reads
     * back as null and findAnnotation falls through to the page scan.
     */
    public final LongSparseArray<WeakReference<Annotation>> annotations = new LongSparseArray<>();

    /**
     * Global generators. They are consulted before an annotation's own generator.
     */
    public final ListenerList<AppearanceStreamGenerator> generators = new ListenerList<>();

    /**
     * Every native provider of the document routes its appearance stream callbacks to this
     * instance, so the document's native document must be available here.
     */
    public AppearanceStreamDocumentGenerator(@NonNull InternalDocument document) {
        this.documentRef = new WeakReference<>(document);
        for (final NativeDocumentProvider provider : document.getNativeDocument().getDocumentProviders()) {
            provider.setAPStreamDocumentGenerator(this);
        }
    }

    public final void registerAnnotation(@NonNull Annotation annotation) {
        // An annotation without a native counterpart has no identifier to key on and is skipped.
        // Registering a second annotation with the same identifier replaces the first entry.
        if (annotation.getInternal().getNativeAnnotation() == null) {
            // Return if we can't handle it.
            return;
        }

        // The lock is on this, the same monitor that the synchronized findAnnotation uses, so puts
        // and lookups never interleave.
        synchronized (this) {
            annotations.put(
                    annotation.getInternal().getNativeAnnotation().getIdentifier(),
                    new WeakReference<>(annotation));
        }
    }

    @Nullable
    @Override
    public final NativeAPStreamResult generateAPStream(@NonNull NativeAnnotation annotation,
                                                 @NonNull EnumSet<NativeAPStreamGenerationOptions> options) {
        // Returning null whenever the annotation cannot be resolved, no generator accepts it, or
        // the generator yields no provider means no custom stream is supplied.
        Annotation loadedAnnotation = findAnnotation(annotation);
        if (loadedAnnotation == null) {
            return null;
        }

        // Try to find a generator interested in this annotation.
        EnumSet<AppearanceStreamGenerator.AppearanceStreamGenerationOptions> jOptions = NativeConverters.nativeApStreamGenerationOptionsToApStreamGenerationOptions(options);
        DataProvider generatedProvider = null;
        AppearanceStreamGenerator generator = findGenerator(loadedAnnotation);
        if (generator != null) {
            // Invoke it.
            generatedProvider = generator.getDataProviderForAnnotation(loadedAnnotation,
                    jOptions);
        }

        if (generatedProvider != null) {
            return new NativeAPStreamResult(new NativeDataProvider(generatedProvider),
                    NativeAPStreamOrigin.CUSTOM);
        }
        return null; // No matching generator.
    }

    @Override
    public final boolean shouldUseApstreamDocumentGenerator(@NonNull NativeAnnotation nativeAnnotation) {
        Annotation annotation = findAnnotation(nativeAnnotation);
        // shouldUseApstreamDocumentGenerator runs the same resolution as generateAPStream, so it
        // is true exactly when generateAPStream would reach a generator.
        return annotation != null && findGenerator(annotation) != null;
    }

    @Nullable
    private AppearanceStreamGenerator findGenerator(@NonNull Annotation annotation) {
        // The first global generator that accepts the annotation wins. The annotation's own
        // generator is used only when none of them accepts it.
        for (final AppearanceStreamGenerator generator : generators) {
            if (generator.shouldUseGeneratorForAnnotation(annotation)) {
                return generator;
            }
        }

        // Try to see if there is a custom one set by the annotation.
        AppearanceStreamGenerator annotationGenerator = annotation.getAppearanceStreamGenerator();
        if (annotationGenerator != null && annotationGenerator.shouldUseGeneratorForAnnotation(annotation)) {
            return annotationGenerator;
        }

        return null;
    }

    /**
     * Finds an annotation instance using an internal verification on an annotation reference set previously.
     *
     * @param nativeAnnotation An annotation that we can use to get the ID.
     * @return An annotation that matches (identifier + page index) to the passed annotation.
     */
    @Nullable
    private synchronized Annotation findAnnotation(@NonNull NativeAnnotation nativeAnnotation) {
        // Try find the annotation with a map entry of this document.
        WeakReference<Annotation> weakReference = annotations.get(nativeAnnotation.getIdentifier());
        Annotation annotation = weakReference != null ? weakReference.get() : null;

        // With no global generators, only the annotation's own generator could apply, so the page
        // scan is skipped. An unregistered annotation then resolves to null even if it has its own
        // generator.
        if (generators.isEmpty() || annotation != null) {
            return annotation;
        }

        // Without a page index there is no page to scan.
        if (nativeAnnotation.getAbsolutePageIndex() == null) {
            return null;
        }

        final InternalDocument document = documentRef.get();
        if (document == null) {
            return null;
        }

        // Linear scan of the page's annotations, comparing native identifiers and stopping at the
        // first match. The match is not written back into the annotations map, so a later request
        // for the same annotation scans again.
        for (Annotation documentAnnotation : document.getAnnotationProvider().getAnnotations(nativeAnnotation.getAbsolutePageIndex())) {
            if (documentAnnotation.getInternal().getNativeAnnotation() != null &&
                    documentAnnotation.getInternal().getNativeAnnotation().getIdentifier() == nativeAnnotation.getIdentifier()) {
                annotation = documentAnnotation;
                break;
            }
        }
        return annotation;
    }
}
