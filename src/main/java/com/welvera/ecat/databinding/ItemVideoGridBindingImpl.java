/*
 * Applies a VideoItemViewModel to a grid video cell. setModel stores the model, raises dirty bit
 * 0x1 and requests a rebind. executeBindings then reads the model's title color resource and its
 * document's title, resolves the color with the root view's context, and sets both on the title
 * TextView. mDirtyFlags carries the pending work between these calls, and each method here uses it
 * under synchronized(this). The constructor's invalidateAll ensures one pass with no model set;
 * the document image is only located.
 */
package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvera.ecat.R;

public class ItemVideoGridBindingImpl extends ItemVideoGridBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // documentImage is found by id, not by binding tag, and is stored at index 2 of the
        // bindings array.
        sViewsWithIds.put(R.id.documentImage, 2);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ItemVideoGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots in the three-entry array from mapBindings: 0 the FrameLayout root, 1 the tagged
        // title TextView, 2 documentImage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemVideoGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags used for lookup are cleared after capture, and setRootTag links the root view back
        // to this binding.
        this.documentTitle.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind; the all-ones initializer mask is replaced by 0x2 here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR; both bits lead to the same recompute under the 0x3
                // mask, so a pending 0x1 is not needed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setModel or invalidateAll until the next executeBindings clears the mask.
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
        // Id 4 is the only one accepted, matching the id setModel passes to notifyPropertyChanged;
        // any other returns false.
        if (4 == variableId) {
            setModel((com.welvera.ecat.viewmodel.item.VideoItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.welvera.ecat.viewmodel.item.VideoItemViewModel Model) {
        // Written before the bit is raised, so the rebind asked for below reads this model or a
        // later one.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask under the lock keeps a concurrent setModel from being
            // lost; its bit triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvera.ecat.viewmodel.item.VideoItemViewModel model = mModel;
        int modelGetTitleColorRes = 0;
        java.lang.String modelDocumentTitle = null;
        com.welvera.ecat.bo.ProductDocument modelDocument = null;
        int documentTitleAndroidColorModelTitleColorResRootGetContextColorDocumentTitleAndroidColorModelTitleColorResRootGetContextColor = 0;

        // Either bit, 0x1 from setModel or 0x2 from invalidateAll, recomputes both the title text
        // and the color.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the color id at 0 and the document null, so the title also
                // stays null.
                if (model != null) {
                    // read model.titleColorRes
                    modelGetTitleColorRes = model.getTitleColorRes();
                    // read model.document
                    modelDocument = model.getDocument();
                }


                // Without a document only the title falls back to null; the color id from the
                // model is still resolved.
                if (modelDocument != null) {
                    // read model.document.title
                    modelDocumentTitle = modelDocument.getTitle();
                }


                // resolve model.titleColorRes to a color
                documentTitleAndroidColorModelTitleColorResRootGetContextColorDocumentTitleAndroidColorModelTitleColorResRootGetContextColor = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), modelGetTitleColorRes);
        }
        // Title and color both come from one read of mModel, so they always match the same model.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.documentTitle, modelDocumentTitle);
            this.documentTitle.setTextColor(documentTitleAndroidColorModelTitleColorResRootGetContextColorDocumentTitleAndroidColorModelTitleColorResRootGetContextColor);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
