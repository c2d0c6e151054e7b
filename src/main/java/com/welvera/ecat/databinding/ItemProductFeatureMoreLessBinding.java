/*
 * Declares the typed binding for the item_product_feature_more_less layout. It holds one Button,
 * seeMoreLess, and an int label, and offers static factories that either inflate that layout or
 * attach to a view already inflated from it. Each inflate and bind overload passes
 * R.layout.item_product_feature_more_less to ViewDataBinding.inflateInternal or bind, and uses the
 * default binding component when none is given. setLabel is abstract, so a label change reaches
 * the button only through the subclass that implements it.
 */
package com.welvera.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;

@SuppressWarnings("unchecked")
public abstract class ItemProductFeatureMoreLessBinding extends ViewDataBinding {
  @NonNull
  public final Button seeMoreLess;

  /**
   * Assigning this field directly skips the dirty flag that the subclass's setLabel raises, so the
   * button is not refreshed.
   */
  @Bindable
  public int mLabel;

  public ItemProductFeatureMoreLessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button seeMoreLess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seeMoreLess = seeMoreLess;
  }

  public abstract void setLabel(int label);

  public int getLabel() {
    return mLabel;
  }

  @NonNull
  public static ItemProductFeatureMoreLessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductFeatureMoreLessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProductFeatureMoreLessBinding>inflateInternal(inflater, R.layout.item_product_feature_more_less, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductFeatureMoreLessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductFeatureMoreLessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<ItemProductFeatureMoreLessBinding>inflateInternal(inflater, R.layout.item_product_feature_more_less, null, false, component);
  }

  public static ItemProductFeatureMoreLessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductFeatureMoreLessBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemProductFeatureMoreLessBinding)bind(component, view, R.layout.item_product_feature_more_less);
  }
}
