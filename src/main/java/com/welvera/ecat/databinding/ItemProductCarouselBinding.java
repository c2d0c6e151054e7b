/*
 * Declares the view handles and the image-list variable for the product carousel layout, plus
 * static factories that inflate or bind that layout. The inflate and bind overloads without a
 * component fill in DataBindingUtil's default component and delegate to the overloads that take
 * one. Those overloads hand the item_product_carousel layout id to ViewDataBinding. getImages
 * reads the mImages field, which subclasses assign through setImages.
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
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.ecat.bo.PImage;
import com.welvera.ecat.widget.NonSwipeableViewPager;

import java.util.List;

public abstract class ItemProductCarouselBinding extends ViewDataBinding {
    @Bindable
    public List<PImage> mImages;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NonSwipeableViewPager viewPager;

    public ItemProductCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , NonSwipeableViewPager viewPager
    ) {
        // _localFieldCount is the number of observable fields the subclass watches.
        // ItemProductCarouselBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.viewPager = viewPager;
    }

    @Bindable
    public List<PImage> getImages() {
        return mImages;
    }
    /**
     * Subclasses decide whether setting the list also triggers a rebind.
     */
    public abstract void setImages(@Nullable List<PImage> Images);

    @NonNull
    public static ItemProductCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the layout id together with the caller's parent and attach flag.
        return ViewDataBinding.<ItemProductCarouselBinding>inflateInternal(inflater, com.welvera.ecat.R.layout.item_product_carousel, root, attachToRoot, component);
    }
    @NonNull
    public static ItemProductCarouselBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<ItemProductCarouselBinding>inflateInternal(inflater, com.welvera.ecat.R.layout.item_product_carousel, null, false, component);
    }
    public static ItemProductCarouselBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProductCarouselBinding bind(@NonNull View view, @Nullable Object component) {
        // Goes to ViewDataBinding.bind with this layout's id and casts the result to this type.
        return (ItemProductCarouselBinding)bind(component, view, com.welvera.ecat.R.layout.item_product_carousel);
    }
}
