/*
 * Declares the views and model shared by the bindings of fragment_search: two RecyclerViews for
 * filters and results, a TextView for the search state, an OverlaySearchView and a bindable
 * SearchFragmentViewModel. The static inflate and bind calls pass the fragment_search layout id to
 * ViewDataBinding, which creates the concrete binding. They use
 * DataBindingUtil.getDefaultComponent() when no component is given. getModel returns what the
 * subclass's setModel stored.
 */
package com.welvera.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;
import com.welvera.ecat.viewmodel.fragment.SearchFragmentViewModel;
import com.welvera.ecat.widget.OverlaySearchView;

/**
 * Base binding for R.layout.fragment_search: the search state text comes from the model's LiveData.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  /**
   * Holds the filter items; BaseSearchFragment gives it a horizontal LinearLayoutManager.
   */
  @NonNull
  public final RecyclerView filtersRecyclerview;

  @NonNull
  public final RecyclerView searchResultsRecyclerview;

  /**
   * The only view with a binding expression: its text is set from the model's searchStateRes.
   */
  @NonNull
  public final TextView searchState;

  @NonNull
  public final OverlaySearchView searchView;

  @Bindable
  protected SearchFragmentViewModel mModel;

  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView filtersRecyclerview, RecyclerView searchResultsRecyclerview, TextView searchState, OverlaySearchView searchView) {
    // _localFieldCount is the number of observable slots; the implementation passes 1 for the
    // searchStateRes LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.filtersRecyclerview = filtersRecyclerview;
    this.searchResultsRecyclerview = searchResultsRecyclerview;
    this.searchState = searchState;
    this.searchView = searchView;
  }

  /**
   * Abstract so the implementation can mark its dirty bits, announce the change and request a
   * rebind.
   */
  public abstract void setModel(@Nullable SearchFragmentViewModel model);

  @Nullable
  public SearchFragmentViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  public static FragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_search layout.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
