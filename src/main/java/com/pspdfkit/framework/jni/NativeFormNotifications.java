/*
 * Defines string constants for two form notification names and the info keys used with them, plus
 * a proxy that owns a native handle. The proxy's destroy releases that native object at most once,
 * whether it is called directly or from finalize.
 */
package com.pspdfkit.framework.jni;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A collection of notifications details that are specific to form fields and widget annotations.
 */
public abstract class NativeFormNotifications {

    public final static String TAB_ORDER_CHANGED_NOTIFICATION = "form_tab_order_did_change";
    public final static String FQDN_INFO_KEY = "fqdn";


    public final static String FORM_FIELD_FOUND_NOTIFICATION = "form_field_found";
    public final static String PROVIDER_INDEX_INFO_KEY = "provider";

    public static final class CppProxy extends NativeFormNotifications {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public final void destroy() {
            // getAndSet flips the flag atomically, so only the first of repeated or concurrent
            // calls sees false and frees the handle.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public final void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);
    }
}
