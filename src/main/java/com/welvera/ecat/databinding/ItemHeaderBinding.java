/*
 * Wraps the item_header layout, exposing its title TextView and a HeaderItemViewModel slot, with
 * factories that inflate the layout or attach to an existing view. Overloads lacking a component
 * take DataBindingUtil's default one and forward to the component-taking versions, which pass the
 * item_header layout id to ViewDataBinding.
 */
package com.welvera.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;
import com.welvera.ecat.viewmodel.item.HeaderItemViewModel;

public abstract class ItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * setModel is abstract; getModel returns this field, which is null until it is assigned.
   */
  public HeaderItemViewModel mModel;

  /**
   * title is the view already located in the layout; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  public ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setModel(@Nullable HeaderItemViewModel model);

  @Nullable
  public HeaderItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only lends layout parameters, as in LayoutInflater.
    return ViewDataBinding.<ItemHeaderBinding>inflateInternal(inflater, R.layout.item_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the inflated view is returned detached.
    return ViewDataBinding.<ItemHeaderBinding>inflateInternal(inflater, R.layout.item_header, null, false, component);
  }

  public static ItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_header layout, because the binding type is chosen by
    // that layout id.
    return (ItemHeaderBinding)bind(component, view, R.layout.item_header);
  }
}
