/*
 * Holds the outcome of a form reset as an error flag and a message, exposed through getters and
 * summarized by toString.
 */
package com.pspdfkit.framework.jni;

/**
 * Reset form result.
 */
public final class NativeFormResetResult {
    public final boolean mHasError;
    public final String mErrorMessage;

    public NativeFormResetResult(
            boolean mHasError,
            String mErrorMessage) {
        this.mHasError = mHasError;
        this.mErrorMessage = mErrorMessage;
    }

    public final boolean getHasError() {
        return mHasError;
    }

    public final String getErrorMessage() {
        return mErrorMessage;
    }

    @Override
    public final String toString() {
        // String concatenation prints "null" for a null message instead of throwing.
        return "NativeFormResetResult{" +
                "mHasError=" + mHasError +
                "," + "mErrorMessage=" + mErrorMessage +
                "}";
    }
}
