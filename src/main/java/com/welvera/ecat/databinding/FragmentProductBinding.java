/*
 * Gives typed access to the product screen. Two add-to-project buttons, the list and the toolbar
 * are fixed at construction, and the product view model is kept for the concrete subclass to
 * apply. Each inflate and bind overload ends in ViewDataBinding with this layout's id, and the
 * overloads without a component supply DataBindingUtil's default. Once a caller sets the model,
 * the subclass drives the buttons' visibility from it.
 */
package com.welvera.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;
import com.welvera.ecat.viewmodel.fragment.ProductFragmentViewModel;

/**
 * Base binding for R.layout.fragment_product: the two add-to-project buttons show per the model's LiveData.
 */
public abstract class FragmentProductBinding extends ViewDataBinding {
  @NonNull
  public final Button addToProjectBottom;

  @NonNull
  public final Button addToProjectTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setModel runs. getModel returns it unchanged.
   */
  @Bindable
  protected ProductFragmentViewModel mModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass uses. The four
   * views come in already located.
   */
  protected FragmentProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addToProjectBottom, Button addToProjectTop, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToProjectBottom = addToProjectBottom;
    this.addToProjectTop = addToProjectTop;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable ProductFragmentViewModel model);

  @Nullable
  public ProductFragmentViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Because attachToRoot is false, the parent supplies layout params but the view is not added
    // to it.
    return ViewDataBinding.<FragmentProductBinding>inflateInternal(inflater, R.layout.fragment_product, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This is a parentless inflate, so the caller must attach the root.
    return ViewDataBinding.<FragmentProductBinding>inflateInternal(inflater, R.layout.fragment_product, null, false, component);
  }

  public static FragmentProductBinding bind(@NonNull View view) {
    // Uses the same default component as the non-deprecated inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_product layout.
    return (FragmentProductBinding)bind(component, view, R.layout.fragment_product);
  }
}
