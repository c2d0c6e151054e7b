/*
 * Fills the carousel binding's view slots: the root RelativeLayout in slot 0, and the view pager
 * and the recycler view, found by id, in slots 1 and 2. The images variable can be set through
 * setVariable or setImages, but it is only stored. No dirty bit is set, and executeBindings clears
 * the bits without writing to any view. The dirty bits start at 0x2 after construction and drop to
 * 0 after the first pass.
 */
package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemProductCarouselBindingImpl extends ItemProductCarouselBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welvera.ecat.R.id.viewPager, 1);
        sViewsWithIds.put(com.welvera.ecat.R.id.recyclerView, 2);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemProductCarouselBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root in slot 0 plus the two views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemProductCarouselBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.welvera.ecat.widget.NonSwipeableViewPager) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root's tag is cleared, because the pager and the recycler view are located by
        // id.
        this.mboundView0.setTag(null);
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
        // Id 2 routes to setImages, and other ids return false. The unchecked cast rejects a
        // non-List but cannot check the element type, because of erasure.
        if (2 == variableId) {
            setImages((java.util.List<com.welvera.ecat.bo.PImage>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImages(@Nullable java.util.List<com.welvera.ecat.bo.PImage> Images) {
        // Stores the list for getImages only. It sets no dirty bit and requests no rebind.
        this.mImages = Images;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the bits makes hasPendingBindings return false after the first pass. There
            // is nothing to recompute.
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
