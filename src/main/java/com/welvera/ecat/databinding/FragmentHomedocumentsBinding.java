/*
 * Gives typed access to the home documents screen. Its list view is fixed at construction, and the
 * documents view model is held for the concrete subclass to apply. Each static inflate and bind
 * overload ends in ViewDataBinding with this layout's id, and the overloads without a component
 * supply DataBindingUtil's default one. A caller inflates or binds, then calls setModel, and the
 * subclass writes the model's values to the views.
 */
package com.welvera.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;
import com.welvera.ecat.viewmodel.fragment.HomeDocumentsFragmentViewModel;

/**
 * Base binding for R.layout.fragment_homedocuments: the search entry above the documents list.
 */
public abstract class FragmentHomedocumentsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setModel runs. getModel hands it back unchanged.
   */
  @Bindable
  protected HomeDocumentsFragmentViewModel mModel;

  /**
   * The subclass passes how many observable slots it tracks, along with the list view it located.
   */
  protected FragmentHomedocumentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setModel(@Nullable HomeDocumentsFragmentViewModel model);

  @Nullable
  public HomeDocumentsFragmentViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentHomedocumentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomedocumentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Because attachToRoot is false, the parent only lends layout params and the view is not added
    // to it.
    return ViewDataBinding.<FragmentHomedocumentsBinding>inflateInternal(inflater, R.layout.fragment_homedocuments, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomedocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomedocumentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must add the root to a container.
    return ViewDataBinding.<FragmentHomedocumentsBinding>inflateInternal(inflater, R.layout.fragment_homedocuments, null, false, component);
  }

  public static FragmentHomedocumentsBinding bind(@NonNull View view) {
    // Uses the same default component as the non-deprecated inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomedocumentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_homedocuments layout.
    return (FragmentHomedocumentsBinding)bind(component, view, R.layout.fragment_homedocuments);
  }
}
