/*
 * Decides which annotation types and annotations count as visible, and which count as plain.
 * isVisibleType is the core check. A type must be in supportedTypes, after which NOTE and FILE
 * pass unconditionally, WIDGET depends on forms support, and every other supported type depends on
 * annotation support; both flags come from AnalyticsTracker.getFeatures(). The filter methods
 * apply that check, or isNonPlainType, to sets and lists, and the static initializer fills both
 * static sets once.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public final class AnnotationTypeFilter {

    /**
     * Public and mutable, filled by the static initializer; isVisibleType rejects any type that is
     * not in it.
     */
    public static final EnumSet<AnnotationType> supportedTypes = EnumSet.noneOf(AnnotationType.class);

    public static final EnumSet<AnnotationType> alwaysVisibleTypes;

    @NonNull
    public static EnumSet<AnnotationType> filterVisibleTypes(@NonNull EnumSet<AnnotationType> types) {
        final EnumSet<AnnotationType> visibleTypes = EnumSet.noneOf(AnnotationType.class);

        for (AnnotationType type : types) {
            if (isVisibleType(type)) {
                visibleTypes.add(type);
            }
        }
        // NOTE and FILE are added even when they are absent from the input, so {INK} with
        // annotation support off yields {NOTE, FILE}.
        visibleTypes.addAll(alwaysVisibleTypes);

        return visibleTypes;
    }

    /**
     * Unlike filterVisibleTypes, nothing is added here; input order is kept and the result list is
     * presized to the input.
     */
    public static List<Annotation> filterVisibleAnnotations(List<Annotation> annotations) {
        final List<Annotation> visibleAnnotations = new ArrayList<>(annotations.size());

        for (Annotation annotation : annotations) {
            if (isVisibleType(annotation.getType())) {
                visibleAnnotations.add(annotation);
            }
        }

        return visibleAnnotations;
    }

    public static boolean isVisibleAnnotation(@NonNull Annotation annotation) {
        return AnnotationTypeFilter.isVisibleType(annotation.getType());
    }

    public static boolean isVisibleType(@NonNull AnnotationType type) {
        if (!supportedTypes.contains(type)) {
            return false;
        }
        // This check comes before the feature flags, so notes and files stay visible even when
        // forms and annotations are both unsupported.
        if (alwaysVisibleTypes.contains(type)) {
            return true;
        }
        if (type == AnnotationType.WIDGET) {
            return AnalyticsTracker.getFeatures().supportsForms();
        }
        return AnalyticsTracker.getFeatures().supportsAnnotations();
    }


    /**
     * Keeps only NOTE, FILE and FREETEXT, so {INK, NOTE} yields {NOTE}.
     */
    public static EnumSet<AnnotationType> filterPlainTypes(@NonNull EnumSet<AnnotationType> types) {
        final EnumSet<AnnotationType> filteredTypes = EnumSet.noneOf(AnnotationType.class);

        for (AnnotationType type : types) {
            if (!isNonPlainType(type)) {
                filteredTypes.add(type);
            }
        }

        return filteredTypes;
    }

    public static boolean isVisiblePlainAnnotation(Annotation annotation) {
        return AnnotationTypeFilter.isVisibleType(annotation.getType()) && !isNonPlainType(annotation.getType());
    }

    /** Notes, files and free texts count as plain types; every other type does not. */
    public static boolean isNonPlainType(@NonNull AnnotationType type) {
        return type != AnnotationType.NOTE && type != AnnotationType.FILE && type != AnnotationType.FREETEXT;
    }

    
    static {
        supportedTypes.add(AnnotationType.HIGHLIGHT);
        supportedTypes.add(AnnotationType.STRIKEOUT);
        supportedTypes.add(AnnotationType.UNDERLINE);
        supportedTypes.add(AnnotationType.SQUIGGLY);
        supportedTypes.add(AnnotationType.FREETEXT);
        supportedTypes.add(AnnotationType.NOTE);
        supportedTypes.add(AnnotationType.STAMP);
        supportedTypes.add(AnnotationType.INK);
        supportedTypes.add(AnnotationType.LINE);
        supportedTypes.add(AnnotationType.SQUARE);
        supportedTypes.add(AnnotationType.CIRCLE);
        supportedTypes.add(AnnotationType.POLYGON);
        supportedTypes.add(AnnotationType.POLYLINE);
        supportedTypes.add(AnnotationType.FILE);
        supportedTypes.add(AnnotationType.WIDGET);
        supportedTypes.add(AnnotationType.REDACT);

        // Both members are also in supportedTypes, which isVisibleType checks first.
        alwaysVisibleTypes = EnumSet.of(AnnotationType.NOTE, AnnotationType.FILE);
    }
}
