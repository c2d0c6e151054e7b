/*
 * Keeps the recent-product row in step with its Product. setProduct stores the product, sets dirty
 * bit 0x1 and requests a rebind. executeBindings later formats the product reference into the
 * catalogue_recent_vue_label string and writes it to the reference TextView. mDirtyFlags is the
 * state shared between these steps, and each method here reads or writes it inside
 * synchronized(this). The constructor calls invalidateAll, so one pass runs even before any
 * product is set; the image view is located but never written here.
 */
package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvera.ecat.R;

public class ItemRecentProductBindingImpl extends ItemRecentProductBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here are found by id rather than by binding tag, and the value is their
        // slot in the bindings array, so productImage lands at index 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.productImage, 2);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ItemRecentProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a three-slot array: slot 0 is the FrameLayout root,
        // slot 1 the tagged reference TextView, and slot 2 productImage via sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemRecentProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags used to find bound views are cleared once the views are captured, and setRootTag
        // then links the root view back to this binding.
        this.productRef.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first bind and replaces the initializer's all-ones mask with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 is dropped. That is harmless
                // because executeBindings treats either bit the same through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from any setProduct or invalidateAll until the next executeBindings clears
        // the mask.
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
        // Only id 6 is handled, the same id setProduct reports through notifyPropertyChanged. Any
        // other id returns false and changes nothing, and a value that is not a Product fails the
        // cast.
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
        // The field is written before its bit is raised, so the rebind requested below reads this
        // product or a newer one.
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can report a change that needs a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setProduct arriving mid-bind sets a fresh
            // bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productGetReferenceProductResourcesGetStringCatalogueRecentVueLabelJavaLangStringProductJavaLangStringNull = null;
        com.welvera.ecat.bo.Product product = mProduct;
        java.lang.String productGetReference = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null product the reference stays null but is still passed as the format
                // argument, so the label is still built and set.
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
