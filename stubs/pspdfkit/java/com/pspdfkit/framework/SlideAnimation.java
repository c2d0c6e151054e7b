// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.view.View;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/** Slides a view in or out horizontally (fading it) and completes when the animation ends. */
public class SlideAnimation implements CompletableOnSubscribe {

    public enum AnimationType {
        SLIDE_IN,
        SLIDE_OUT,
        SLIDE_IN_BACK,
        SLIDE_OUT_BACK
    }

    public final View view;
    public final AnimationType type;
    public final int distance;

    public SlideAnimation(View view, AnimationType type, int distance) {
        this.view = view;
        this.type = type;
        this.distance = distance;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        final boolean in = type == AnimationType.SLIDE_IN || type == AnimationType.SLIDE_IN_BACK;
        final boolean back = type == AnimationType.SLIDE_IN_BACK || type == AnimationType.SLIDE_OUT_BACK;
        final float offset = back ? -distance : distance;
        if (in) {
            view.setTranslationX(offset);
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().translationX(in ? 0f : -offset).alpha(in ? 1f : 0f).setDuration(200).withEndAction(() -> {
            if (!in) view.setVisibility(View.INVISIBLE);
            emitter.onComplete();
        });
    }
}
