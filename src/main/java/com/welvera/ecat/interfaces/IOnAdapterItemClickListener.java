package com.welvera.ecat.interfaces;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A click on an adapter's row: its holder, the item it shows and its position.
 */
public interface IOnAdapterItemClickListener<T> {
    void onAdapterItemClickListener(RecyclerView.ViewHolder viewHolder, T item, int position);
}
