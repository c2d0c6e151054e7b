/*
 * Shows bookmarks in a RecyclerView whose rows can be clicked, dragged to reorder and swiped to
 * remove. Drag moves only reorder the list in memory and set orderChanged. The listener learns the
 * new positions in one pass, either when drag handles are switched off or before a swipe is
 * handled. A swiped bookmark is removed only when the listener allows it; otherwise its row is
 * redrawn in place. Colors and the handle icon are public fields that are read again on every
 * bind.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.R;
import com.pspdfkit.bookmarks.Bookmark;

import java.util.Collections;
import java.util.List;

public final class BookmarkAdapter extends RecyclerView.Adapter implements ItemTouchHelperCallback.ItemTouchHelperAdapter {

    /**
     * When no listener is set, clicks and position reports are dropped and swipes never remove
     * anything.
     */
    public interface BookmarkListener {

        void onBookmarkPositionUpdated(Bookmark bookmark, int newIndex);

        void onBookmarkClicked(Bookmark bookmark, int index);

        boolean canRemoveBookmark(Bookmark bookmark);
    }

    public final class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView subtitleView;
        public final ImageView dragHandle;

        public BookmarkViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.pspdf__bookmark_list_item_title);
            this.subtitleView = view.findViewById(R.id.pspdf__bookmark_list_item_subtext);
            this.dragHandle = view.findViewById(R.id.pspdf__bookmark_list_drag_handle);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at click time, so after drag moves the bookmark
                        // passed is the one now shown in that row.
                        int position = getAdapterPosition();
                        listener.onBookmarkClicked(bookmarks.get(position), position);
                    }
                }
            });
        }
    }

    public Context context;
    /**
     * Starts as an immutable empty list. Drag and swipe change the list in place through swap and
     * remove, so any list assigned here must support set and remove, or those gestures throw
     * UnsupportedOperationException.
     */
    public List<Bookmark> bookmarks;
    public int titleColor;
    public int subtitleColor;
    public int iconResource;
    public int iconColor;
    public boolean showDragHandles = false;
    /**
     * Set by any drag move and cleared only when drag handles are turned on. While it is set, the
     * new positions have not yet been reported to the listener.
     */
    public boolean orderChanged = false;
    public int backgroundColor;

    /**
     * Receives bookmark events.
     */
    @Nullable
    public BookmarkListener listener;

    public BookmarkAdapter(@NonNull Context context, @Nullable BookmarkListener listener) {
        super();
        this.context = context;
        this.bookmarks = Collections.emptyList();
        this.listener = listener;
        // Stable ids from getItemId let the RecyclerView animate moves and keep row state across
        // notifyDataSetChanged.
        setHasStableIds(true);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the hash of the bookmark's UUID, so a bookmark keeps its id wherever it moves
        // in the list.
        return bookmarks.get(position).getUuid().hashCode();
    }

    @Override
    public final int getItemCount() {
        return bookmarks.size();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pspdf__outline_bookmarks_list_item, parent, false);
        return new BookmarkViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) holder;
        Bookmark bookmark = bookmarks.get(position);

        // A nameless bookmark shows only the page line, centered vertically. A named one shows the
        // name above and the page below, with the title pinned to the bottom and the subtitle to
        // the top so the two lines meet in the middle. Page numbers are one-based: page index 4
        // prints as 5.
        if (bookmark.getName() == null) {
            bookmarkViewHolder.subtitleView.setVisibility(View.GONE);
            bookmarkViewHolder.titleView.setText(ResourceStrings.getString(context, R.string.pspdf__annotation_list_page, bookmarkViewHolder.titleView, bookmark.getPageIndex() + 1));
            bookmarkViewHolder.titleView.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            bookmarkViewHolder.subtitleView.setVisibility(View.VISIBLE);
            bookmarkViewHolder.titleView.setText(bookmark.getName());
            bookmarkViewHolder.subtitleView.setText(ResourceStrings.getString(context, R.string.pspdf__annotation_list_page, bookmarkViewHolder.subtitleView, bookmark.getPageIndex() + 1));
            bookmarkViewHolder.titleView.setGravity(Gravity.BOTTOM);
            bookmarkViewHolder.subtitleView.setGravity(Gravity.TOP);
        }

        bookmarkViewHolder.itemView.setBackgroundColor(backgroundColor);

        bookmarkViewHolder.titleView.setTextColor(titleColor);
        bookmarkViewHolder.subtitleView.setTextColor(subtitleColor);
        // The icon is tinted again on each bind, so changes to iconResource or iconColor show on
        // the next redraw.
        Drawable drawable = DimensionUtils.getTintedDrawable(context, iconResource, iconColor);
        bookmarkViewHolder.dragHandle.setImageDrawable(drawable);
        bookmarkViewHolder.dragHandle.setVisibility(showDragHandles ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onItemMove(int fromPosition, int toPosition) {
        // Moving one step at a time keeps the other items in order. Moving from 1 to 3 swaps 1
        // with 2, then 2 with 3, so the dragged item lands at 3 and the items that were at 2 and 3
        // move to 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(bookmarks, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(bookmarks, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        orderChanged = true;
    }

    @Override
    public final void onItemDismiss(int position) {
        // Pending reorders are reported first, using indices from before this removal;
        // orderChanged stays set afterwards.
        if (orderChanged) {
            notifyBookmarkPositions();
        }

        Bookmark bookmark = bookmarks.get(position);

        // Without a listener nothing is removed.
        boolean remove = listener != null ? listener.canRemoveBookmark(bookmark) : false;

        if (remove) {
            bookmarks.remove(position);
            notifyItemRemoved(position);
        } else {
            // The swiped row is drawn again, as the bookmark stays in the list.
            notifyItemChanged(position);
        }
    }

    /**
     * Does nothing when the value is unchanged. Turning handles on starts a fresh drag session by
     * clearing orderChanged, and turning them off after any move reports every bookmark's index
     * once. notifyDataSetChanged rebinds all rows so the handles show or hide.
     */
    public final void setShowDragHandles(boolean showDragHandles) {
        if (showDragHandles != this.showDragHandles) {
            this.showDragHandles = showDragHandles;
            notifyDataSetChanged();

            if (showDragHandles) {
                orderChanged = false;
            } else if (orderChanged) {
                notifyBookmarkPositions();
            }
        }
    }

    /**
     * Reports all bookmarks with their current indices, not only the moved ones: three bookmarks
     * give three calls, with 0, 1 and 2.
     */
    private void notifyBookmarkPositions() {
        if (listener != null) {
            for (int i = 0; i < bookmarks.size(); i++) {
                listener.onBookmarkPositionUpdated(bookmarks.get(i), i);
            }
        }
    }
}
