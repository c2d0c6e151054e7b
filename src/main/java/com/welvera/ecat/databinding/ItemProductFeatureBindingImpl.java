package com.welvera.ecat.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;
import com.welvera.ecat.viewmodel.item.ProductFeatureItemViewModel;

/**
 * An implementation of the item product feature binding.
 */
public class ItemProductFeatureBindingImpl extends ItemProductFeatureBinding {

    /**
     * List of included layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * List of component id.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // featureContainer has no binding expression and is found by id in slot 4. Slots 0 to 3
        // are the tagged views.
        sViewsWithIds.put(R.id.featureContainer, 4);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Instantiates a new Item product feature binding.
     *
     * @param bindingComponent The component of the binding.
     * @param root the view fetch from inflated one.
     */
    public ItemProductFeatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the highest slot plus one (4 + 1).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemProductFeatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. Model values are read through plain getters, so a change inside the
        // same model shows only after setModel or invalidateAll.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.informationKey.setTag(null);
        this.informationValue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.separator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks all the bindings as dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, because executeBindings tests 0x3, which includes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Return true if there are binding pending. False otherwise.
     *
     * @return true if there are binding pending. False otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set variable binding.
     *
     * @param variableId The tag id.
     * @param variable The object.
     *
     * @return true when set the variable. False otherwise.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the "model" variable
        if (4 == variableId) {
            setModel((ProductFeatureItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets the model parameter on the current layout.
     *
     * @param Model The model.
     */
    @Override
    public void setModel(ProductFeatureItemViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Set on every assignment, including null or the same model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Called with value change.
     *
     * @param localFieldId The id of the field.
     * @param object The object can be null.
     * @param fieldId The field id.
     *
     * @return always false, no field is observed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as observed, so there is never a field change to react to.
        return false;
    }

    /**
     * Executes pending bindings.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock so that a concurrent setModel
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelFeatureJavaLangString = null;
        int modelSeparatorVisivilityIntViewVISIBLEViewGONE = 0;
        com.welvera.ecat.viewmodel.item.ProductFeatureItemViewModel model = mModel;
        java.lang.String modelFeatureKey = null;
        com.welvera.ecat.bo.FeatureBusinessWrapper modelFeature = null;

        if ((dirtyFlags & 0x3L) != 0) {



                    // With a null model, key and value stay null and the separator visibility
                    // stays 0, which is View.VISIBLE.
                    if (model != null) {
                        // read model.feature
                        modelFeature = model.getFeature();
                        // read model.separatorVisivility
                        modelSeparatorVisivilityIntViewVISIBLEViewGONE = model.getSeparatorVisivility();
                    }


                    if (modelFeature != null) {
                        // read model.feature.value
                        modelFeatureJavaLangString = modelFeature.getValue();
                        // read model.feature.key
                        modelFeatureKey = modelFeature.getKey();
                    }
        }
        // Same mask as the reads. Key, value and separator are always refreshed together.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.informationKey, modelFeatureKey);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.informationValue, modelFeatureJavaLangString);
            this.separator.setVisibility(modelSeparatorVisivilityIntViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
