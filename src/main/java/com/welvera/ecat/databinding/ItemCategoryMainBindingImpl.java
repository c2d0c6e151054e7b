/*
 * Binds a MainProductCategoryItemViewModel to a category list item. The model's icon resource
 * becomes the icon drawable, its wrapper's category name becomes the title, and the wrapper's
 * count is formatted through the products_count string into productsNumber. setModel and
 * invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and writes all three values in one pass. Nothing inside the
 * model is observed, because onFieldChange always returns false, so a change within the model only
 * shows after setModel or invalidateAll is called again.
 */
package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvera.ecat.R;

public class ItemCategoryMainBindingImpl extends ItemCategoryMainBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // imageView3 carries no binding expression, so it is found by id and placed in slot 4 of
        // the bindings array. Slots 0 to 3 hold the root FrameLayout and the views with bound
        // values.
        sViewsWithIds.put(R.id.imageView3, 4);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ItemCategoryMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 5 views. Its indices must agree with
        // the casts in the constructor below, or the casts fail at runtime.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemCategoryMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange ignoring everything. The four views must
        // be passed in the order the base constructor expects, since the two ImageViews and the
        // two TextViews share types and a swap would still compile.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags used to locate the bound views during mapping are cleared once the views are
        // captured.
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productsNumber.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so later lookups on the same view find it.
        setRootTag(root);
        // Schedules a first pass, so the views are filled even if setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, so a pending model bit is dropped. No update is lost,
                // because executeBindings tests both bits with the same 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the model variable, the same id that setModel passes to notifyPropertyChanged.
        // Any other id returns false so the caller knows the value was not taken.
        if (4 == variableId) {
            // A value of any other type throws ClassCastException here.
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
            // OR keeps an invalidate bit that may already be pending.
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
        // Reading and zeroing the flags together means a setModel that arrives during the pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCategoryBusinessWrapperCategoryName = null;
        android.graphics.drawable.Drawable modelCategoryBusinessWrapperIconResGetDrawableIconImageViewAndroidContentContextContextGetRootGetContextModelIconRes = null;
        com.welvera.ecat.viewmodel.item.MainProductCategoryItemViewModel model = mModel;
        int modelIconRes = 0;
        java.lang.String androidxDatabindingEmptyStringSDelimiterModelCategoryBusinessWrapperCount = null;
        com.welvera.ecat.bo.CategoryBusinessWrapper modelCategoryBusinessWrapper = null;
        int modelCategoryBusinessWrapperCount = 0;

        // Mask 0x3 covers the model bit (0x1) and the invalidate bit (0x2), so either one leads to
        // a full re-read of the model.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the title stays null, the count stays 0 and the icon resource
                // stays 0.
                if (model != null) {
                    // read model.categoryBusinessWrapper
                    modelCategoryBusinessWrapper = model.getCategoryBusinessWrapper();
                    // read model.iconRes
                    modelIconRes = model.getIconRes();
                }


                // With a null wrapper the count stays 0, so productsNumber still shows
                // products_count formatted with 0. An icon resource of 0 gives a null drawable,
                // which clears the icon.
                if (modelCategoryBusinessWrapper != null) {
                    // read model.categoryBusinessWrapper.categoryName
                    modelCategoryBusinessWrapperCategoryName = modelCategoryBusinessWrapper.getCategoryName();
                    // read model.categoryBusinessWrapper.count
                    modelCategoryBusinessWrapperCount = modelCategoryBusinessWrapper.getCount();
                }
            // read androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(),model.iconRes)
            modelCategoryBusinessWrapperIconResGetDrawableIconImageViewAndroidContentContextContextGetRootGetContextModelIconRes = modelIconRes != 0 ? androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), modelIconRes) : null;
            // read productsNumber.getResources().getString(R.string.products_count,model.categoryBusinessWrapper.count)
            androidxDatabindingEmptyStringSDelimiterModelCategoryBusinessWrapperCount = productsNumber.getResources().getString(com.welvera.ecat.R.string.products_count, modelCategoryBusinessWrapperCount);
        }
        // Views are written only when something was recomputed. A pass with no bits set leaves
        // them unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, modelCategoryBusinessWrapperIconResGetDrawableIconImageViewAndroidContentContextContextGetRootGetContextModelIconRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productsNumber, androidxDatabindingEmptyStringSDelimiterModelCategoryBusinessWrapperCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelCategoryBusinessWrapperCategoryName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
