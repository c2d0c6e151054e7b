/*
 * Shows a DocumentDownloadedItemViewModel's document title in the downloaded row and colours that
 * title from a colour resource the model chooses. The dirty bit for the model (0x1) and the
 * full-refresh bit (0x2) are set by setModel and invalidateAll, and each call asks for a rebind.
 * executeBindings then reads the model and writes the title text and colour. Nothing in the model
 * is observed, so changes to its document or colour appear only after setModel or invalidateAll is
 * called again.
 */
package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvera.ecat.R;

public class ItemDocumentDownloadedBindingImpl extends ItemDocumentDownloadedBinding {

  /**
   * sViewsWithIds lists the four views that have ids but no bound values, with their slots 2 to 5
   * in the bindings array.
   */
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.document_constraint_layout, 2);
    sViewsWithIds.put(R.id.documentImage, 3);
    sViewsWithIds.put(R.id.deleteDocument, 4);
    sViewsWithIds.put(R.id.fake, 5);
  }
  @NonNull
  public final android.widget.FrameLayout mboundView0;

  public ItemDocumentDownloadedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: 0 is the root FrameLayout and 1 is documentTitle, both found by tag. Slots 2 to 5
    // are filled through the id table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public ItemDocumentDownloadedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            );
        // Only documentTitle and the root carry binding tags, so only their tags are cleared here.
        this.documentTitle.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
    // Records this binding on the root view, so bind on that view later returns this same
    // instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit, and both masks in executeBindings include it, so the first
        // pass always writes the title.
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
    // Id 4 is accepted as the model. Any other variable id is reported as not set.
    if (4 == variableId) {
      setModel((com.welvera.ecat.viewmodel.item.DocumentDownloadedItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable com.welvera.ecat.viewmodel.item.DocumentDownloadedItemViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners on the binding that property 4 has a new value.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no field is ever registered and this has nothing to handle.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot of the bits and resets them inside the lock, so a change made during the
    // pass starts another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int modelDocumentTitleColor = 0;
    com.welvera.ecat.bo.DownloadedDocument modelDocument = null;
    java.lang.String documentTitleTitle = null;
    int modelTitleColorRes = 0;
    com.welvera.ecat.viewmodel.item.DocumentDownloadedItemViewModel model = mModel;

    // 0x3 is the model bit or the full-refresh bit. The title is reached through
    // model.getDocument(): a null model or a null document leaves it null, which clears the text.
    if ((dirtyFlags & 0x3L) != 0) {



                    if (model != null) {
                        // read model.document
                        modelDocument = model.getDocument();
                        // read model.titleColorRes
                        modelTitleColorRes = model.getTitleColorRes();
                    }
                    if (modelDocument != null) {
                        // read model.document.title
                        documentTitleTitle = modelDocument.getTitle();
                    }


                    // resolve the color for model.titleColorRes
                    modelDocumentTitleColor = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), modelTitleColorRes);
    }
    // The colour resource is turned into a colour int through the root view's context. The result
    // depends on the resource alone, not on the title.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.documentTitle, documentTitleTitle);
        // The colour is applied on every pass that sets the text, so the two stay in step when a
        // new model is set.
        this.documentTitle.setTextColor(modelDocumentTitleColor);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
