/*
 * Declares the views and model shared by the item_category_main bindings: an icon, a second image,
 * a product count TextView, a title that may be absent, and a bindable
 * MainProductCategoryItemViewModel. The static inflate and bind calls pass the layout id to
 * ViewDataBinding, which creates the binding for the layout in use. They use
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import com.welvera.ecat.viewmodel.item.MainProductCategoryItemViewModel;

/**
 * Base binding for R.layout.item_category_main (layout/, layout-it/ without a title, and the de-rAT/de-rCH/de-rDE
 * folders). title is null in the layout-it variant.
 */
public abstract class ItemCategoryMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView productsNumber;

  /**
   * Nullable because one layout variant has no title view, so code using it must check for null
   * first.
   */
  @Nullable
  public final TextView title;

  @Bindable
  protected MainProductCategoryItemViewModel mModel;

  protected ItemCategoryMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView imageView3, TextView productsNumber, TextView title) {
    // _localFieldCount is the number of observable slots the base class tracks for the
    // implementation in use.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.imageView3 = imageView3;
    this.productsNumber = productsNumber;
    this.title = title;
  }

  /**
   * Abstract so each implementation decides how a new model reaches its views.
   */
  public abstract void setModel(@Nullable MainProductCategoryItemViewModel model);

  @Nullable
  public MainProductCategoryItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemCategoryMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCategoryMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryMainBinding>inflateInternal(inflater, R.layout.item_category_main, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategoryMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCategoryMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ItemCategoryMainBinding>inflateInternal(inflater, R.layout.item_category_main, null, false, component);
  }

  public static ItemCategoryMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_category_main layout.
    return (ItemCategoryMainBinding)bind(component, view, R.layout.item_category_main);
  }
}
