/*
 * Declares the binding type for the item_database_update layout. It holds a main container, a
 * progress bar in its own container, and four state groups (downloadable, downloading, downloaded
 * and retry), each with its own icon, description and action view. It keeps only references and
 * the bound DatabaseUpdateItemViewModel, and sets no visibility or text itself. setModel is left
 * to a subclass. The static factories forward to ViewDataBinding.inflateInternal or bind with
 * item_database_update, using DataBindingUtil's default component when none is given.
 */
package com.welvera.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;
import com.welvera.ecat.viewmodel.item.DatabaseUpdateItemViewModel;

public abstract class ItemDatabaseUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  /**
   * There is one ConstraintLayout per download state. The fields that follow are grouped the same
   * way, each state having an action TextView, a description TextView and an ImageView.
   */
  @NonNull
  public final ConstraintLayout containerDownloadable;

  @NonNull
  public final ConstraintLayout containerDownloaded;

  @NonNull
  public final ConstraintLayout containerDownloading;

  @NonNull
  public final ConstraintLayout containerRetry;

  @NonNull
  public final TextView downloadableAction;

  @NonNull
  public final TextView downloadableDescription;

  @NonNull
  public final ImageView downloadableIcon;

  @NonNull
  public final TextView downloadedAction;

  @NonNull
  public final TextView downloadedDescription;

  @NonNull
  public final ImageView downloadedIcon;

  @NonNull
  public final TextView downloadingAction;

  @NonNull
  public final TextView downloadingDescription;

  @NonNull
  public final ImageView downloadingIcon;

  @NonNull
  public final FrameLayout mainContainer;

  /**
   * ContentLoadingProgressBar delays its show and holds a minimum display time on hide, so its
   * visibility can lag a call.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final FrameLayout progressBarContainer;

  @NonNull
  public final TextView retryAction;

  @NonNull
  public final TextView retryDescription;

  @NonNull
  public final ImageView retryIcon;

  @Bindable
  public DatabaseUpdateItemViewModel mModel;

  /**
   * Parameters follow the fields' alphabetical order. Many share a type, so a swapped argument
   * still compiles but wires the wrong view.
   */
  public ItemDatabaseUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ConstraintLayout containerDownloadable,
      ConstraintLayout containerDownloaded, ConstraintLayout containerDownloading,
      ConstraintLayout containerRetry, TextView downloadableAction,
      TextView downloadableDescription, ImageView downloadableIcon, TextView downloadedAction,
      TextView downloadedDescription, ImageView downloadedIcon, TextView downloadingAction,
      TextView downloadingDescription, ImageView downloadingIcon, FrameLayout mainContainer,
      ContentLoadingProgressBar progressBar, FrameLayout progressBarContainer,
      TextView retryAction, TextView retryDescription, ImageView retryIcon) {
    // _localFieldCount sizes the observed-field tracking in the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.containerDownloadable = containerDownloadable;
    this.containerDownloaded = containerDownloaded;
    this.containerDownloading = containerDownloading;
    this.containerRetry = containerRetry;
    this.downloadableAction = downloadableAction;
    this.downloadableDescription = downloadableDescription;
    this.downloadableIcon = downloadableIcon;
    this.downloadedAction = downloadedAction;
    this.downloadedDescription = downloadedDescription;
    this.downloadedIcon = downloadedIcon;
    this.downloadingAction = downloadingAction;
    this.downloadingDescription = downloadingDescription;
    this.downloadingIcon = downloadingIcon;
    this.mainContainer = mainContainer;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
    this.retryAction = retryAction;
    this.retryDescription = retryDescription;
    this.retryIcon = retryIcon;
  }

  /**
   * Implementations keep the model in mModel and schedule a rebind.
   */
  public abstract void setModel(@Nullable DatabaseUpdateItemViewModel model);

  @Nullable
  public DatabaseUpdateItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemDatabaseUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the inflated layout is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemDatabaseUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation funnels through inflateInternal with item_database_update, so the returned
    // type matches that layout.
    return ViewDataBinding.<ItemDatabaseUpdateBinding>inflateInternal(inflater, R.layout.item_database_update, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDatabaseUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemDatabaseUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching. The caller must add the root view to a
    // hierarchy.
    return ViewDataBinding.<ItemDatabaseUpdateBinding>inflateInternal(inflater, R.layout.item_database_update, null, false, component);
  }

  @NonNull
  public static ItemDatabaseUpdateBinding bind(@NonNull View view) {
    // Uses the default component for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemDatabaseUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_database_update. The cast relies on the base bind call
    // returning a binding of this type.
    return (ItemDatabaseUpdateBinding)bind(component, view, R.layout.item_database_update);
  }
}
