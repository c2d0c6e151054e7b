// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.actions;

public enum MediaOptions {
    NO_FLAGS, AUTO_PLAY, CONTROLS_ENABLED
}
