/*
 * Declares the photo item's image view, its FrameLayout container and a @Bindable model field,
 * plus static factories for item_product_carousel_photo. Subclasses assign mModel through
 * setModel, and getModel reads it back, possibly as null. The component-less inflate and bind
 * overloads pass DataBindingUtil's default component to the overloads that take one. Those hand
 * the layout id to ViewDataBinding's inflateInternal or bind.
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

import com.welvera.ecat.viewmodel.item.ProductCarouselPhotoItemViewModel;

public abstract class ItemProductCarouselPhotoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.FrameLayout imageContainer;

    /**
     * Shared between setModel in the subclass and getModel here.
     */
    @Bindable
    public ProductCarouselPhotoItemViewModel mModel;

    public ItemProductCarouselPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView image
        , android.widget.FrameLayout imageContainer
    ) {
        // The subclass passes 0 local fields, so no observable field is watched.
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.imageContainer = imageContainer;
    }
    /**
     * Subclasses decide whether a new model triggers a rebind.
     */
    public abstract void setModel(@Nullable ProductCarouselPhotoItemViewModel Model);
    @Nullable
    public ProductCarouselPhotoItemViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemProductCarouselPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and keeps the caller's parent and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductCarouselPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the photo layout id to inflateInternal, which creates the concrete binding.
        return ViewDataBinding.<ItemProductCarouselPhotoBinding>inflateInternal(inflater, com.welvera.ecat.R.layout.item_product_carousel_photo, root, attachToRoot, component);
    }
    @NonNull
    public static ItemProductCarouselPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductCarouselPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the root view.
        return ViewDataBinding.<ItemProductCarouselPhotoBinding>inflateInternal(inflater, com.welvera.ecat.R.layout.item_product_carousel_photo, null, false, component);
    }
    public static ItemProductCarouselPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProductCarouselPhotoBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view under this layout id and casts the result to this type.
        return (ItemProductCarouselPhotoBinding)bind(component, view, com.welvera.ecat.R.layout.item_product_carousel_photo);
    }
}
