// Replacement for android-youtube-player 8.x's YouTubePlayerListener (...player.listeners): the events the app uses.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

public interface YouTubePlayerListener {

    /** The player can take loadVideo calls. */
    void onReady();
}
