/*
 * Fills the icon and the product count of a category item from a MainProductCategoryItemViewModel,
 * for a layout variant that has no bound title view. State moves through mDirtyFlags as before:
 * setModel or invalidateAll set bits and request a rebind, and executeBindings clears the bits and
 * writes the views. The category name is never read here. Only the icon drawable and the formatted
 * count reach the views.
 */
package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvera.ecat.R;

public class ItemCategoryMainBindingItImpl extends ItemCategoryMainBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // This layout binds one view fewer, so imageView3 sits at slot 3 rather than slot 4.
        sViewsWithIds.put(R.id.imageView3, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ItemCategoryMainBindingItImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 slots: the root at 0, the icon at 1, productsNumber at 2 and imageView3 at
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemCategoryMainBindingItImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last view argument is null because this layout has no title view. Code that reads
        // title through the base type gets null when this variant is in use.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , null
            );
        // Only views that exist in this layout have their mapping tags cleared; title is not among
        // them.
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productsNumber.setTag(null);
        setRootTag(root);
        // Requests the first pass, which shows a count of 0 and no icon until a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-invalid bit replaces any pending model bit. Both are handled alike by
                // the 0x3 mask.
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
        // Id 4 selects the model. Other ids are refused with false, and a wrongly typed value
        // throws ClassCastException.
        if (4 == variableId) {
            setModel((com.welvera.ecat.viewmodel.item.MainProductCategoryItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.welvera.ecat.viewmodel.item.MainProductCategoryItemViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR preserves an invalidate bit that has not yet been consumed.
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
            // Swapping the flags under the lock makes any later setModel schedule a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable modelCategoryBusinessWrapperIconResGetDrawableIconImageViewAndroidContentContextContextGetRootGetContextModelIconRes = null;
        com.welvera.ecat.viewmodel.item.MainProductCategoryItemViewModel model = mModel;
        int modelIconRes = 0;
        java.lang.String androidxDatabindingEmptyStringSDelimiterModelCategoryBusinessWrapperCount = null;
        com.welvera.ecat.bo.CategoryBusinessWrapper modelCategoryBusinessWrapper = null;
        int modelCategoryBusinessWrapperCount = 0;

        // Either bit triggers a full read of the model. No per-property bits exist.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.categoryBusinessWrapper
                    modelCategoryBusinessWrapper = model.getCategoryBusinessWrapper();
                    // read model.iconRes
                    modelIconRes = model.getIconRes();
                }


                // Without a wrapper the count stays 0. The products_count string is still
                // formatted with that 0 below.
                if (modelCategoryBusinessWrapper != null) {
                    // read model.categoryBusinessWrapper.count
                    modelCategoryBusinessWrapperCount = modelCategoryBusinessWrapper.getCount();
                }
            // read androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(),model.iconRes)
            modelCategoryBusinessWrapperIconResGetDrawableIconImageViewAndroidContentContextContextGetRootGetContextModelIconRes = modelIconRes != 0 ? androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), modelIconRes) : null;
            // read productsNumber.getResources().getString(R.string.products_count,model.categoryBusinessWrapper.count)
            androidxDatabindingEmptyStringSDelimiterModelCategoryBusinessWrapperCount = productsNumber.getResources().getString(com.welvera.ecat.R.string.products_count, modelCategoryBusinessWrapperCount);
        }
        // Only the icon and productsNumber are written. title is never set in this variant.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, modelCategoryBusinessWrapperIconResGetDrawableIconImageViewAndroidContentContextContextGetRootGetContextModelIconRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productsNumber, androidxDatabindingEmptyStringSDelimiterModelCategoryBusinessWrapperCount);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
