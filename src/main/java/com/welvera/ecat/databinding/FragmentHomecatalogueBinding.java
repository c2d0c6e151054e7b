/*
 * Gives callers typed access to the home catalogue screen. The language container and the list are
 * fixed at construction, while the view model is held for the concrete subclass to apply. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this
 * layout's id, so the data binding library supplies the concrete class. The overloads without a
 * component pass DataBindingUtil's default one. A caller inflates or binds, then calls setModel,
 * and the subclass writes the model's values to the views.
 */
package com.welvera.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;
import com.welvera.ecat.viewmodel.fragment.HomeCatalogueFragmentViewModel;

/**
 * Base binding for R.layout.fragment_homecatalogue: the search entry, the language and the version bound from
 * HomeCatalogueFragmentViewModel.
 */
public abstract class FragmentHomecatalogueBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout langContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Set by the subclass's setModel, and getModel returns it unchanged, so it is null until a model
   * is set.
   */
  @Bindable
  protected HomeCatalogueFragmentViewModel mModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The two views arrive
   * already located in the inflated layout.
   */
  protected FragmentHomecatalogueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout langContainer, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.langContainer = langContainer;
    this.recyclerView = recyclerView;
  }

  public abstract void setModel(@Nullable HomeCatalogueFragmentViewModel model);

  @Nullable
  public HomeCatalogueFragmentViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentHomecatalogueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomecatalogueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Because attachToRoot is false, the parent only lends layout params and the view is not added
    // to it.
    return ViewDataBinding.<FragmentHomecatalogueBinding>inflateInternal(inflater, R.layout.fragment_homecatalogue, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomecatalogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomecatalogueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the caller must add the returned root to a container itself.
    return ViewDataBinding.<FragmentHomecatalogueBinding>inflateInternal(inflater, R.layout.fragment_homecatalogue, null, false, component);
  }

  public static FragmentHomecatalogueBinding bind(@NonNull View view) {
    // Uses the same default component as the non-deprecated inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomecatalogueBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_homecatalogue layout.
    return (FragmentHomecatalogueBinding)bind(component, view, R.layout.fragment_homecatalogue);
  }
}
