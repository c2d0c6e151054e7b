/*
 * Binds a product wrapper to a card layout that shows a name and a formatted reference label.
 * setProductBusinessWrapper stores the wrapper, sets dirty bit 0x1 and asks for a rebind, while
 * invalidateAll sets bit 0x2 instead. executeBindings takes and clears the bits under the object's
 * lock. If either bit was set, it reads the name and the product's reference from the wrapper and
 * writes both texts. The dirty bits are the state shared between the setters and the binding pass,
 * so the methods touch them only inside synchronized blocks.
 */
package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvera.ecat.R;

public class ItemProductBindingImpl extends ItemProductBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only productImage is found by its view id, in slot 3. The card, name and reference views
        // fill slots 0 to 2, matching the casts in the three-argument constructor.
        sViewsWithIds.put(R.id.productImage, 3);
    }

    public ItemProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count, one for each of bindings[0] to bindings[3] handed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the three views filled by slot. productImage, which is found by id,
        // keeps its tag.
        this.productItemCardview.setTag(null);
        this.productName.setTag(null);
        this.productRef.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the first pass writes both texts even if no wrapper is ever
        // set. With a null wrapper the name is written as null and the label is formatted with a
        // null reference.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the bits, because 0x2 alone already makes
                // executeBindings recompute every text.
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
        // Id 7 is the same id that setProductBusinessWrapper passes to notifyPropertyChanged. Any
        // other id returns false and changes nothing, and a value of the wrong type makes the cast
        // throw ClassCastException.
        if (7 == variableId) {
            setProductBusinessWrapper((com.welvera.ecat.bo.ProductBusinessWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductBusinessWrapper(@Nullable com.welvera.ecat.bo.ProductBusinessWrapper ProductBusinessWrapper) {
        this.mProductBusinessWrapper = ProductBusinessWrapper;
        synchronized(this) {
            // The field is written before bit 0x1 is set, so a binding pass that picks up the bit
            // also reads the new wrapper.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits in one locked step. A setter call during this pass
            // sets a bit again and schedules another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvera.ecat.bo.ProductBusinessWrapper productBusinessWrapper = mProductBusinessWrapper;
        java.lang.String productRefTextMViewproductResourcesgetStringRStringCatalogueRecentVueLabelProductRef = null;
        java.lang.String productName = null;
        java.lang.String productReference = null;
        com.welvera.ecat.bo.Product product = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if (productBusinessWrapper != null) {
                // read productBusinessWrapper.product
                product = productBusinessWrapper.getProduct();
                // read productBusinessWrapper.name
                productName = productBusinessWrapper.getName();
            }
            // Checked apart from the wrapper: a wrapper with a null product still yields its name,
            // and the reference stays null.
            if (product != null) {
                // read productBusinessWrapper.product.reference
                productReference = product.getReference();
            }

                // format the reference with the catalogue_recent_vue_label string
                productRefTextMViewproductResourcesgetStringRStringCatalogueRecentVueLabelProductRef = this.productRef.getResources().getString(R.string.catalogue_recent_vue_label, productReference);
        }
        // After construction dirtyFlags is 0x2, and 0x2 & 0x3 is 2, so both texts are written. A
        // pass with no bits set skips both writes.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, productName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productRef, productRefTextMViewproductResourcesgetStringRStringCatalogueRecentVueLabelProductRef);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productBusinessWrapper
        flag 1 (0x2L): null
    flag mapping end*/
}
