/*
 * Fills the photo item's two view slots: the FrameLayout root in slot 0 and the image, found by
 * id, in slot 1. setVariable with id 4 or setModel only stores the model. No dirty bit is set and
 * no rebind is requested, so executeBindings just clears the bits and writes nothing to the views.
 */
package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemProductCarouselPhotoBindingImpl extends ItemProductCarouselPhotoBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image is found by id. The container reaches slot 0 from the layout.
        sViewsWithIds.put(com.welvera.ecat.R.id.image, 1);
    }

    public ItemProductCarouselPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots, matching bindings[0] and bindings[1] in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemProductCarouselPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Only the container's tag is cleared, since the image is located by id.
        this.imageContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 4 routes to setModel, and other ids return false. A value that is not a
        // ProductCarouselPhotoItemViewModel makes the cast throw ClassCastException.
        if (4 == variableId) {
            setModel((com.welvera.ecat.viewmodel.item.ProductCarouselPhotoItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.welvera.ecat.viewmodel.item.ProductCarouselPhotoItemViewModel Model) {
        // Stores the model for getModel only. The views are not refreshed from it.
        this.mModel = Model;
    }

    @Override
    public void executeBindings() {
        // Clears the 0x2 bit set by invalidateAll, so hasPendingBindings returns false after the
        // first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
