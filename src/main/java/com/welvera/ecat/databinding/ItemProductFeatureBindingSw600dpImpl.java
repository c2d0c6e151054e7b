package com.welvera.ecat.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;
import com.welvera.ecat.viewmodel.item.ProductFeatureItemViewModel;

/**
 * An implementation of the item product feature binding on tablet.
 */
public class ItemProductFeatureBindingSw600dpImpl extends ItemProductFeatureBinding {

    /**
     * List of included layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * List of component id.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // featureContainer is found by id and stored in slot 4, after the tagged views in slots 0
        // to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.featureContainer, 4);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Instantiates a new Item product feature binding on tablet.
     *
     * @param bindingComponent The component of the binding.
     * @param root the view fetch from inflated one.
     */
    public ItemProductFeatureBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 entries, because the highest slot is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemProductFeatureBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. The getters are read only when the model is set or everything is
        // invalidated.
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
                // Setting only 0x2 triggers a full pass, since executeBindings tests against 0x3.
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
            // Any assignment, null included, forces the views to be recomputed.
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
        // No field of the model is observed, so this always reports no change.
        return false;
    }

    /**
     * Executes pending bindings.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock keeps a concurrent setModel from being lost, because its bit
            // starts the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelFeatureJavaLangString = null;
        int modelSeparatorVisivilityIntViewVISIBLEViewGONE = 0;
        com.welvera.ecat.viewmodel.item.ProductFeatureItemViewModel model = mModel;
        java.lang.String modelFeatureKey = null;
        com.welvera.ecat.bo.FeatureBusinessWrapper modelFeature = null;

        if ((dirtyFlags & 0x3L) != 0) {



                    // A null model or feature leaves both texts null and the separator at 0, which
                    // is View.VISIBLE.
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
        // All three views are updated under the same mask, so they never show values from
        // different models.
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
