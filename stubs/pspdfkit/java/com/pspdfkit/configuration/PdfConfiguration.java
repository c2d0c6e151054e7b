// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.configuration;

import androidx.annotation.DrawableRes;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.sharing.ShareFeatures;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/** The viewer's settings: plain values. */
public class PdfConfiguration {
    @DrawableRes public static final Integer DEFAULT_LOADING_PROGRESS_DRAWABLE = 0;

    private final EnumSet<ShareFeatures> enabledShareFeatures;

    public PdfConfiguration(EnumSet<ShareFeatures> enabledShareFeatures) {
        this.enabledShareFeatures = enabledShareFeatures;
    }

    public EnumSet<ShareFeatures> getEnabledShareFeatures() { return enabledShareFeatures; }
    /**
     * These getters return fixed values, unlike the SDK, where each comes from the configuration's
     * builder.
     */
    public List<AnnotationType> getExcludedAnnotationTypes() { return new ArrayList<>(); }
    public Integer getFixedLowResRenderPixelCount() { return null; }
    public boolean isVideoPlaybackEnabled() { return false; }
    public boolean isScrollbarsEnabled() { return true; }
    public Integer getLoadingProgressDrawable() { return DEFAULT_LOADING_PROGRESS_DRAWABLE; }
}
