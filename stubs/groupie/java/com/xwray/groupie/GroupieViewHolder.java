// Replacement for Groupie's GroupieViewHolder (com.xwray.groupie): a RecyclerView holder that knows the item bound to it.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GroupieViewHolder extends RecyclerView.ViewHolder {

    /** The item bound to this holder, so the adapter can unbind it when the view is recycled. */
    Item item;

    public GroupieViewHolder(@NonNull View rootView) {
        super(rootView);
    }
}
