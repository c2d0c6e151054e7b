/*
 * Gives typed access to the ten views of the item_document_grid layout, including the progress,
 * retry and delete controls, and holds a DocumentItemViewModel. A subclass supplies setModel and
 * does the work of keeping those views in step with the model. The static inflate methods create a
 * new grid cell from the layout, and bind wraps an existing one. Overloads without a component
 * argument hand DataBindingUtil's default component to their deprecated twins.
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

public abstract class ItemDocumentGridBinding extends ViewDataBinding {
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
   * The subclass's setModel assigns this and sets its dirty bit. That bit makes the next pass
   * re-read every value and re-register each of the model's live values.
   */
  @Bindable
  public DocumentItemViewModel mModel;

  /**
   * Views come in already located by the subclass. The local field count says how many observed
   * slots the base class must reserve; the grid subclass passes 4.
   */
  public ItemDocumentGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public abstract void setModel(@Nullable DocumentItemViewModel model);

  @Nullable
  public DocumentItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemDocumentGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDocumentGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the cell is built with root's layout parameters but not added.
    // When it is true, root must not be null.
    return ViewDataBinding.<ItemDocumentGridBinding>inflateInternal(inflater, R.layout.item_document_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDocumentGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDocumentGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds a detached cell with no parent layout parameters; the caller adds it to a container.
    return ViewDataBinding.<ItemDocumentGridBinding>inflateInternal(inflater, R.layout.item_document_grid, null, false, component);
  }

  public static ItemDocumentGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDocumentGridBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class matches the view with the item_document_grid layout id, so the cast is valid
    // only for a view inflated from that layout.
    return (ItemDocumentGridBinding)bind(component, view, R.layout.item_document_grid);
  }
}
