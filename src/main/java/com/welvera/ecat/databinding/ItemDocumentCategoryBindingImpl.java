/*
 * Copies a DocumentCategoryItemViewModel into the category row: count text, icon drawable,
 * separator visibility and title string. Pending work is kept as bits in mDirtyFlags. setModel
 * sets the model bit and invalidateAll sets the full-refresh bit, and both call requestRebind so
 * that executeBindings runs later. executeBindings takes and clears the bits under a lock, then
 * writes the views. The model is read through plain getters and nothing is observed, so a change
 * inside the same model object shows only after setModel or invalidateAll is called again.
 */
package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemDocumentCategoryBindingImpl extends ItemDocumentCategoryBinding {

  /**
   * Neither table is needed: all five views carry binding tags, so mapBindings finds each of them
   * without an id lookup.
   */
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  public final android.widget.FrameLayout mboundView0;

  public ItemDocumentCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills five slots: 0 is the root FrameLayout, 1 the icon, 2 the title, 3 the
    // count and 4 the separator. The casts below depend on this order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public ItemDocumentCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the lookup tags now that each view is held in a field.
        this.count.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.separator.setTag(null);
        this.title.setTag(null);
    // Stores this binding on the root view, so a later bind call on the same view returns this
    // instance.
    setRootTag(root);
    // Sets the full-refresh bit, so the first pass writes every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit. Plain assignment is enough because every mask in
        // executeBindings already includes it.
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
    // Variable id 4 is the one this binding maps to its model. Any other id returns false, which
    // tells the caller the value was not taken.
    if (4 == variableId) {
      setModel((com.welvera.ecat.viewmodel.item.DocumentCategoryItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable com.welvera.ecat.viewmodel.item.DocumentCategoryItemViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Raises property 4 on the binding itself for any listeners that observe it.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable field is registered and no change can arrive
    // here.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and then clearing under the lock means a setModel that lands during a pass sets a
    // fresh bit and causes another pass, instead of being wiped out.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelCount = null;
    int modelLabelRes = 0;
    android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxModelIconRes = null;
    int modelIconRes = 0;
    int androidxDatabindingViewDataBindingSafeUnboxModelSeparatorVisibility = 0;
    int modelSeparatorVisibility = 0;
    com.welvera.ecat.viewmodel.item.DocumentCategoryItemViewModel model = mModel;

    // 0x3 covers the model bit 0x1 and the full-refresh bit 0x2, so either one re-reads all four
    // values. With a null model the defaults stay: null count, icon 0 and separator visibility 0,
    // which is View.VISIBLE. An icon resource of 0 gives a null drawable, which clears the image
    // instead of looking up resource 0.
    if ((dirtyFlags & 0x3L) != 0) {



                    if (model != null) {
                        // read model.labelRes
                        modelLabelRes = model.getLabelRes();
                        // read model.separatorVisibility
                        modelSeparatorVisibility = model.getSeparatorVisibility();
                        // read model.iconRes
                        modelIconRes = model.getIconRes();
                        // read model.count
                        modelCount = model.getCount();
                    }


                    // load the drawable for model.iconRes
                    androidxDatabindingViewDataBindingSafeUnboxModelIconRes = modelIconRes != 0 ? androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), modelIconRes) : null;
                    androidxDatabindingViewDataBindingSafeUnboxModelSeparatorVisibility = modelSeparatorVisibility;
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The adapter skips setText when the text is already equal, which avoids a needless
        // relayout on each pass.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, modelCount);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, androidxDatabindingViewDataBindingSafeUnboxModelIconRes);
        this.separator.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelSeparatorVisibility);

        // labelRes is a string resource id, so this overload looks the string up in the view's
        // resources.
        this.title.setText(modelLabelRes);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
