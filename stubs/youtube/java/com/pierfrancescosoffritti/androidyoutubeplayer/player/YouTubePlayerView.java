// Replacement for android-youtube-player 8.x's YouTubePlayerView (com.pierfrancescosoffritti.androidyoutubeplayer.player):
// a frame holding the served 12.1.0 player view (core.player.views.YouTubePlayerView), handing on initialisation,
// loading and lifecycle to it; full screen is this frame filling its parent.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.ui.PlayerUIController;

import java.util.LinkedHashSet;
import java.util.Set;

public class YouTubePlayerView extends FrameLayout implements LifecycleEventObserver {

    private final com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView corePlayerView;
    private final PlayerUIController playerUIController = new PlayerUIController();
    private final Set<YouTubePlayerFullScreenListener> fullScreenListeners = new LinkedHashSet<>();
    private boolean fullScreen;
    private int widthBeforeFullScreen;
    private int heightBeforeFullScreen;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12.1.0 initialises itself here (its default, handling network events) and loads no video until asked
        corePlayerView = new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView(context);
        addView(corePlayerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Hands the player to the listener once the 12.1.0 player is ready. The 12.1.0 view has already started (with
     * network events handled), so handleNetworkEvents is what it does anyway.
     */
    public void initialize(@NonNull YouTubePlayerInitListener listener, boolean handleNetworkEvents) {
        corePlayerView.getYouTubePlayerWhenReady(player -> listener.onInitSuccess(new ReadyPlayer(player)));
    }

    @NonNull
    public PlayerUIController getPlayerUIController() {
        return playerUIController;
    }

    public boolean addFullScreenListener(@NonNull YouTubePlayerFullScreenListener listener) {
        return fullScreenListeners.add(listener);
    }

    /** Makes this view fill its parent and tells the full-screen listeners. */
    public void enterFullScreen() {
        if (fullScreen) {
            return;
        }
        fullScreen = true;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            widthBeforeFullScreen = params.width;
            heightBeforeFullScreen = params.height;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(params);
        }
        corePlayerView.matchParent();
        for (YouTubePlayerFullScreenListener fullScreenListener : fullScreenListeners) {
            fullScreenListener.onYouTubePlayerEnterFullScreen();
        }
    }

    /** Gives the view back its size from before enterFullScreen and tells the full-screen listeners. */
    public void exitFullScreen() {
        if (!fullScreen) {
            return;
        }
        fullScreen = false;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = widthBeforeFullScreen;
            params.height = heightBeforeFullScreen;
            setLayoutParams(params);
        }
        corePlayerView.wrapContent();
        for (YouTubePlayerFullScreenListener fullScreenListener : fullScreenListeners) {
            fullScreenListener.onYouTubePlayerExitFullScreen();
        }
    }

    /** The 12.1.0 player pauses when the owner stops and is released when it is destroyed. */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        corePlayerView.onStateChanged(source, event);
    }

    /** The 8.x player API over a ready 12.1.0 player. */
    private static final class ReadyPlayer implements YouTubePlayer {

        private final com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer player;

        ReadyPlayer(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer player) {
            this.player = player;
        }

        @Override
        public void loadVideo(@NonNull String videoId, float startSeconds) {
            player.loadVideo(videoId, startSeconds);
        }

        /** The player handed over is already ready, so the listener is told so at once. */
        @Override
        public boolean addListener(@NonNull YouTubePlayerListener listener) {
            listener.onReady();
            return true;
        }
    }
}
