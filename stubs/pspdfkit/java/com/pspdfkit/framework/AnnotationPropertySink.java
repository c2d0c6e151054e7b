// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.util.SparseArray;

/** Collects an annotation's properties by key. */
public class AnnotationPropertySink {
    public final SparseArray<Object> values = new SparseArray<>();

    public void put(int key, Object value) {
        values.put(key, value);
    }
}
