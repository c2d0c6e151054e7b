/*
 * Wraps a native result that holds either a string or an error, using the same handle-based proxy
 * pattern. CppProxy stores the handle, and each accessor forwards it to a native call. The
 * destroyed flag guards release so the native object is freed once.
 */
package com.pspdfkit.instant.framework.jni;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NativeStringResult {
    public static final class CppProxy extends NativeStringResult {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            // Construction fails on a zero handle, so accessors never pass zero to native code.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public final void destroy() {
            // Only the first caller sees false and triggers nativeDestroy; later calls do nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public final void finalize() throws Throwable {
            // Finalization falls back to destroy, which is a no-op if already released.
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
        public final String value()
        {
            return native_value(this.nativeRef);
        }
        private native String native_value(long _nativeRef);

        @Override
        public final NativeInstantError error()
        {
            return native_error(this.nativeRef);
        }
        private native NativeInstantError native_error(long _nativeRef);
    }

    public NativeStringResult() {
    }

    public abstract boolean isError();

    /**
     * Holds meaning only when isError returns false.
     */
    public abstract String value();

    public abstract NativeInstantError error();
}
