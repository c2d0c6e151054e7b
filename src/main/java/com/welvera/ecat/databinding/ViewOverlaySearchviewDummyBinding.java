/*
 * Declares the search overlay placeholder binding for the view_overlay_searchview_dummy layout:
 * its two views, the bindable placeholder resource and the static factories. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout, and bind goes through
 * ViewDataBinding.bind; both use DataBindingUtil's default component when none is given. A
 * subclass supplies the setter that stores the value and schedules the view update.
 */
package com.welvera.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;

public abstract class ViewOverlaySearchviewDummyBinding extends ViewDataBinding {
  @NonNull
  public final View dummySearchOverlay;

  @NonNull
  public final TextView dummySearchText;

  /**
   * String resource id for the placeholder text, written by the subclass setter and returned by
   * getSearchPlaceholderRes.
   */
  @Bindable
  public int mSearchPlaceholderRes;

  /**
   * The views arrive already located and cast by the subclass constructor.
   */
  public ViewOverlaySearchviewDummyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dummySearchOverlay, TextView dummySearchText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dummySearchOverlay = dummySearchOverlay;
    this.dummySearchText = dummySearchText;
  }

  public abstract void setSearchPlaceholderRes(int searchPlaceholderRes);

  public int getSearchPlaceholderRes() {
    return mSearchPlaceholderRes;
  }

  @NonNull
  public static ViewOverlaySearchviewDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewOverlaySearchviewDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewOverlaySearchviewDummyBinding>inflateInternal(inflater, R.layout.view_overlay_searchview_dummy, root, attachToRoot, component);
  }

  @NonNull
  public static ViewOverlaySearchviewDummyBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and does not attach, so layout params from a parent are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewOverlaySearchviewDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewOverlaySearchviewDummyBinding>inflateInternal(inflater, R.layout.view_overlay_searchview_dummy, null, false, component);
  }

  public static ViewOverlaySearchviewDummyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOverlaySearchviewDummyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding returns for this layout's view to this type.
    return (ViewOverlaySearchviewDummyBinding)bind(component, view, R.layout.view_overlay_searchview_dummy);
  }
}
