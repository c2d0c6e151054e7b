/*
 * Wraps the item_footer layout, exposing its label TextView and a FooterItemViewModel slot, and
 * offers inflate and bind factories. Factories without a component argument substitute
 * DataBindingUtil's default component and forward to those that take one, which call into
 * ViewDataBinding with the item_footer layout id.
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
import com.welvera.ecat.viewmodel.item.FooterItemViewModel;

public abstract class ItemFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  /**
   * Set through the subclass's setModel and returned by getModel; null before any model is set.
   */
  public FooterItemViewModel mModel;

  /**
   * label is the view already located in the layout; _localFieldCount passes through to
   * ViewDataBinding.
   */
  public ItemFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  public abstract void setModel(@Nullable FooterItemViewModel model);

  @Nullable
  public FooterItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater: if attachToRoot is false, root only provides layout parameters.
    return ViewDataBinding.<ItemFooterBinding>inflateInternal(inflater, R.layout.item_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is returned detached.
    return ViewDataBinding.<ItemFooterBinding>inflateInternal(inflater, R.layout.item_footer, null, false, component);
  }

  public static ItemFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from an item_footer layout, as the binding type is looked up by that
    // layout id.
    return (ItemFooterBinding)bind(component, view, R.layout.item_footer);
  }
}
