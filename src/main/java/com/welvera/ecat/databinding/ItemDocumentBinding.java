/*
 * Declares the view fields, the model slot and the inflate and bind factories for the
 * item_document row. A concrete subclass supplies setModel and the code that writes model values
 * into the views. Each inflate overload ends in inflateInternal with R.layout.item_document; the
 * non-deprecated overloads pass the library's default component.
 */
package com.welvera.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;
import com.welvera.ecat.viewmodel.item.DocumentItemViewModel;

public abstract class ItemDocumentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton deleteDocument;

  @NonNull
  public final ConstraintLayout documentConstraintLayout;

  @NonNull
  public final ProgressBar documentDownloadProgress;

  @NonNull
  public final ImageView documentImage;

  @NonNull
  public final TextView documentTitle;

  @NonNull
  public final ImageView fake;

  @NonNull
  public final ConstraintLayout progressContainer;

  @NonNull
  public final FrameLayout progressbarContainer;

  @NonNull
  public final ImageView retry;

  @NonNull
  public final ConstraintLayout retryContainer;

  /**
   * Observable model property. The subclass stores it here and getModel returns it; it stays null
   * until a model is set.
   */
  @Bindable
  public DocumentItemViewModel mModel;

  /**
   * Receives views already found in the layout, in a fixed order that callers must match, and
   * stores each in its final field. _localFieldCount is the number of observed values, passed up
   * to ViewDataBinding.
   */
  public ItemDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton deleteDocument, ConstraintLayout documentConstraintLayout,
      ProgressBar documentDownloadProgress, ImageView documentImage, TextView documentTitle,
      ImageView fake, ConstraintLayout progressContainer, FrameLayout progressbarContainer,
      ImageView retry, ConstraintLayout retryContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteDocument = deleteDocument;
    this.documentConstraintLayout = documentConstraintLayout;
    this.documentDownloadProgress = documentDownloadProgress;
    this.documentImage = documentImage;
    this.documentTitle = documentTitle;
    this.fake = fake;
    this.progressContainer = progressContainer;
    this.progressbarContainer = progressbarContainer;
    this.retry = retry;
    this.retryContainer = retryContainer;
  }

  /**
   * The implementation must store the model and schedule a rebind, so that the views reflect the
   * new value.
   */
  public abstract void setModel(@Nullable DocumentItemViewModel model);

  @Nullable
  public DocumentItemViewModel getModel() {
    return mModel;
  }

  /**
   * Inflates into root. With attachToRoot false, the row is not added to root, and the caller adds
   * it later.
   */
  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemDocumentBinding>inflateInternal(inflater, R.layout.item_document, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row gets no layout params from a container.
   */
  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemDocumentBinding>inflateInternal(inflater, R.layout.item_document, null, false, component);
  }

  /**
   * Binds a view that already exists; the cast assumes it was inflated from item_document.
   */
  public static ItemDocumentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDocumentBinding bind(@NonNull View view, Object component) {
    return (ItemDocumentBinding)bind(component, view, R.layout.item_document);
  }
}
