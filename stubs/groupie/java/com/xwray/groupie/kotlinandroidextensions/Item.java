// Replacement for Groupie's kotlinandroidextensions.Item (com.xwray.groupie.kotlinandroidextensions): an item bound
// through a plain GroupieViewHolder whose views are looked up by id.
package com.xwray.groupie.kotlinandroidextensions;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class Item extends com.xwray.groupie.Item<GroupieViewHolder> {

    public Item() {
        super();
    }

    public Item(long id) {
        super(id);
    }

    @NonNull
    @Override
    public GroupieViewHolder createViewHolder(@NonNull View itemView) {
        return new GroupieViewHolder(itemView);
    }
}
