// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.view.View;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/** Fades a view in or out and completes when the animation ends. */
public class FadeAnimation implements CompletableOnSubscribe {

    public enum AnimationType {
        FADE_IN,
        FADE_OUT
    }

    public final View view;
    public final AnimationType type;
    public final long duration;

    public FadeAnimation(View view, AnimationType type, long duration) {
        this.view = view;
        this.type = type;
        this.duration = duration;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        final boolean in = type == AnimationType.FADE_IN;
        if (in) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(in ? 1f : 0f).setDuration(duration).withEndAction(() -> {
            if (!in) view.setVisibility(View.INVISIBLE);
            emitter.onComplete();
        });
    }
}
