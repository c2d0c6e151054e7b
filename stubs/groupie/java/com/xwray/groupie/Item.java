// Replacement for Groupie's Item (com.xwray.groupie): one row of a GroupAdapter, its own layout, id and span size.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Item<VH extends GroupieViewHolder> implements Group {

    /** Items made without an id get a negative one, so they never meet a real (positive) id. */
    private static final AtomicLong ID_COUNTER = new AtomicLong(0);

    private final long id;

    public Item() {
        this(ID_COUNTER.decrementAndGet());
    }

    public Item(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    @LayoutRes
    public abstract int getLayout();

    /** The view type is the layout id, so one inflated layout serves every item using it. */
    public int getViewType() {
        return getLayout();
    }

    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    @NonNull
    public abstract VH createViewHolder(@NonNull View itemView);

    public abstract void bind(@NonNull VH viewHolder, int position);

    public void bind(@NonNull VH viewHolder, int position, @NonNull List<Object> payloads) {
        viewHolder.item = this;
        bind(viewHolder, position);
    }

    public void unbind(@NonNull VH viewHolder) {
        viewHolder.item = null;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        if (position != 0) {
            throw new IndexOutOfBoundsException("Wanted item at position " + position + " but an Item is a Group of size 1");
        }
        return this;
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {
        // an item's own contents are not observed: its parent rebinds it
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver observer) {
    }
}
