// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

import com.pspdfkit.annotations.actions.MediaOptions;

import java.util.EnumSet;

public interface MediaAnnotation {
    EnumSet<MediaOptions> getMediaOptions();
}
