// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.media;

import android.content.Context;
import android.net.Uri;

/** A media link of a document ("pspdfkit://" links): media, web or video. */
public class MediaUri {
    private static final String SCHEME = "pspdfkit://";

    private final UriType type;
    private final String uri;

    MediaUri(UriType type, String uri) {
        this.type = type;
        this.uri = uri;
    }

    public static MediaUri parse(String uri) {
        if (uri.startsWith(SCHEME)) {
            return new MediaUri(UriType.MEDIA, uri.substring(SCHEME.length()));
        }
        return new MediaUri(UriType.WEB, uri);
    }

    public UriType getType() { return type; }

    public boolean isVideoUri() { return false; }

    public Uri getFileUri(Context context) { return Uri.parse(uri); }

    public MediaLinkUtils.VideoSettings getVideoSettingsFromOptions() { return new MediaLinkUtils.VideoSettings(false, 0); }

    public enum UriType {
        MEDIA, WEB, VIDEO
    }
}
