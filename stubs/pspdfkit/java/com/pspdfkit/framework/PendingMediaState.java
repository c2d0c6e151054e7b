// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

/** The saved playback state of a media annotation, restored once its view exists. */
public class PendingMediaState {
    public final int pageIndex;
    public final int objectNumber;
    public final boolean playing;
    public final int position;

    public PendingMediaState(int pageIndex, int objectNumber, boolean playing, int position) {
        this.pageIndex = pageIndex;
        this.objectNumber = objectNumber;
        this.playing = playing;
        this.position = position;
    }
}
