/*
 * Binds a FooterLinkItemViewModel's string resource into the label of a row whose root is a
 * FrameLayout; the chevron ImageView is located but never bound. setModel and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings consumes the bits and sets the label
 * from the model's resource id.
 */
package com.welvera.ecat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;
import com.welvera.ecat.viewmodel.item.FooterLinkItemViewModel;

public class ItemFooterLinkBindingImpl extends ItemFooterLinkBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // chevron has an id but no binding expression, so it is found by id and stored in slot 2 of
    // the mapped array; its tag is left untouched.
    sViewsWithIds.put(R.id.chevron, 2);
  }

  @NonNull
  public final FrameLayout mboundView0;

  public long mDirtyFlags = -1L;

  public ItemFooterLinkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots: 0 the root FrameLayout, 1 the label, 2 the chevron found through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ItemFooterLinkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        );
    this.label.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 0x2 outright suffices because that bit alone rebinds the label.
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
      setModel((FooterLinkItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable FooterLinkItemViewModel Model) {
    // Only the flag update is synchronized; the model field is written first.
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so this always reports no change.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing inside the lock means bits set by a concurrent setModel survive for the next
      // pass.
      mDirtyFlags = 0;
    }
    FooterLinkItemViewModel model = mModel;
    int modelStringRes = 0;

    if ((dirtyFlags & 0x3L) != 0) {



      if (model != null) {
        // read model.getStringRes()
        modelStringRes = model.getStringRes();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // setText(int) resolves a string resource, so with a null model the id stays 0 and throws
      // Resources.NotFoundException; a model has to be set before the bind runs.
      this.label.setText(modelStringRes);
    }
  }
}
