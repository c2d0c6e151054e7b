// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.pspdfkit.document.PdfDocument;

/** Plays the video of a media annotation on a page. */
public class MediaView extends FrameLayout {

    public interface MediaPlaybackListener {
        void onPlaybackChanged(MediaView mediaView, boolean playing);
    }

    public final PdfDocument document;
    public final VideoView player;
    public MediaContentHandler mediaContent;
    public MediaPlaybackListener listener;

    public MediaView(Context context, PdfDocument document) {
        super(context);
        this.document = document;
        this.player = new VideoView(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setOnMediaPlaybackChangeListener(MediaPlaybackListener listener) {
        this.listener = listener;
    }

    public void setMediaContent(MediaContentHandler mediaContent) {
        this.mediaContent = mediaContent;
    }

    /**
     * The player starts without ever being given the media content, which setMediaContent only
     * stores, so nothing is loaded to play, unlike the SDK's view, which plays the content set on
     * it.
     */
    public void play() {
        player.start();
        if (listener != null) listener.onPlaybackChanged(this, true);
    }

    public void pause() {
        player.pause();
        if (listener != null) listener.onPlaybackChanged(this, false);
    }

    public void stop() {
        player.stopPlayback();
        if (listener != null) listener.onPlaybackChanged(this, false);
    }

    public void seekTo(int position) {
        player.seekTo(position);
    }

    public int getPosition() {
        return player.getCurrentPosition();
    }
}
