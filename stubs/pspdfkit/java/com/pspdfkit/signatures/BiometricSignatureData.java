// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.signatures;

import java.util.List;

public class BiometricSignatureData {
    private final List<Float> pressurePoints;
    private final List<Long> timePoints;
    private final Float touchRadius;
    private final InputMethod inputMethod;

    BiometricSignatureData(Builder builder) {
        this.pressurePoints = builder.pressurePoints;
        this.timePoints = builder.timePoints;
        this.touchRadius = builder.touchRadius;
        this.inputMethod = builder.inputMethod;
    }

    public List<Float> getPressurePoints() { return pressurePoints; }
    public List<Long> getTimePoints() { return timePoints; }
    public Float getTouchRadius() { return touchRadius; }
    public InputMethod getInputMethod() { return inputMethod; }

    public enum InputMethod {
        FINGER, STYLUS, MOUSE, APPLE_PENCIL
    }

    public static class Builder {
        List<Float> pressurePoints;
        List<Long> timePoints;
        Float touchRadius;
        InputMethod inputMethod;

        public Builder setPressurePoints(List<Float> pressurePoints) { this.pressurePoints = pressurePoints; return this; }
        public Builder setTimePoints(List<Long> timePoints) { this.timePoints = timePoints; return this; }
        public Builder setTouchRadius(float touchRadius) { this.touchRadius = touchRadius; return this; }
        public Builder setInputMethod(InputMethod inputMethod) { this.inputMethod = inputMethod; return this; }
        public BiometricSignatureData build() { return new BiometricSignatureData(this); }
    }
}
