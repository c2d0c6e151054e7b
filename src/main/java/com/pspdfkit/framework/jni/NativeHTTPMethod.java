package com.pspdfkit.framework.jni;

/**
 * HTTP method to use for requests.
 */
public enum NativeHTTPMethod {
    /**
     * GET has ordinal 0 and POST ordinal 1. Reordering swaps them.
     */
    GET,
    POST;
}
