package com.pspdfkit.framework;

import static androidx.recyclerview.widget.RecyclerView.NO_POSITION;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.pspdfkit.framework.views.document.editor.ThumbnailGridRecyclerView;
import com.pspdfkit.utils.PdfLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * This class handles page selection and keeps references to visible {@link ThumbnailPageViewHolder}.
 */
public final class PageSelectionManager {

    /** Reference to all attached view holders. */
    public final ViewHolderCache viewHolderCache = new ViewHolderCache();

    /** The set of selected positions. */
    public final HashSet<Integer> selectedPositions = new HashSet<>();

    /** Suppresses syncing the activated state of the view holders. */
    public boolean syncSuppressed;

    /** The state of selection mode. */
    public boolean selectionMode;

    /** Which page has tap highlight set. */
    public int highlightPosition = NO_POSITION;

    @Nullable
    public ThumbnailGridRecyclerView.Listener listener;

    /**
     * Leaving selection mode clears the selection, which also refreshes all holders and notifies
     * the listener. Entering it only refreshes the holders.
     */
    public final void setSelectionMode(boolean enabled) {
        selectionMode = enabled;
        if (!enabled) {
            clearSelection();
        } else {
            refreshAll();
        }
    }

    private void updateSelection(ThumbnailPageViewHolder holder, boolean add) {
        if (add) {
            selectedPositions.add(holder.getAdapterPosition());
        } else {
            selectedPositions.remove(holder.getAdapterPosition());
        }
        // The listener is notified before the holder's views are refreshed.
        if (listener != null) {
            listener.onPageSelectionStateChanged();
        }
        refreshHolder(holder);
    }

    /**
     * @return True if a position is selected.
     */
    private boolean isPositionSelected(int position) {
        return selectedPositions.contains(position);
    }

    public final void clearSelection() {
        selectedPositions.clear();
        refreshAll();
        if (listener != null) {
            listener.onPageSelectionStateChanged();
        }
    }

    /**
     * Toggle the selection state of the given {@link ThumbnailPageViewHolder}.
     */
    public final void toggleSelection(ThumbnailPageViewHolder holder) {
        if (selectionMode) {
            // This is ignored outside selection mode, so selectedPositions can only change there
            // or through clearSelection.
            updateSelection(holder, !isPositionSelected(holder.getAdapterPosition()));
        }
    }

    public final void toggleSelectionAt(int pos) {
        // Only a holder still cached and still bound to pos can be toggled. Otherwise a warning is
        // logged and the selection is unchanged.
        ThumbnailPageViewHolder holder = viewHolderCache.getHolder(pos);
        if (holder != null) {
            toggleSelection(holder);
        } else {
            PdfLog.w("PSPDFKit.ThumbnailGrid", "Could not toggle selection for view holder at position " + pos +
                    " sinceno view holder for that position was known.");
        }
    }

    /**
     * Refreshes the state of all known view holders.
     */
    private void refreshAll() {
        for (ThumbnailPageViewHolder holder : viewHolderCache.getAllHolders()) {
            refreshHolder(holder);
        }
    }

    /**
     * Updates the selection mode and the activated state of a view holder.
     */
    public final void refreshHolder(ThumbnailPageViewHolder holder) {
        // The selected state of every holder mirrors selectionMode, not its own position.
        // Per-position selection is carried by the activated state.
        holder.setSelectedState(selectionMode);
        // Unbound holders (negative position) and suppressed sync leave the activated state
        // untouched.
        if (holder.getAdapterPosition() >= 0 && !syncSuppressed) {
            boolean isSelected = selectedPositions.contains(holder.getAdapterPosition());
            if (holder.isActivated() != isSelected) {
                holder.setActivated(isSelected);
            }
        }
    }

    /**
     * A view holder cache that automatically removes dead weak references.
     */
    public final class ViewHolderCache {
        public final SparseArray<WeakReference<ThumbnailPageViewHolder>> holders = new SparseArray<>();

        @Nullable
        public final ThumbnailPageViewHolder getHolder(int position) {
            WeakReference<ThumbnailPageViewHolder> ref = holders.get(position);
            if (ref == null) {
                return null;
            }

            ThumbnailPageViewHolder holder = ref.get();
            // The entry is dropped when the holder was collected or rebound to another position,
            // so a lookup never returns a holder for the wrong page.
            if (holder == null || holder.getAdapterPosition() != position) {
                holders.remove(position);
                return null;
            } else {
                return holder;
            }
        }

        /**
         * Returns live holders only. Stale entries are pruned as a side effect.
         */
        public final List<ThumbnailPageViewHolder> getAllHolders() {
            final int size = holders.size();
            final List<ThumbnailPageViewHolder> result = new ArrayList<>(size);
            for (int i = size - 1; i >= 0; i--) {
                final ThumbnailPageViewHolder itemHolder = getHolder(holders.keyAt(i));
                if (itemHolder != null) {
                    result.add(0, itemHolder);
                }
            }
            return result;
        }
    }

}
