/*
 * Gives typed access to the views of the item_document_downloaded layout and holds the
 * downloaded-document model that fills it. Of the five view fields, only documentTitle receives
 * values from the model in the concrete subclass; the others are exposed so callers can reach them
 * directly. A subclass supplies setModel. The static inflate methods build a fresh view tree, and
 * bind wraps one already inflated from this layout. Overloads that take no component pass
 * DataBindingUtil's default component to their deprecated twins.
 */
package com.welvera.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;
import com.welvera.ecat.viewmodel.item.DocumentDownloadedItemViewModel;

public abstract class ItemDocumentDownloadedBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton deleteDocument;

  @NonNull
  public final ConstraintLayout documentConstraintLayout;

  @NonNull
  public final ImageView documentImage;

  @NonNull
  public final TextView documentTitle;

  @NonNull
  public final ImageView fake;

  /**
   * Read back by getModel. The subclass's setModel assigns it and sets the matching dirty bit;
   * assigning it directly would not refresh the title.
   */
  @Bindable
  public DocumentDownloadedItemViewModel mModel;

  /**
   * Each view is handed in already located by the subclass's constructor. The local field count
   * sizes the base class's table of observed fields.
   */
  public ItemDocumentDownloadedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton deleteDocument, ConstraintLayout documentConstraintLayout,
      ImageView documentImage, TextView documentTitle, ImageView fake) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteDocument = deleteDocument;
    this.documentConstraintLayout = documentConstraintLayout;
    this.documentImage = documentImage;
    this.documentTitle = documentTitle;
    this.fake = fake;
  }

  public abstract void setModel(@Nullable DocumentDownloadedItemViewModel model);

  @Nullable
  public DocumentDownloadedItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemDocumentDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDocumentDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row becomes a child of root. Otherwise root, which may
    // be null, only shapes its layout parameters.
    return ViewDataBinding.<ItemDocumentDownloadedBinding>inflateInternal(inflater, R.layout.item_document_downloaded, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDocumentDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDocumentDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<ItemDocumentDownloadedBinding>inflateInternal(inflater, R.layout.item_document_downloaded, null, false, component);
  }

  public static ItemDocumentDownloadedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDocumentDownloadedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class checks the view against the item_document_downloaded layout id to pick this
    // binding type, so the cast holds only for a view from that layout.
    return (ItemDocumentDownloadedBinding)bind(component, view, R.layout.item_document_downloaded);
  }
}
