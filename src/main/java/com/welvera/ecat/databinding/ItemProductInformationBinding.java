/*
 * Declares the typed binding for the item_product_information layout, exposing fourteen views.
 * These are the name and reference texts, LinearLayout containers for brand, EAN, E-number,
 * conditionning, price and price group, a status text, and a quantity EditText with decrease and
 * increase buttons and an add-to-project button. A ProductInformationItemViewModel is the single
 * bound variable, and the subclass implements the abstract setModel to push it into these views.
 * The inflate and bind overloads all resolve to R.layout.item_product_information and take the
 * default binding component when none is passed.
 */
package com.welvera.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;
import com.welvera.ecat.viewmodel.item.ProductInformationItemViewModel;

@SuppressWarnings("unchecked")
public abstract class ItemProductInformationBinding extends ViewDataBinding {
  @NonNull
  public final Button addToProject;

  @NonNull
  public final LinearLayout brand;

  @NonNull
  public final LinearLayout conditionning;

  @NonNull
  public final LinearLayout ean;

  @NonNull
  public final LinearLayout enumber;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout price;

  @NonNull
  public final LinearLayout priceGroup;

  @NonNull
  public final EditText productQuantity;

  @NonNull
  public final TextView productStatus;

  @NonNull
  public final LinearLayout quantityContainer;

  @NonNull
  public final Button quantityDecrease;

  @NonNull
  public final Button quantityIncrease;

  @NonNull
  public final TextView ref;

  /**
   * Holds the last model passed to setModel. It may be null, in which case the subclass binds
   * empty texts and default visibilities.
   */
  @Bindable
  public ProductInformationItemViewModel mModel;

  /**
   * The subclass constructor passes the views found by mapBindings in this parameter order. Many
   * parameters share a type, so a swapped LinearLayout or TextView argument would compile and bind
   * the wrong view.
   */
  public ItemProductInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addToProject, LinearLayout brand, LinearLayout conditionning,
      LinearLayout ean, LinearLayout enumber, TextView name, LinearLayout price,
      LinearLayout priceGroup, EditText productQuantity, TextView productStatus,
      LinearLayout quantityContainer, Button quantityDecrease, Button quantityIncrease,
      TextView ref) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToProject = addToProject;
    this.brand = brand;
    this.conditionning = conditionning;
    this.ean = ean;
    this.enumber = enumber;
    this.name = name;
    this.price = price;
    this.priceGroup = priceGroup;
    this.productQuantity = productQuantity;
    this.productStatus = productStatus;
    this.quantityContainer = quantityContainer;
    this.quantityDecrease = quantityDecrease;
    this.quantityIncrease = quantityIncrease;
    this.ref = ref;
  }

  public abstract void setModel(@Nullable ProductInformationItemViewModel model);

  @Nullable
  public ProductInformationItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemProductInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root at once; with false, root only
    // supplies layout params.
    return ViewDataBinding.<ItemProductInformationBinding>inflateInternal(inflater, R.layout.item_product_information, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout params on the root view are not resolved until the caller adds it to
    // one.
    return ViewDataBinding.<ItemProductInformationBinding>inflateInternal(inflater, R.layout.item_product_information, null, false, component);
  }

  public static ItemProductInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemProductInformationBinding)bind(component, view, R.layout.item_product_information);
  }
}
