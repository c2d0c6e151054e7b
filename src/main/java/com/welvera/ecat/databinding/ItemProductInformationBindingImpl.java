/*
 * Binds a ProductInformationItemViewModel to the product information layout in both directions.
 * Setting the model raises dirty bit 0x2, a change in the model's quantity LiveData raises bit 0x1
 * through onFieldChange, and invalidateAll raises bit 0x4. executeBindings takes and clears these
 * bits under the lock and rereads only what they cover. Model texts and visibilities refresh on
 * bits 0x2 and 0x4, the quantity text refreshes on any bit, and the watcher that copies edits back
 * into the LiveData is installed only on a full pass.
 */
package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;

public class ItemProductInformationBindingImpl extends ItemProductInformationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings locates these views by id and stores them at the given slots 17 to 20. They
        // are not among the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ean, 17);
        sViewsWithIds.put(R.id.conditionning, 18);
        sViewsWithIds.put(R.id.quantityDecrease, 19);
        sViewsWithIds.put(R.id.quantityIncrease, 20);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The numeric suffix is the bindings slot the constructor reads each view from; for example,
     * mboundView10 comes from bindings[10].
     */
    @NonNull
    public final android.widget.TextView mboundView10;
    @NonNull
    public final android.widget.TextView mboundView12;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView5;
    @NonNull
    public final android.widget.TextView mboundView7;
    @NonNull
    public final android.widget.TextView mboundView8;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener productQuantityandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of productQuantity once the watcher is installed and copies the
        // current text into model.quantity. It does nothing when the model or its quantity
        // LiveData is null, so edits made before a model is set are not stored.
        @Override
        public void onChange() {
            // Inverse of model.quantity.value
            java.lang.String productQuantityandroidTextAttrChanged1 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(productQuantity);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.welvera.ecat.viewmodel.item.ProductInformationItemViewModel model = mModel;
            // model.quantity
            androidx.lifecycle.MutableLiveData<java.lang.String> modelQuantity = null;
            // model != null
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelQuantity = model.getQuantity();


                if (modelQuantity != null) {
                    // set model.quantity.value
                    modelQuantity.setValue(((java.lang.String) productQuantityandroidTextAttrChanged1));
                }
            }
        }
    };

    public ItemProductInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 21 slots, covering indices 0 to 20 that the next constructor reads, including
        // the id-only slots 17 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ItemProductInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed object, the quantity LiveData, registered
        // under id 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing tags on the mapped views removes the markers mapBindings used to find them.
        this.addToProject.setTag(null);
        this.brand.setTag(null);
        this.enumber.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.name.setTag(null);
        this.price.setTag(null);
        this.priceGroup.setTag(null);
        this.productQuantity.setTag(null);
        this.productStatus.setTag(null);
        this.quantityContainer.setTag(null);
        this.ref.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x4, so the first executeBindings reads every value and installs
        // the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces earlier bits. 0x4 alone is enough because
                // every mask in executeBindings (0x7, 0x6, 0x4) includes it.
                mDirtyFlags = 0x4L;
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
        // Id 4 matches the id that setModel reports to notifyPropertyChanged. The cast throws
        // ClassCastException for any other type, while null clears the model.
        if (4 == variableId) {
            setModel((com.welvera.ecat.viewmodel.item.ProductInformationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.welvera.ecat.viewmodel.item.ProductInformationItemViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread every model field and re-register the quantity
            // LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the quantity LiveData registered through
            // updateLiveDataRegistration(0, ...).
            case 0 :
                return onChangeModelQuantity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelQuantity(androidx.lifecycle.MutableLiveData<java.lang.String> ModelQuantity, int fieldId) {
        // Only fieldId 0 marks the quantity dirty. Returning true tells the base class a rebind is
        // needed, while false leaves the flags untouched.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock lets changes that arrive during this
            // pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when the model is null. A zero visibility equals View.VISIBLE, and
        // null strings give empty text.
        int modelQuantityVisibility = 0;
        java.lang.String modelQuantityValue = null;
        int modelPriceGroupVisibility = 0;
        java.lang.String modelPrice = null;
        java.lang.String javaLangStringModelConditionning = null;
        int modelEnumberVisibility = 0;
        com.welvera.ecat.bo.ProductBusinessWrapper modelProductBusinessWrapper = null;
        java.lang.String modelProductBusinessWrapperName = null;
        com.welvera.ecat.bo.Product modelProductBusinessWrapperProduct = null;
        int modelBrandVisibility = 0;
        java.lang.String productBusinessWrapperProductReference = null;
        com.welvera.ecat.viewmodel.item.ProductInformationItemViewModel model = mModel;
        java.lang.String modelEnumberJavaLangStringENumber = null;
        int modelStatusVisibility = 0;
        int modelPriceVisibility = 0;
        java.lang.String productBusinessWrapperProductEan = null;
        int modelStatusStringRes = 0;
        java.lang.String productBusinessWrapperProductBrand = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelQuantity = null;
        java.lang.String modelPriceGroup = null;

        // Any of the three bits requires rereading the quantity LiveData, because a new model or a
        // full pass may bring a different LiveData instance.
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: if only the quantity value changed, dirtyFlags is 0x1 and 0x1 & 0x6 is 0.
            // This block and the later model-field updates are then skipped, and only the quantity
            // text is rewritten.
            if ((dirtyFlags & 0x6L) != 0) {

                if (model != null) {
                    // read model.quantity.visibility
                    modelQuantityVisibility = model.getQuantityVisibility();
                    // read model.conditionning
                    javaLangStringModelConditionning = model.getConditionning();
                    // read model.priceGroup.visibility
                    modelPriceGroupVisibility = model.getPriceGroupVisibility();
                    // read model.price.visibility
                    modelPriceVisibility = model.getPriceVisibility();
                    // read model.price
                    modelPrice = model.getPrice();
                    // read com.welvera.ecat.R.string
                    modelStatusStringRes = model.getStatusStringRes();
                    // read model.status.visibility
                    modelStatusVisibility = model.getStatusVisibility();
                    // read model.priceGroup
                    modelPriceGroup = model.getPriceGroup();
                    // read model.brand.visibility
                    modelBrandVisibility = model.getBrandVisibility();
                    // read model.enumber.visibility
                    modelEnumberVisibility = model.getEnumberVisibility();
                    // read model.productBusinessWrapper
                    modelProductBusinessWrapper = model.getProductBusinessWrapper();
                }

                // The wrapper and the product are checked one level at a time. A missing level
                // leaves its strings null, which the setText calls below show as empty text.
                if (modelProductBusinessWrapper != null) {
                    // read model.productBusinessWrapper.name
                    modelProductBusinessWrapperName = modelProductBusinessWrapper.getName();
                    // read model.productBusinessWrapper.product
                    modelProductBusinessWrapperProduct = modelProductBusinessWrapper.getProduct();
                }

                if (modelProductBusinessWrapperProduct != null) {
                    // read model.productBusinessWrapper.product.ean
                    productBusinessWrapperProductEan = modelProductBusinessWrapperProduct.getEan();
                    // read model.productBusinessWrapper.product.brand
                    productBusinessWrapperProductBrand = modelProductBusinessWrapperProduct.getBrand();
                    // read model.productBusinessWrapper.product.reference
                    productBusinessWrapperProductReference = modelProductBusinessWrapperProduct.getReference();
                    // read model.productBusinessWrapper.product.ENumber
                    modelEnumberJavaLangStringENumber = modelProductBusinessWrapperProduct.getENumber();
                }
            }

                // Read outside the 0x6 block so that a quantity-only change (0x1) still finds the
                // current LiveData.
                if (model != null) {
                    // read model.quantity
                    modelQuantity = model.getQuantity();
                }


                // Registers the LiveData as local field 0, replacing any earlier one; passing null
                // drops the previous registration. LiveData changes arrive only when a lifecycle
                // owner is set on the binding.
                updateLiveDataRegistration(0, modelQuantity);


                if (modelQuantity != null) {
                    // read model.quantity.value
                    modelQuantityValue = modelQuantity.getValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // addToProject and quantityContainer share getQuantityVisibility, so the button and
            // the quantity editor always show or hide together.
            this.addToProject.setVisibility(modelQuantityVisibility);
            this.brand.setVisibility(modelBrandVisibility);
            this.enumber.setVisibility(modelEnumberVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, modelPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, modelPriceGroup);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, productBusinessWrapperProductEan);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, productBusinessWrapperProductBrand);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelEnumberJavaLangStringENumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, javaLangStringModelConditionning);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, modelProductBusinessWrapperName);
            this.price.setVisibility(modelPriceVisibility);
            this.priceGroup.setVisibility(modelPriceGroupVisibility);
            // setText(int) reads modelStatusStringRes as a string resource id, so
            // getStatusStringRes must return a valid string resource.
            this.productStatus.setText(modelStatusStringRes);
            this.productStatus.setVisibility(modelStatusVisibility);
            this.quantityContainer.setVisibility(modelQuantityVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ref, productBusinessWrapperProductReference);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text is unchanged. The
            // value written back by the watcher therefore does not reset the cursor or loop back
            // into onChange.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productQuantity, modelQuantityValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only on full passes (bit 0x4). The listener reads mModel when it runs, so
            // it need not be replaced when the model changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.productQuantity, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, productQuantityandroidTextAttrChanged);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.quantity
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
