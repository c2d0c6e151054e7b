/*
 * Wraps a native result that holds either a server document layer or an error. The abstract class
 * declares the three accessors, and CppProxy implements each one by passing its stored native
 * handle to a native method. isError tells which of value or error applies. The handle is released
 * at most once, by destroy or by finalization.
 */
package com.pspdfkit.instant.framework.jni;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Result returned by the server layer, either an error or the actual server layer object.
 */
public abstract class NativeServerDocumentLayerResult {
    public static final class CppProxy extends NativeServerDocumentLayerResult {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            // A zero handle is rejected, so every proxy refers to a native object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public final void destroy() {
            // getAndSet flips the flag atomically, so repeated or racing destroy calls free the
            // handle only once.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public final void finalize() throws Throwable {
            // Frees the native object if destroy was never called explicitly.
            destroy();
            super.finalize();
        }

        @Override
        public final boolean isError()
        {
            return native_isError(this.nativeRef);
        }
        private native boolean native_isError(long _nativeRef);

        @Override
        public final NativeServerDocumentLayer value()
        {
            return native_value(this.nativeRef);
        }
        private native NativeServerDocumentLayer native_value(long _nativeRef);

        @Override
        public final NativeInstantError error()
        {
            return native_error(this.nativeRef);
        }
        private native NativeInstantError native_error(long _nativeRef);
    }

    public abstract boolean isError();

    public abstract NativeServerDocumentLayer value();

    public abstract NativeInstantError error();

}
