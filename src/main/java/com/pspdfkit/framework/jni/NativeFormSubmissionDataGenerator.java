/*
 * Declares one operation that builds a form request from a document provider, a provider index and
 * a data sink. Its proxy forwards that call to native code, passing its nonzero native handle each
 * time, and frees the handle once through destroy or finalize.
 */
package com.pspdfkit.framework.jni;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Interface for generating form submission data.
 */
public abstract class NativeFormSubmissionDataGenerator {
    abstract public NativeFormRequest generateFormSubmissionData(NativeDocumentProvider documentProvider, int providerIndex, NativeDataSink dataSink);

    public static final class CppProxy extends NativeFormSubmissionDataGenerator {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            // A zero handle is rejected up front because every forwarded call and nativeDestroy
            // depend on it.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public final void destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public final void finalize() throws Throwable {
            destroy();
            // destroy runs before the superclass finalizer, and the destroyed flag keeps an
            // earlier explicit destroy from freeing the handle twice.
            super.finalize();
        }
        @Override
        public final NativeFormRequest generateFormSubmissionData(NativeDocumentProvider documentProvider, int providerIndex, NativeDataSink dataSink)
        {
            return native_generateFormSubmissionData(this.nativeRef, documentProvider, providerIndex, dataSink);
        }
        private native NativeFormRequest native_generateFormSubmissionData(long nativeRef, NativeDocumentProvider documentProvider, int providerIndex, NativeDataSink dataSink);
        private native void nativeDestroy(long nativeRef);
    }
}
