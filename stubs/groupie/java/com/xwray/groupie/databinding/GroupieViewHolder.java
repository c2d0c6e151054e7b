// Replacement for Groupie's databinding.GroupieViewHolder (com.xwray.groupie.databinding): a view holder carrying the
// item's data binding.
package com.xwray.groupie.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public class GroupieViewHolder<T extends ViewDataBinding> extends com.xwray.groupie.GroupieViewHolder {

    private final T binding;

    public GroupieViewHolder(@NonNull T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @NonNull
    public T getBinding() {
        return binding;
    }
}
