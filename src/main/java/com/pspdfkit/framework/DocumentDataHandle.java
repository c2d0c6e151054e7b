/*
 * Pairs a native document data store with one native data object so the two travel together, and
 * neither reference can be reassigned.
 */
package com.pspdfkit.framework;

import com.pspdfkit.framework.jni.NativeDocumentData;
import com.pspdfkit.framework.jni.NativeDocumentDataStore;

public final class DocumentDataHandle {
    public final NativeDocumentDataStore store;
    public final NativeDocumentData data;

    public DocumentDataHandle(NativeDocumentDataStore store,
                              NativeDocumentData data) {
        this.store = store;
        this.data = data;
    }
}
