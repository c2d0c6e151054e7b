/*
 * Declares the views of the item_product layout and the ProductBusinessWrapper variable shown in
 * them, plus static inflate and bind helpers. A subclass supplies the views through the
 * constructor and implements setProductBusinessWrapper. Each helper ends in the library's
 * inflateInternal or bind with R.layout.item_product.
 */
package com.welvera.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;
import com.welvera.ecat.bo.ProductBusinessWrapper;

public abstract class ItemProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView productImage;

  @NonNull
  public final CardView productItemCardview;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productRef;

  /**
   * Returned as-is by getProductBusinessWrapper; reading it does not trigger a rebind.
   */
  public ProductBusinessWrapper mProductBusinessWrapper;

  /**
   * The arguments follow the order in which the subclass casts its bindings array;
   * _localFieldCount is the number of observable fields it tracks.
   */
  public ItemProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView productImage, CardView productItemCardview, TextView productName,
      TextView productRef) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productImage = productImage;
    this.productItemCardview = productItemCardview;
    this.productName = productName;
    this.productRef = productRef;
  }

  public ProductBusinessWrapper getProductBusinessWrapper() {
    return mProductBusinessWrapper;
  }

  public abstract void setProductBusinessWrapper(@Nullable ProductBusinessWrapper productBusinessWrapper);

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated overload below does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProductBinding>inflateInternal(inflater, R.layout.item_product, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches, so placing the view is left to the caller.
    return ViewDataBinding.<ItemProductBinding>inflateInternal(inflater, R.layout.item_product, null, false, component);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_product.
    return (ItemProductBinding)bind(component, view, R.layout.item_product);
  }
}
