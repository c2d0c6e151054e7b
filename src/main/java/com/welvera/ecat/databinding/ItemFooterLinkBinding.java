/*
 * Exposes the chevron ImageView and label TextView of the item_footer_link layout along with a
 * FooterLinkItemViewModel slot, and provides factories that inflate or attach to that layout.
 * Calls without a component fill in DataBindingUtil's default component before delegating to the
 * overloads that take one.
 */
package com.welvera.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;
import com.welvera.ecat.viewmodel.item.FooterLinkItemViewModel;

public abstract class ItemFooterLinkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView label;

  /**
   * Assigned by the subclass's setModel and returned by getModel; null until then.
   */
  public FooterLinkItemViewModel mModel;

  /**
   * chevron and label come from the inflated layout; _localFieldCount is forwarded to
   * ViewDataBinding unchanged.
   */
  public ItemFooterLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chevron, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.label = label;
  }

  public abstract void setModel(@Nullable FooterLinkItemViewModel model);

  @Nullable
  public FooterLinkItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemFooterLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, a false attachToRoot means root only supplies layout parameters.
    return ViewDataBinding.<ItemFooterLinkBinding>inflateInternal(inflater, R.layout.item_footer_link, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFooterLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the view is inflated detached, with no parent layout parameters.
    return ViewDataBinding.<ItemFooterLinkBinding>inflateInternal(inflater, R.layout.item_footer_link, null, false, component);
  }

  public static ItemFooterLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFooterLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root of item_footer_link, since the binding is found by that layout id.
    return (ItemFooterLinkBinding)bind(component, view, R.layout.item_footer_link);
  }
}
