package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The layout-de-rDE/ variant of item_category_main: the same views, ids and bindings as the default folder.
 */
public class ItemCategoryMainBindingDeRDEImpl extends ItemCategoryMainBindingImpl {

    public ItemCategoryMainBindingDeRDEImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
