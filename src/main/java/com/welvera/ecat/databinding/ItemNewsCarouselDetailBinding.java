/*
 * Declares the views used by the layout variants of item_news_carousel_detail, together with the
 * News variable, and provides the static inflate and bind entry points. Subclasses supply the
 * views through the constructor and implement setNews. The overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated ones.
 */
package com.welvera.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;
import com.welvera.ecat.bo.News;

public abstract class ItemNewsCarouselDetailBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView newsIllustration;

  @NonNull
  public final TextView newsTitle;

  /**
   * Nullable because a layout variant may lack this view; ItemNewsCarouselDetailBindingImpl passes
   * null here.
   */
  @Nullable
  public final View titleContainer;

  @NonNull
  public final View view;

  /**
   * The News being shown, read through getNews and replaced by the subclass's setNews.
   */
  public News mNews;

  /**
   * Views arrive in a fixed order, and each subclass must match it when it casts its bindings
   * array.
   */
  public ItemNewsCarouselDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView imageView, ImageView newsIllustration, TextView newsTitle,
      View titleContainer, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.imageView = imageView;
    this.newsIllustration = newsIllustration;
    this.newsTitle = newsTitle;
    this.titleContainer = titleContainer;
    this.view = view;
  }

  public News getNews() {
    return mNews;
  }

  public abstract void setNews(@Nullable News news);

  @NonNull
  public static ItemNewsCarouselDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewsCarouselDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_news_carousel_detail and returns the binding created for
    // whichever variant of that layout was inflated.
    return ViewDataBinding.<ItemNewsCarouselDetailBinding>inflateInternal(inflater, R.layout.item_news_carousel_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewsCarouselDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewsCarouselDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNewsCarouselDetailBinding>inflateInternal(inflater, R.layout.item_news_carousel_detail, null, false, component);
  }

  @NonNull
  public static ItemNewsCarouselDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewsCarouselDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from item_news_carousel_detail, because the cast relies on
    // that layout id.
    return (ItemNewsCarouselDetailBinding)bind(component, view, R.layout.item_news_carousel_detail);
  }
}
