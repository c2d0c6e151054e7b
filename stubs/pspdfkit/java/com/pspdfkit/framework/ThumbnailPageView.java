// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** A page thumbnail with its default and selection indicators. */
public class ThumbnailPageView extends FrameLayout {
    public final ImageView thumbnailView;
    public final View defaultIndicator;
    public final View selectionIndicator;

    public ThumbnailPageView(Context context) {
        super(context);
        thumbnailView = new ImageView(context);
        addView(thumbnailView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        final int size = DimensionUtils.dpToPx(context, 24);
        defaultIndicator = new View(context);
        addView(defaultIndicator, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        selectionIndicator = new View(context);
        selectionIndicator.setBackgroundColor(Color.BLUE);
        selectionIndicator.setVisibility(GONE);
        addView(selectionIndicator, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }

    public static void animateVisibility(View view, boolean visible) {
        if (visible) view.setVisibility(VISIBLE);
        view.animate().alpha(visible ? 1f : 0f).setDuration(150L).withEndAction(() -> {
            if (!visible) view.setVisibility(GONE);
        });
    }

    public void setHighlighted(boolean highlighted) {
        setForeground(highlighted ? new android.graphics.drawable.ColorDrawable(0x330000FF) : null);
    }

    public void setThumbnailDrawable(ThumbnailBitmap drawable) {
        thumbnailView.setImageDrawable(drawable);
    }
}
