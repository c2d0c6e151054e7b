// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

import android.graphics.RectF;

import com.pspdfkit.framework.Quadrilateral;

import java.util.Date;
import java.util.EnumSet;

/** Converts the values of a serialized annotation to Java values. */
public final class FlatbufferConverters {
    private FlatbufferConverters() {
    }

    public static <E extends Enum<E>> EnumSet<E> toEnumSet(int bits, Class<E> type, E noFlags) {
        final EnumSet<E> set = EnumSet.noneOf(type);
        for (E e : type.getEnumConstants()) {
            if (e.ordinal() < 32 && (bits & (1 << e.ordinal())) != 0) set.add(e);
        }
        if (set.isEmpty() && noFlags != null) set.add(noFlags);
        return set;
    }

    public static <E extends Enum<E>> E toEnum(int ordinal, Class<E> type) {
        final E[] values = type.getEnumConstants();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : null;
    }

    public static Date toDate(long millis) {
        return millis == 0L ? null : new Date(millis);
    }

    public static RectF toRect(RectF rect) {
        return rect == null ? null : new RectF(rect);
    }

    public static RectF toEdgeInset(RectF insets) {
        return toRect(insets);
    }

    public static Integer toColor(int color) {
        return color;
    }

    public static Float toFloat(float value) {
        return value;
    }

    public static Quadrilateral toQuadrilateral(Quadrilateral quad) {
        return quad;
    }
}
