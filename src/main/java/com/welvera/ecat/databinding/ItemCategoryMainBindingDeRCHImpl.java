package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The layout-de-rCH/ variant of item_category_main: the same views, ids and bindings as the default folder.
 */
public class ItemCategoryMainBindingDeRCHImpl extends ItemCategoryMainBindingImpl {

    public ItemCategoryMainBindingDeRCHImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
