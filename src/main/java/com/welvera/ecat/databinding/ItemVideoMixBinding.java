/*
 * Typed handle for the item_video_mix layout. It exposes a ConstraintLayout, the document image
 * and title views, and the fakeDocumentImage and fakeDocumentTitle views, alongside a bindable
 * VideoItemViewModel. Instances come from inflating that layout or from binding to a view already
 * inflated from it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.item_video_mix, using DataBindingUtil's default component unless one is supplied.
 * setModel is abstract, so applying a model to these five views is the subclass's job.
 */
package com.welvera.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;
import com.welvera.ecat.viewmodel.item.VideoItemViewModel;

public abstract class ItemVideoMixBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout documentConstraintLayout;

  @NonNull
  public final ImageView documentImage;

  @NonNull
  public final TextView documentTitle;

  @NonNull
  public final ImageView fakeDocumentImage;

  @NonNull
  public final TextView fakeDocumentTitle;

  /**
   * Model last passed to setModel. Assigning this public field directly skips the subclass's
   * rebind request, so the views keep their old content.
   */
  @Bindable
  public VideoItemViewModel mModel;

  /**
   * All five views arrive already located by the subclass and are stored as given.
   * _localFieldCount tells ViewDataBinding how many observable fields it must track.
   */
  public ItemVideoMixBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout documentConstraintLayout, ImageView documentImage, TextView documentTitle,
      ImageView fakeDocumentImage, TextView fakeDocumentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.documentConstraintLayout = documentConstraintLayout;
    this.documentImage = documentImage;
    this.documentTitle = documentTitle;
    this.fakeDocumentImage = fakeDocumentImage;
    this.fakeDocumentTitle = fakeDocumentTitle;
  }

  public abstract void setModel(@Nullable VideoItemViewModel model);

  @Nullable
  public VideoItemViewModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, root only provides layout params for the inflated view, which is not
   * added to it.
   */
  @NonNull
  public static ItemVideoMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoMixBinding>inflateInternal(inflater, R.layout.item_video_mix, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the returned root view
   * to a container.
   */
  @NonNull
  public static ItemVideoMixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVideoMixBinding>inflateInternal(inflater, R.layout.item_video_mix, null, false, component);
  }

  /**
   * The view must be the root of an item_video_mix inflation, or the cast to ItemVideoMixBinding
   * fails.
   */
  public static ItemVideoMixBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoMixBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVideoMixBinding)bind(component, view, R.layout.item_video_mix);
  }
}
