// Replacement for MaterialSearchView's AnimationUtils (br.com.mauker.materialsearchview.utils): view fades.
package br.com.mauker.materialsearchview.utils;

import android.view.View;

public final class AnimationUtils {

    public static final int ANIMATION_DURATION_SHORT = 150;

    private AnimationUtils() {
    }

    /** Makes the view visible and fades it in from transparent. */
    public static void fadeInView(View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(ANIMATION_DURATION_SHORT).setListener(null);
    }
}
