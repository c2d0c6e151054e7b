/*
 * Typed handle for the item_video_grid layout, exposing the document image view, the title text
 * view and a bindable VideoItemViewModel. It can inflate that layout or attach to a view already
 * inflated from it. Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.item_video_grid, using DataBindingUtil's default component unless one is passed.
 * setModel is abstract, so the subclass applies the model to the views.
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
import com.welvera.ecat.viewmodel.item.VideoItemViewModel;

public abstract class ItemVideoGridBinding extends ViewDataBinding {
  @NonNull
  public final ImageView documentImage;

  @NonNull
  public final TextView documentTitle;

  /**
   * Holds the model from setModel. Setting this public field directly raises no dirty bit, so the
   * views are not rebound.
   */
  @Bindable
  public VideoItemViewModel mModel;

  /**
   * Takes views the subclass has located. _localFieldCount tells ViewDataBinding how many
   * observable fields to track.
   */
  public ItemVideoGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView documentImage, TextView documentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.documentImage = documentImage;
    this.documentTitle = documentTitle;
  }

  public abstract void setModel(@Nullable VideoItemViewModel model);

  @Nullable
  public VideoItemViewModel getModel() {
    return mModel;
  }

  /**
   * If attachToRoot is false, root serves only for layout params and the new view is not added to
   * it.
   */
  @NonNull
  public static ItemVideoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoGridBinding>inflateInternal(inflater, R.layout.item_video_grid, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching; placing the root view in a container is up to the
   * caller.
   */
  @NonNull
  public static ItemVideoGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVideoGridBinding>inflateInternal(inflater, R.layout.item_video_grid, null, false, component);
  }

  /**
   * The view must be the root of an item_video_grid inflation for the cast to succeed.
   */
  public static ItemVideoGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoGridBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVideoGridBinding)bind(component, view, R.layout.item_video_grid);
  }
}
