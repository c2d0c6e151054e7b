/*
 * Drives the related-product row from a Product. setProduct stores it, raises dirty bit 0x1 and
 * requests a rebind. executeBindings then places the product reference into the
 * catalogue_recent_vue_label string and sets that on the reference TextView. The dirty mask
 * mDirtyFlags links these calls, and each method here accesses it under synchronized(this).
 * invalidateAll in the constructor guarantees one pass before any product arrives; the image view
 * is only located.
 */
package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvera.ecat.R;

public class ItemRelatedProductBindingImpl extends ItemRelatedProductBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // productImage has no binding tag, so it is found by id and stored at slot 2 of the
        // bindings array.
        sViewsWithIds.put(R.id.productImage, 2);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ItemRelatedProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three-slot array from mapBindings holds the FrameLayout root at 0, the tagged
        // reference TextView at 1 and productImage at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemRelatedProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Binding tags are cleared after the views are captured, and setRootTag lets the root view
        // lead back to this binding.
        this.productRef.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind; the all-ones initializer mask is overwritten with 0x2 here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Both bits select the same work in executeBindings
                // through the 0x3 mask, so losing 0x1 changes nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setProduct or invalidateAll until executeBindings has cleared the mask.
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
        // Only id 6 is recognised, matching the id setProduct passes to notifyPropertyChanged.
        // Other ids return false with no state change.
        if (6 == variableId) {
            setProduct((com.welvera.ecat.bo.Product) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable com.welvera.ecat.bo.Product Product) {
        // Storing before raising the bit means the requested rebind reads this product or a later
        // one.
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
            // Taking and zeroing the mask under the lock lets a concurrent setProduct set a new
            // bit and get a later pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productGetReferenceProductResourcesGetStringCatalogueRecentVueLabelJavaLangStringProductJavaLangStringNull = null;
        com.welvera.ecat.bo.Product product = mProduct;
        java.lang.String productGetReference = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null product leaves the reference null, which is still passed into getString,
                // so the label text is always rebuilt.
                if (product != null) {
                    // read product.getReference()
                    productGetReference = product.getReference();
                }


                // read product.reference.resources.getString(R.string.catalogue_recent_vue_label, product.reference)
                productGetReferenceProductResourcesGetStringCatalogueRecentVueLabelJavaLangStringProductJavaLangStringNull = productRef.getResources().getString(R.string.catalogue_recent_vue_label, productGetReference);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productRef, productGetReferenceProductResourcesGetStringCatalogueRecentVueLabelJavaLangStringProductJavaLangStringNull);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): product
        flag 1 (0x2L): null
    flag mapping end*/
}
