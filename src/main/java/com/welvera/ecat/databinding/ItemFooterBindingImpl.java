/*
 * Puts a FooterItemViewModel's label string into a layout whose root view is itself the label
 * TextView. setModel and invalidateAll mark bits in mDirtyFlags and request a rebind.
 * executeBindings then clears the bits and sets the text, passing null when no model is present so
 * the label is blanked.
 */
package com.welvera.ecat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvera.ecat.viewmodel.item.FooterItemViewModel;

public class ItemFooterBindingImpl extends ItemFooterBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  /**
   * Bit 0x1 is a new model, bit 0x2 a full invalidate; the all-ones start value is replaced by 0x2
   * in the constructor.
   */
  public long mDirtyFlags = -1L;

  public ItemFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot only: the root view is the label, so no separate root field exists.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  public ItemFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[0]
        );
    this.label.setTag(null);
    // Stores this binding on the root so a later bind on that view returns this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwriting instead of OR-ing suffices because 0x2 alone refreshes the label.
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
      setModel((FooterItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable FooterItemViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners that the model variable (id 4) changed; the rebind runs later, not inside
    // this call.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so field changes never trigger a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing under one lock keeps a concurrent setModel's bit for the next pass.
      mDirtyFlags = 0;
    }
    FooterItemViewModel model = mModel;
    String modelLabel = null;

    if ((dirtyFlags & 0x3L) != 0) {



      if (model != null) {
        // read model.getLabel()
        modelLabel = model.getLabel();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The adapter skips the update when the label equals the text already shown.
      TextViewBindingAdapter.setText(this.label, modelLabel);
    }
  }
}
