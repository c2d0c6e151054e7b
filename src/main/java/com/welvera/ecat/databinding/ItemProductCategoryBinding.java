/*
 * Declares the category item's icon and count views, a @Bindable category wrapper field, and
 * static factories for item_product_category. Subclasses assign mCategoryBusinessWrapper through
 * setCategoryBusinessWrapper, and getCategoryBusinessWrapper reads it back, possibly as null.
 * Component-less inflate and bind overloads fill in DataBindingUtil's default component and
 * delegate to the overloads that take one. Those pass the layout id to ViewDataBinding.
 */
package com.welvera.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemProductCategoryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView numberOfProducts;

    /**
     * Public so the subclass's executeBindings can read it. It may be null.
     */
    @Bindable
    public com.welvera.ecat.bo.CategoryBusinessWrapper mCategoryBusinessWrapper;

    public ItemProductCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView numberOfProducts
    ) {
        // ItemProductCategoryBindingImpl passes 0 local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.numberOfProducts = numberOfProducts;
    }
    /**
     * The subclass implementation marks the binding dirty and requests a rebind.
     */
    public abstract void setCategoryBusinessWrapper(@Nullable com.welvera.ecat.bo.CategoryBusinessWrapper CategoryBusinessWrapper);
    @Nullable
    public com.welvera.ecat.bo.CategoryBusinessWrapper getCategoryBusinessWrapper() {
        return mCategoryBusinessWrapper;
    }

    @NonNull
    public static ItemProductCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach flag and adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Hands the category layout id to inflateInternal.
        return ViewDataBinding.<ItemProductCategoryBinding>inflateInternal(inflater, com.welvera.ecat.R.layout.item_product_category, root, attachToRoot, component);
    }
    @NonNull
    public static ItemProductCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller places the root view.
        return ViewDataBinding.<ItemProductCategoryBinding>inflateInternal(inflater, com.welvera.ecat.R.layout.item_product_category, null, false, component);
    }
    public static ItemProductCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProductCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view under this layout id and casts the result to this type.
        return (ItemProductCategoryBinding)bind(component, view, com.welvera.ecat.R.layout.item_product_category);
    }
}
