/*
 * Declares the typed binding for the item_product_search_result layout: a CardView with a product
 * image, a name text and a reference text, bound to one ProductSearchResult. The subclass
 * implements the abstract setProductSearchResult and writes values from the result into the two
 * texts. The inflate and bind overloads all resolve to R.layout.item_product_search_result and use
 * the default component when none is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;
import com.welvera.ecat.bo.ProductSearchResult;

@SuppressWarnings("unchecked")
public abstract class ItemProductSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView productImage;

  @NonNull
  public final CardView productItemCardview;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productRef;

  /**
   * May be null; getProductSearchResult returns whatever setProductSearchResult last stored.
   */
  @Bindable
  public ProductSearchResult mProductSearchResult;

  /**
   * The subclass passes the views found by mapBindings in this order. productName and productRef
   * are both TextViews, so swapping them would compile and bind the wrong view.
   */
  public ItemProductSearchResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView productImage, CardView productItemCardview,
      TextView productName, TextView productRef) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productImage = productImage;
    this.productItemCardview = productItemCardview;
    this.productName = productName;
    this.productRef = productRef;
  }

  public abstract void setProductSearchResult(@Nullable ProductSearchResult productSearchResult);

  @Nullable
  public ProductSearchResult getProductSearchResult() {
    return mProductSearchResult;
  }

  @NonNull
  public static ItemProductSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProductSearchResultBinding>inflateInternal(inflater, R.layout.item_product_search_result, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout params on the card are not resolved until the caller adds it to one.
    return ViewDataBinding.<ItemProductSearchResultBinding>inflateInternal(inflater, R.layout.item_product_search_result, null, false, component);
  }

  public static ItemProductSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductSearchResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemProductSearchResultBinding)bind(component, view, R.layout.item_product_search_result);
  }
}
