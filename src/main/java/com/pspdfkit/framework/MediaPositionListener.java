package com.pspdfkit.framework;

/** Listener for notifications on media position changes. */
public interface MediaPositionListener {
    /**
     * Receives the new playback position of a media item.
     */
    void onPositionChanged(int position);
}
