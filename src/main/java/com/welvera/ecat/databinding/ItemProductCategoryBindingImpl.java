/*
 * Binds a category wrapper to a layout that shows the category name and a formatted product count.
 * setCategoryBusinessWrapper stores the wrapper, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings snapshots and clears the bits under the lock. If
 * either bit was set, it reads the name and the count and writes the name text and the count
 * label. The flow matches ItemProductBindingImpl, with a count in place of a reference.
 */
package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvera.ecat.R;

public class ItemProductCategoryBindingImpl extends ItemProductCategoryBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon is found by id, in slot 3. The root, the name text and the count text fill
        // slots 0 to 2.
        sViewsWithIds.put(com.welvera.ecat.R.id.icon, 3);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;

    public ItemProductCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, the name, the count and the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemProductCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The root and the name view are not held by the superclass, so this class keeps its own
        // handles to them.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Tags are cleared on the three views filled by slot. The icon, found by id, keeps its
        // tag.
        this.numberOfProducts.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone makes the next pass write both texts, even before any wrapper is set.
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
        // Id 1 is the same id passed to notifyPropertyChanged by the setter. Other ids return
        // false.
        if (1 == variableId) {
            setCategoryBusinessWrapper((com.welvera.ecat.bo.CategoryBusinessWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategoryBusinessWrapper(@Nullable com.welvera.ecat.bo.CategoryBusinessWrapper CategoryBusinessWrapper) {
        this.mCategoryBusinessWrapper = CategoryBusinessWrapper;
        synchronized(this) {
            // The field is assigned before bit 0x1 is set, so a pass that sees the bit reads the
            // new wrapper.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock means a setter call during the pass re-marks the binding
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvera.ecat.bo.CategoryBusinessWrapper categoryBusinessWrapper = mCategoryBusinessWrapper;
        java.lang.String categoryNameCategoryBusinessWrappergetCategoryName = null;
        // Stays 0 when the wrapper is null, so the label is then formatted with a count of 0 and
        // the name is written as null.
        int categoryBusinessWrappergetCountInt0 = 0;
        java.lang.String correspondingObjectcategoryResourcesgetStringRStringProductsCountCategoryBusinessWrappergetCount = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // For a wrapper with count 12, the value 12 is boxed to an Integer and passed to
                // getString with products_count as its format argument.
                if (categoryBusinessWrapper != null) {
                    // read categoryBusinessWrapper.categoryName
                    categoryNameCategoryBusinessWrappergetCategoryName = categoryBusinessWrapper.getCategoryName();
                    // read categoryBusinessWrapper.count
                    categoryBusinessWrappergetCountInt0 = categoryBusinessWrapper.getCount();
                }


                // format the count with the products_count string
                correspondingObjectcategoryResourcesgetStringRStringProductsCountCategoryBusinessWrappergetCount = this.numberOfProducts.getResources().getString(R.string.products_count, ((java.lang.Object) categoryBusinessWrappergetCountInt0));
        }
        // After construction dirtyFlags is 0x2, and 0x2 & 0x3 is 2, so both texts are written. A
        // pass with no bits set skips the writes.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, categoryNameCategoryBusinessWrappergetCategoryName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberOfProducts, correspondingObjectcategoryResourcesgetStringRStringProductsCountCategoryBusinessWrappergetCount);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): categoryBusinessWrapper
        flag 1 (0x2L): null
    flag mapping end*/
}
