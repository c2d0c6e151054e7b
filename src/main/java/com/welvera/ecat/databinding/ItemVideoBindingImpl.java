/*
 * Binds a VideoItemViewModel to a video row. setModel stores the model, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then reads the model's title color resource and its
 * document's title, resolves the color through the root view's context, and writes both to the
 * title TextView. mDirtyFlags is the state shared by these steps, and each method here touches it
 * inside synchronized(this). The constructor's invalidateAll forces one pass before any model is
 * set; the document image is located but not written here.
 */
package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvera.ecat.R;

public class ItemVideoBindingImpl extends ItemVideoBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // documentImage carries no binding tag, so it is found by its id and placed in slot 2 of
        // the bindings array.
        sViewsWithIds.put(R.id.documentImage, 2);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ItemVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: 0 is the FrameLayout root, 1 the tagged title TextView,
        // and 2 documentImage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Binding tags are cleared once the views are held, and setRootTag lets the root view lead
        // back to this binding.
        this.documentTitle.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first bind, replacing the initializer's all-ones mask with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; either bit selects the same full recompute through
                // the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setModel or invalidateAll until executeBindings zeroes the mask.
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
        // Only id 4 is handled, the id setModel reports through notifyPropertyChanged. Other ids
        // return false and leave the binding unchanged.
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
        // The model is stored before its bit is raised, so the requested rebind reads this model
        // or a newer one.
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
            // Snapshot then clear under the lock, so a setModel during the bind raises a fresh bit
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvera.ecat.viewmodel.item.VideoItemViewModel model = mModel;
        int modelGetTitleColorRes = 0;
        java.lang.String modelDocumentTitle = null;
        com.welvera.ecat.bo.ProductDocument modelDocument = null;
        int documentTitleAndroidColorModelTitleColorResRootGetContextColorDocumentTitleAndroidColorModelTitleColorResRootGetContextColor = 0;

        // Bit 0x1 from setModel or 0x2 from invalidateAll leads to the same recompute of both
        // title text and color.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the color id keeps its default 0 and the document stays null,
                // which in turn leaves the title null.
                if (model != null) {
                    // read model.titleColorRes
                    modelGetTitleColorRes = model.getTitleColorRes();
                    // read model.document
                    modelDocument = model.getDocument();
                }


                // A model without a document still has its color id read and resolved; only the
                // title falls back to null.
                if (modelDocument != null) {
                    // read model.document.title
                    modelDocumentTitle = modelDocument.getTitle();
                }


                // resolve model.titleColorRes to a color
                documentTitleAndroidColorModelTitleColorResRootGetContextColorDocumentTitleAndroidColorModelTitleColorResRootGetContextColor = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), modelGetTitleColorRes);
        }
        // Text and color are both taken from the single read of mModel above, so they always
        // describe the same model.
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
