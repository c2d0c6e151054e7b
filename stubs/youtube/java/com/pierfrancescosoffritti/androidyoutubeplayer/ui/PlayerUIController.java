// Replacement for android-youtube-player 8.x's PlayerUIController (com.pierfrancescosoffritti.androidyoutubeplayer.ui).
// The served 12.1.0 player shows YouTube's own web controls, which have no YouTube button of the library's to show or
// hide: this has nothing to change.
package com.pierfrancescosoffritti.androidyoutubeplayer.ui;

public class PlayerUIController {

    public void showYouTubeButton(boolean show) {
    }
}
