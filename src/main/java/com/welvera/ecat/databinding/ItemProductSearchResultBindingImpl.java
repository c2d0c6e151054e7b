/*
 * Fills the search result item from a ProductSearchResult. setProductSearchResult stores the
 * object and sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings clears the bits
 * under the lock and, if either was set, writes the short description into productName and the
 * formatted reference into productRef. The product image is found by id and receives no value from
 * this class.
 */
package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;

public class ItemProductSearchResultBindingImpl extends ItemProductSearchResultBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // productImage is located by id and stored at slot 3. It is not among the views whose tags
        // the constructor clears.
        sViewsWithIds.put(R.id.productImage, 3);
    }

    public ItemProductSearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the card at 0, the reference at 1, the name at 2 and the image at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemProductSearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.productItemCardview.setTag(null);
        this.productName.setTag(null);
        this.productRef.setTag(null);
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
        // Id 8 is the id that setProductSearchResult reports. Other ids return false, so a caller
        // can tell the variable does not belong to this layout.
        if (8 == variableId) {
            setProductSearchResult((com.welvera.ecat.bo.ProductSearchResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProductSearchResult(@Nullable com.welvera.ecat.bo.ProductSearchResult ProductSearchResult) {
        this.mProductSearchResult = ProductSearchResult;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are cleared before mProductSearchResult is read, so a setter call during this
            // pass sets a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productSearchResultReference = null;
        java.lang.String productSearchResultShortDescription = null;
        com.welvera.ecat.bo.ProductSearchResult productSearchResult = mProductSearchResult;
        java.lang.String conditionValueOfProductSearchResultReferenceJavaLangString = null;

        // Both blocks use mask 0x3, so a new result or a full invalidation rewrites both texts.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null result leaves the reference and description null. The description then
                // shows as empty text, while the format below still runs with a null argument.
                if (productSearchResult != null) {
                    // read productSearchResult.reference
                    productSearchResultReference = productSearchResult.getReference();
                    // read productSearchResult.shortDescription
                    productSearchResultShortDescription = productSearchResult.getShortDescription();
                }
                // format productSearchResult.reference into the recent-view label
                conditionValueOfProductSearchResultReferenceJavaLangString = productRef.getResources().getString(R.string.catalogue_recent_vue_label, productSearchResultReference);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // productName shows the short description, and productRef shows the whole formatted
            // label rather than the bare reference.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, productSearchResultShortDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productRef, conditionValueOfProductSearchResultReferenceJavaLangString);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productSearchResult
        flag 1 (0x2L): null
    flag mapping end*/
}
