// Replacement for android-youtube-player 8.x's YouTubePlayer (com.pierfrancescosoffritti.androidyoutubeplayer.player),
// the members the app calls; YouTubePlayerView hands them on to the served 12.1.0 player.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import androidx.annotation.NonNull;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;

public interface YouTubePlayer {

    void loadVideo(@NonNull String videoId, float startSeconds);

    boolean addListener(@NonNull YouTubePlayerListener listener);
}
