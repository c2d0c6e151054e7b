/*
 * Declares the views and model shared by the bindings of fragment_recyclerview_toolbar: a
 * RecyclerView, a Toolbar and a bindable RecyclerFragmentViewModel. Every static inflate or bind
 * call passes this layout id to ViewDataBinding, which creates the concrete binding. Calls without
 * a component use DataBindingUtil.getDefaultComponent(). getModel returns what the subclass's
 * setModel stored.
 */
package com.welvera.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;
import com.welvera.ecat.viewmodel.fragment.RecyclerFragmentViewModel;

/**
 * Base binding for R.layout.fragment_recyclerview_toolbar: as fragment_recyclerview, under a toolbar.
 */
public abstract class FragmentRecyclerviewToolbarBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The toolbar has no expression in the layout; the implementation finds it by its id.
   */
  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected RecyclerFragmentViewModel mModel;

  protected FragmentRecyclerviewToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Toolbar toolbar) {
    // _localFieldCount is how many observable slots the base class tracks; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Abstract so the implementation can also set its dirty bits and request a rebind.
   */
  public abstract void setModel(@Nullable RecyclerFragmentViewModel model);

  @Nullable
  public RecyclerFragmentViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentRecyclerviewToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecyclerviewToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root gives the inflated view its layout parameters and, with attachToRoot true, becomes its
    // parent.
    return ViewDataBinding.<FragmentRecyclerviewToolbarBinding>inflateInternal(inflater, R.layout.fragment_recyclerview_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecyclerviewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecyclerviewToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentRecyclerviewToolbarBinding>inflateInternal(inflater, R.layout.fragment_recyclerview_toolbar, null, false, component);
  }

  public static FragmentRecyclerviewToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecyclerviewToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_recyclerview_toolbar layout.
    return (FragmentRecyclerviewToolbarBinding)bind(component, view, R.layout.fragment_recyclerview_toolbar);
  }
}
