/*
 * Gives typed access to the ribbonCount and ribbonTitle TextViews of the item_filter layout plus a
 * FilterItemViewModel slot, and creates bindings for that layout. Overloads without a component
 * use DataBindingUtil's default component and forward to the component-taking ones, which inflate
 * or attach through ViewDataBinding using the item_filter layout id.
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
import com.welvera.ecat.viewmodel.item.FilterItemViewModel;

public abstract class ItemFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView ribbonCount;

  @NonNull
  public final TextView ribbonTitle;

  /**
   * Written by the subclass's setModel and read by getModel; stays null until a model is assigned.
   */
  public FilterItemViewModel mModel;

  /**
   * ribbonCount and ribbonTitle arrive already located in the layout; _localFieldCount is
   * forwarded unchanged to ViewDataBinding.
   */
  public ItemFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ribbonCount, TextView ribbonTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ribbonCount = ribbonCount;
    this.ribbonTitle = ribbonTitle;
  }

  public abstract void setModel(@Nullable FilterItemViewModel model);

  @Nullable
  public FilterItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Following LayoutInflater, when attachToRoot is false the root is used only for layout
    // parameters.
    return ViewDataBinding.<ItemFilterBinding>inflateInternal(inflater, R.layout.item_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view stays detached and receives no parent layout
    // parameters.
    return ViewDataBinding.<ItemFilterBinding>inflateInternal(inflater, R.layout.item_filter, null, false, component);
  }

  public static ItemFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on the root view of an item_filter layout, since the binding type is chosen from that
    // layout id.
    return (ItemFilterBinding)bind(component, view, R.layout.item_filter);
  }
}
