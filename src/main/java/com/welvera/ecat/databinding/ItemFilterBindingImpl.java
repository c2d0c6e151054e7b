/*
 * Shows a FilterItemViewModel's category name in ribbonTitle and its count string in ribbonCount,
 * both inside a root FrameLayout. setModel or invalidateAll sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings later clears the bits, reads both strings from the model and sets
 * them. A null model still reaches the setters, with null strings, which blanks both views.
 */
package com.welvera.ecat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvera.ecat.viewmodel.item.FilterItemViewModel;

public class ItemFilterBindingImpl extends ItemFilterBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final FrameLayout mboundView0;

  /**
   * 0x1 flags a new model and 0x2 a full invalidate; the initial all-ones value is overwritten
   * with 0x2 by the constructor's invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public ItemFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots are filled: 0 the root FrameLayout, 1 ribbonTitle and 2 ribbonCount.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ItemFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.ribbonCount.setTag(null);
    this.ribbonTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replacing rather than OR-ing is enough, because 0x2 by itself makes executeBindings
      // refresh both texts.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 4 is the id of the "model" variable
    if (4 == variableId) {
      setModel((FilterItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable FilterItemViewModel Model) {
    this.mModel = Model;
    // The model field is assigned before this lock; only the flag change is guarded.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners that variable 4, the model, changed; requestRebind then schedules
    // executeBindings for later.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so this never requests a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags together lets a setModel that arrives mid-bind schedule
      // another pass rather than be lost.
      mDirtyFlags = 0;
    }
    String modelCategoryName = null;
    FilterItemViewModel model = mModel;
    String modelCountString = null;

    if ((dirtyFlags & 0x3L) != 0) {



      if (model != null) {
        // read model.getCategoryName()
        modelCategoryName = model.getCategoryName();
        // read model.countString()
        modelCountString = model.countString();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // TextViewBindingAdapter.setText returns without touching the view when the new text equals
      // the current one.
      TextViewBindingAdapter.setText(this.ribbonCount, modelCountString);
      TextViewBindingAdapter.setText(this.ribbonTitle, modelCategoryName);
    }
  }
}
