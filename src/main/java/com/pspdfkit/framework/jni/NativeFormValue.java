/*
 * Pairs a name flag with a list of string values, with getters and a toString. The list reference
 * is stored and returned as given, so callers share the same list.
 */
package com.pspdfkit.framework.jni;

import java.util.ArrayList;

/**
 * Complex form value.
 */
public final class NativeFormValue {
    public final boolean mIsName;
    public final ArrayList<String> mValues;

    public NativeFormValue(
            boolean mIsName,
            ArrayList<String> mValues) {
        this.mIsName = mIsName;
        this.mValues = mValues;
    }

    public final boolean getIsName() {
        return mIsName;
    }

    public final ArrayList<String> getValues() {
        return mValues;
    }

    @Override
    public final String toString() {
        return "NativeFormValue{" +
                "mIsName=" + mIsName +
                "," + "mValues=" + mValues +
                "}";
    }
}
