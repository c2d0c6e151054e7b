/*
 * Declares the views and the LangItemViewModel variable of the item_lang layout, and offers the
 * static ways to get a binding for it. Each inflate and bind overload ends in the library's
 * inflateInternal or bind with R.layout.item_lang, using DataBindingUtil's default component when
 * none is given. A subclass supplies the views and implements setModel.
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
import com.welvera.ecat.viewmodel.item.LangItemViewModel;

public abstract class ItemLangBinding extends ViewDataBinding {
  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView lang;

  /**
   * Returned as-is by getModel; it is written by the subclass's setModel, which also marks the
   * binding dirty.
   */
  public LangItemViewModel mModel;

  /**
   * The subclass passes the views it found in the inflated layout, in this order, and its count of
   * observed fields.
   */
  public ItemLangBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView check, TextView lang) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.lang = lang;
  }

  public LangItemViewModel getModel() {
    return mModel;
  }

  public abstract void setModel(@Nullable LangItemViewModel model);

  @NonNull
  public static ItemLangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLangBinding>inflateInternal(inflater, R.layout.item_lang, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLangBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and never attaches, so placing the view is left to the caller.
    return ViewDataBinding.<ItemLangBinding>inflateInternal(inflater, R.layout.item_lang, null, false, component);
  }

  @NonNull
  public static ItemLangBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLangBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_lang, because bind picks the binding class
    // by that layout id.
    return (ItemLangBinding)bind(component, view, R.layout.item_lang);
  }
}
