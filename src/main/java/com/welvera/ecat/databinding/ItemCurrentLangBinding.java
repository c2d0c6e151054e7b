/*
 * Declares the binding type for the item_current_lang layout. It holds the chevron and lang views
 * and the bound CurrentLangItemViewModel, while a subclass supplies setModel and the value
 * updates. Each factory without a component argument forwards with DataBindingUtil's default
 * component. The inflating factories end in ViewDataBinding.inflateInternal, and bind ends in the
 * base bind call, always with the same layout id.
 */
package com.welvera.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;
import com.welvera.ecat.viewmodel.item.CurrentLangItemViewModel;

public abstract class ItemCurrentLangBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView lang;

  @Bindable
  public CurrentLangItemViewModel mModel;

  /**
   * _localFieldCount sizes the set of observed fields. The implementation passes 0.
   */
  public ItemCurrentLangBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chevron, TextView lang) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.lang = lang;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind rather than updating views
   * at once.
   */
  public abstract void setModel(@Nullable CurrentLangItemViewModel model);

  @Nullable
  public CurrentLangItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemCurrentLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemCurrentLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCurrentLangBinding>inflateInternal(inflater, R.layout.item_current_lang, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCurrentLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemCurrentLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return ViewDataBinding.<ItemCurrentLangBinding>inflateInternal(inflater, R.layout.item_current_lang, null, false, component);
  }

  @NonNull
  public static ItemCurrentLangBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemCurrentLangBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_current_lang. The cast assumes the base call returns a
    // binding of this type.
    return (ItemCurrentLangBinding)bind(component, view, R.layout.item_current_lang);
  }
}
