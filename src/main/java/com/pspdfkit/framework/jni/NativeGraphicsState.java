/*
 * Wraps a single blend mode as graphics state parameters, with a getter and a toString for the
 * mode.
 */
package com.pspdfkit.framework.jni;

/**
 * Graphics state parameters.
 */
public final class NativeGraphicsState {
    public final NativeBlendMode mBlendMode;
    public NativeGraphicsState(
            NativeBlendMode mBlendMode) {
        this.mBlendMode = mBlendMode;
    }

    public final NativeBlendMode getBlendMode() {
        return mBlendMode;
    }

    @Override
    public final String toString() {
        return "NativeGraphicsState{" +
                "mBlendMode=" + mBlendMode +
                "}";
    }
}
