package com.pspdfkit.framework;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Notified when an item of a {@link RecyclerView} is selected, moved onto another item or released.
 */
public interface ItemMoveCallback {

    /**
     * The source item was dragged onto the position of the target item.
     */
    void onItemMoved(RecyclerView.ViewHolder sourceViewHolder, RecyclerView.ViewHolder targetViewHolder);

    void onItemSelected(RecyclerView.ViewHolder sourceViewHolder);

    void onItemReleased(RecyclerView.ViewHolder sourceViewHolder);

}
