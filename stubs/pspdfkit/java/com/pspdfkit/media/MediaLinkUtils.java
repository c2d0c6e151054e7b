// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.media;

public final class MediaLinkUtils {
    private MediaLinkUtils() { }

    public static class VideoSettings {
        public final boolean autoplay;
        public final int offset;

        public VideoSettings(boolean autoplay, int offset) {
            this.autoplay = autoplay;
            this.offset = offset;
        }
    }
}
