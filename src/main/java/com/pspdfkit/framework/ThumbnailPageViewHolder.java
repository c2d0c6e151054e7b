/*
 * Holds one page thumbnail in a grid and routes taps and long presses either to the selection
 * manager or to the listener, depending on whether selection mode is shown on it. Each bind
 * registers the holder in the manager's weak cache under its adapter position, applies a one-time
 * tap highlight, and lets the manager sync its selection mode and activated state. Entering or
 * leaving selection mode swaps the page view's default and selection indicators with animations.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PdfViewHolderBindDirtyReporter;

import com.pspdfkit.framework.views.document.editor.ThumbnailGridRecyclerView;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public final class ThumbnailPageViewHolder extends PdfViewHolderBindDirtyReporter implements View.OnClickListener, View.OnLongClickListener {

    public final PageSelectionManager selectionManager;

    @Nullable
    public final ThumbnailGridRecyclerView.Listener listener;

    @Nullable
    public Bitmap thumbnail;

    @Nullable
    public Disposable loadDisposable;
    /**
     * Whether selection mode is shown on this holder; set only through setSelectedState, and it
     * decides how clicks are routed.
     */
    public boolean selected = false;

    public ThumbnailPageViewHolder(@NonNull View itemView, @Nullable ThumbnailGridRecyclerView.Listener listener,
                                   @NonNull PageSelectionManager selectionManager) {
        super(itemView);
        this.listener = listener;
        this.selectionManager = selectionManager;

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public final boolean isActivated() {
        // Assumes itemView is a ThumbnailPageView; the cast throws otherwise.
        return ((ThumbnailPageView) itemView).isActivated();
    }

    public final void setActivated(boolean activated) {
        ((ThumbnailPageView) itemView).setActivated(activated);
    }

    public final void setSelectedState(boolean selected) {
        // Animating only on a real change lets refreshHolder call this on every refresh without
        // restarting the animations.
        boolean changed = this.selected != selected;
        this.selected = selected;
        if (changed) {
            // Swap the indicators of the page view, popping the selection indicator in when entering selection mode.
            ThumbnailPageView pageView = (ThumbnailPageView) itemView;
            // Made visible first so it can scale and fade in; when leaving selection mode,
            // animateVisibility hides it again.
            pageView.selectionIndicator.setVisibility(View.VISIBLE);
            ThumbnailPageView.animateVisibility(pageView.defaultIndicator, !selected);
            if (selected) {
                pageView.selectionIndicator.animate().alpha(1.0f).setDuration(150L).scaleX(1.0f).scaleY(1.0f)
                        .setInterpolator(new OvershootInterpolator(10.0f)).start();
            } else {
                ThumbnailPageView.animateVisibility(pageView.selectionIndicator, false);
            }
        }
    }

    @Override
    public final void onViewHolderBindDirty() {
        // Keyed by the current position; getHolder later drops the entry if the holder was
        // collected or now sits at another position.
        selectionManager.viewHolderCache.holders.put(getAdapterPosition(), new WeakReference<>(this));

        if (selectionManager.highlightPosition != ListView.INVALID_POSITION &&
                getAdapterPosition() == selectionManager.highlightPosition) {
            ((ThumbnailPageView) itemView).setHighlighted(true);
            // Cleared after use, so the highlight is applied on only one bind.
            selectionManager.highlightPosition = ListView.INVALID_POSITION;
        }
        selectionManager.refreshHolder(this);
    }

    @Override
    public final void onClick(View v) {
        // In selection mode a tap toggles this page's selection; otherwise it is reported as a
        // page click.
        if (selected) {
            selectionManager.toggleSelection(this);
            if (listener != null) {
                listener.onPageSelectionStateChanged();
            }
        } else {
            if (listener != null) {
                listener.onPageClick(getAdapterPosition());
            }
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        // A long press is reported only outside selection mode, and returning true consumes it
        // either way.
        if (!selected) {
            if (listener != null) {
                listener.onPageLongClick(getAdapterPosition());
            }
        }
        return true;
    }
}
