/*
 * Gives typed access to the four views of the item_document_category layout and holds the category
 * item model that fills them. A concrete subclass supplies setModel, which stores the model and
 * schedules a rebind. The static inflate methods create a new view tree from the layout, and bind
 * wraps a view that was already inflated from it. Each overload without a component argument
 * passes DataBindingUtil's default component to its deprecated twin.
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
import com.welvera.ecat.viewmodel.item.DocumentCategoryItemViewModel;

public abstract class ItemDocumentCategoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  /**
   * Assigned by the subclass's setModel, which also sets the model's dirty bit; writing this field
   * directly would leave the views showing the old model until something else forces a rebind.
   */
  @Bindable
  public DocumentCategoryItemViewModel mModel;

  /**
   * The views arrive already located by the subclass. The local field count tells the base class
   * how many observable fields it will track.
   */
  public ItemDocumentCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView count, ImageView icon, View separator, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
    this.icon = icon;
    this.separator = separator;
    this.title = title;
  }

  public abstract void setModel(@Nullable DocumentCategoryItemViewModel model);

  @Nullable
  public DocumentCategoryItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemDocumentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDocumentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters and may be null.
    return ViewDataBinding.<ItemDocumentCategoryBinding>inflateInternal(inflater, R.layout.item_document_category, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDocumentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDocumentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view stays detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<ItemDocumentCategoryBinding>inflateInternal(inflater, R.layout.item_document_category, null, false, component);
  }

  public static ItemDocumentCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDocumentCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to produce, so the cast holds only for a
    // view inflated from item_document_category.
    return (ItemDocumentCategoryBinding)bind(component, view, R.layout.item_document_category);
  }
}
