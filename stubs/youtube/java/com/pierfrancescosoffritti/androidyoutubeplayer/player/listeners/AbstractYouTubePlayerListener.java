// Replacement for android-youtube-player 8.x's AbstractYouTubePlayerListener (...player.listeners): empty handlers.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

public abstract class AbstractYouTubePlayerListener implements YouTubePlayerListener {

    @Override
    public void onReady() {
    }
}
