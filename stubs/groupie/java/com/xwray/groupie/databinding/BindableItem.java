// Replacement for Groupie's databinding.BindableItem (com.xwray.groupie.databinding): an item whose layout is a
// data-binding layout; the binding is made once per view holder and handed to bind().
package com.xwray.groupie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xwray.groupie.Item;

public abstract class BindableItem<T extends ViewDataBinding> extends Item<GroupieViewHolder<T>> {

    public BindableItem() {
        super();
    }

    public BindableItem(long id) {
        super(id);
    }

    /** Ids given as an Int (a resource id, a small key) are widened to Long. */
    public BindableItem(int id) {
        super(id);
    }

    @NonNull
    @Override
    public GroupieViewHolder<T> createViewHolder(@NonNull View itemView) {
        T binding = DataBindingUtil.bind(itemView);
        if (binding == null) {
            throw new IllegalStateException("The layout of " + getClass().getName() + " is not a data-binding layout");
        }
        return new GroupieViewHolder<>(binding);
    }

    @Override
    public void bind(@NonNull GroupieViewHolder<T> viewHolder, int position) {
        bind(viewHolder.getBinding(), position);
    }

    public abstract void bind(@NonNull T viewBinding, int position);
}
