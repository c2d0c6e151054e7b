/*
 * Gives typed access to the product photos screen: a close image, a page indicator and a view
 * pager, each fixed at construction, plus the photos view model kept for the concrete subclass.
 * The inflate and bind overloads all end in ViewDataBinding with this layout's id. Those without a
 * component pass DataBindingUtil's default. A caller inflates or binds, then calls setModel, and
 * getModel returns that model unchanged.
 */
package com.welvera.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;
import com.welvera.ecat.viewmodel.fragment.ProductPhotosFragmentViewModel;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Base binding for R.layout.fragment_product_photos. The layout binds no expression.
 */
public abstract class FragmentProductPhotosBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final ScrollingPagerIndicator pageIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Null until setModel runs on the subclass.
   */
  @Bindable
  protected ProductPhotosFragmentViewModel mModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The three views arrive
   * already located.
   */
  protected FragmentProductPhotosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, ScrollingPagerIndicator pageIndicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  public abstract void setModel(@Nullable ProductPhotosFragmentViewModel model);

  @Nullable
  public ProductPhotosFragmentViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentProductPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Because attachToRoot is false, the parent only supplies layout params and the view is not
    // added to it.
    return ViewDataBinding.<FragmentProductPhotosBinding>inflateInternal(inflater, R.layout.fragment_product_photos, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the caller must add the root to a container.
    return ViewDataBinding.<FragmentProductPhotosBinding>inflateInternal(inflater, R.layout.fragment_product_photos, null, false, component);
  }

  public static FragmentProductPhotosBinding bind(@NonNull View view) {
    // Uses the same default component as the non-deprecated inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductPhotosBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_product_photos layout.
    return (FragmentProductPhotosBinding)bind(component, view, R.layout.fragment_product_photos);
  }
}
