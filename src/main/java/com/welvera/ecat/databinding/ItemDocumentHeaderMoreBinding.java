/*
 * Holds typed references to the more and title TextViews of the item_document_header_more layout,
 * plus a slot for its DocumentHeaderMoreItemViewModel, and builds bindings for that layout. The
 * inflate and bind overloads without a component argument fetch DataBindingUtil's default
 * component. They then delegate to the overloads that take one, which pass the layout id to
 * ViewDataBinding to inflate a new view or attach to an existing one.
 */
package com.welvera.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;
import com.welvera.ecat.viewmodel.item.DocumentHeaderMoreItemViewModel;

public abstract class ItemDocumentHeaderMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView more;

  @NonNull
  public final TextView title;

  /**
   * Filled by the subclass's setModel and returned by getModel; it is null until a model has been
   * set.
   */
  public DocumentHeaderMoreItemViewModel mModel;

  /**
   * more and title are views already located in the inflated layout; _localFieldCount is how many
   * observable fields the binding tracks and goes straight to ViewDataBinding.
   */
  public ItemDocumentHeaderMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView more, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.more = more;
    this.title = title;
  }

  public abstract void setModel(@Nullable DocumentHeaderMoreItemViewModel model);

  @Nullable
  public DocumentHeaderMoreItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemDocumentHeaderMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDocumentHeaderMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, when attachToRoot is false the root only supplies layout parameters
    // and the returned view is not added to it.
    return ViewDataBinding.<ItemDocumentHeaderMoreBinding>inflateInternal(inflater, R.layout.item_document_header_more, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDocumentHeaderMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDocumentHeaderMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the new view is not attached and gets no parent layout parameters.
    return ViewDataBinding.<ItemDocumentHeaderMoreBinding>inflateInternal(inflater, R.layout.item_document_header_more, null, false, component);
  }

  public static ItemDocumentHeaderMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDocumentHeaderMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_document_header_more layout, because the binding type
    // is looked up by that layout id.
    return (ItemDocumentHeaderMoreBinding)bind(component, view, R.layout.item_document_header_more);
  }
}
