/*
 * Plays one YouTube video whose id arrives in the fragment arguments, and has a close button that
 * goes back. onRetrieveModel rejects a missing id, onBindModel initialises the player view with
 * this fragment as its init listener, and onInitSuccess waits for the player to be ready before
 * loading the video. Full screen and orientation are tied together both ways: rotating to
 * landscape enters full screen, and entering or leaving full screen requests landscape or portrait
 * from the activity.
 */
package com.welvera.ecat.fragment

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.welvera.ecat.R
import com.welvera.ecat.app.AnalyticsTagLoggerAnnotation
import com.meltevik.sweetpotato.annotation.SweetFragmentAnnotation
import com.meltevik.sweetpotato.lifecycle.ModelUnavailableException
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener

@AnalyticsTagLoggerAnnotation(screenName = "video_player")
@SweetFragmentAnnotation(
    layoutId = R.layout.fragment_youtube_player,
    surviveOnConfigurationChanged = true
)
class YoutubePlayerFragment : EcatFragment(), View.OnClickListener,
    YouTubePlayerInitListener {

    companion object {
        /**
         * Argument key the caller must use to pass the video id that videoId reads.
         */
        var VIDEO_ID_EXTRA = "videoIdExtra"
    }

    /**
     * Read from the arguments on first access and then cached; null when there are no arguments or
     * no such key.
     */
    private val videoId: String? by lazy { arguments?.getString(VIDEO_ID_EXTRA) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The player view observes the fragment's view lifecycle so it receives the view's lifecycle
        // events.
        requireView().findViewById<YouTubePlayerView>(R.id.playerView)?.let { viewLifecycleOwner.lifecycle.addObserver(it) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Reads the resources' current orientation rather than newConfig; any orientation other
        // than landscape, including portrait, leaves full screen.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireView().findViewById<YouTubePlayerView>(R.id.playerView)
                ?.enterFullScreen()
        } else {
            requireView().findViewById<YouTubePlayerView>(R.id.playerView)?.exitFullScreen()
        }
    }

    override suspend fun onRetrieveModel() {
        super.onRetrieveModel()

        // A missing id stops model loading with ModelUnavailableException, and onReady also skips
        // loading when the id is null.
        if (videoId == null) {
            throw ModelUnavailableException("Cannot read the video")
        }
    }

    override fun onBindModel() {
        super.onBindModel()

        requireView().findViewById<YouTubePlayerView>(R.id.playerView)
            ?.also {
                it.initialize(this, true)
                it.playerUIController.showYouTubeButton(false)
            }

        addFullScreenListenerToPlayer()
        requireView().findViewById<ImageView?>(R.id.close)?.setOnClickListener(this)
    }

    override fun onInitSuccess(youTubePlayer: YouTubePlayer) {
        // The video can only be loaded once the player reports that it is ready, so loading waits
        // for onReady.
        youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
            override fun onReady() {
                // Starts playback at 0 seconds; nothing is loaded if the id is null.
                videoId?.let { videoId ->
                    youTubePlayer.loadVideo(videoId, 0f)
                }
            }
        })
    }

    override fun onClick(view: View) {
        // Clicks on any view other than the close ImageView are ignored.
        if (view == requireView().findViewById<ImageView>(R.id.close)) {
            activity?.onBackPressed()
        }
    }

    private fun addFullScreenListenerToPlayer() {
        requireView().findViewById<YouTubePlayerView>(R.id.playerView)
            ?.addFullScreenListener(object : YouTubePlayerFullScreenListener {
                override fun onYouTubePlayerEnterFullScreen() {
                    // Locks the activity to landscape while the player is in full screen; leaving
                    // full screen locks it to portrait rather than restoring free rotation.
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }

                override fun onYouTubePlayerExitFullScreen() {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            })
    }

}
