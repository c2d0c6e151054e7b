/*
 * Typed handle for the item_recent_product layout. It exposes the product image view, the
 * reference text view and a bindable Product. Instances are built either by inflating that layout
 * or by binding to a view already inflated from it. Each factory overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_recent_product, using
 * DataBindingUtil's default component unless one is passed in. setProduct is abstract, so the
 * subclass decides how a new product reaches the views.
 */
package com.welvera.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;
import com.welvera.ecat.bo.Product;

public abstract class ItemRecentProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productRef;

  /**
   * Last product passed to setProduct. Writing this public field directly skips the subclass's
   * dirty marking, so the views are not refreshed by that write alone.
   */
  @Bindable
  public Product mProduct;

  /**
   * Receives views the subclass has already located. _localFieldCount tells ViewDataBinding how
   * many observable fields it must track.
   */
  public ItemRecentProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView productImage, TextView productRef) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productImage = productImage;
    this.productRef = productRef;
  }

  public abstract void setProduct(@Nullable Product product);

  @Nullable
  public Product getProduct() {
    return mProduct;
  }

  /**
   * With attachToRoot false, root only supplies layout params for the inflated root view and the
   * view is not added to it.
   */
  @NonNull
  public static ItemRecentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecentProductBinding>inflateInternal(inflater, R.layout.item_recent_product, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static ItemRecentProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecentProductBinding>inflateInternal(inflater, R.layout.item_recent_product, null, false, component);
  }

  /**
   * The view must be the root of an item_recent_product inflation for the cast to hold.
   */
  public static ItemRecentProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecentProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecentProductBinding)bind(component, view, R.layout.item_recent_product);
  }
}
