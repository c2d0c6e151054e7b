// Replacement for android-youtube-player 8.x's YouTubePlayerInitListener (...player.listeners).
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

import androidx.annotation.NonNull;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;

public interface YouTubePlayerInitListener {

    void onInitSuccess(@NonNull YouTubePlayer youTubePlayer);
}
