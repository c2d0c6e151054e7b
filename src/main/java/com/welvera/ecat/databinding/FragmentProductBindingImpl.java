/*
 * Keeps the visibility of the product screen's two add-to-project buttons in step with two
 * MutableLiveData<Integer> values from ProductFragmentViewModel. Each pass reads the LiveData the
 * model returns, registers it in observed slot 0 or 1, and writes its unboxed value to
 * setVisibility. A change to either LiveData comes back through onFieldChange, sets that button's
 * bit and requests a pass that touches only that button. A new model or invalidateAll redoes both.
 */
package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvera.ecat.R;

/**
 * Binds ProductFragmentViewModel: each add-to-project button takes its visibility from the model's
 * LiveData. Bits: 0x1 top LiveData changed, 0x2 bottom LiveData changed, 0x4 model, 0x8 all.
 */
public class FragmentProductBindingImpl extends FragmentProductBinding {

    /**
     * There are five slots: 0 is the root, 1 the top button, 2 the bottom button, 3 the toolbar
     * and 4 the list.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the toolbar and the list are mapped by id, to slots 3 and 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the five slots once, and the next constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 the top visibility LiveData, 1 the bottom one.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Clears the tags by which mapBindings found the two buttons this binding writes.
        this.addToProjectBottom.setTag(null);
        this.addToProjectTop.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8. Both the 0xd and 0xe masks include 0x8, so
        // the first pass sets both buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both the 0xd and 0xe masks, so the next pass re-reads and
                // re-registers both LiveData.
                mDirtyFlags = 0x8L;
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
        // Accepts only id 4, the id setModel notifies. Other ids return false.
        if (4 == variableId) {
            setModel((com.welvera.ecat.viewmodel.fragment.ProductFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.welvera.ecat.viewmodel.fragment.ProductFragmentViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 lies in both masks, so a new model rewrites both buttons. A null model drops
            // both registrations and passes 0 to each setVisibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot in which updateLiveDataRegistration registered the LiveData: 0
        // for the top and 1 for the bottom. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelAddToProjectTopVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelAddToProjectBottomVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelAddToProjectTopVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelAddToProjectTopVisibility, int fieldId) {
        // A LiveData change arrives with fieldId 0, and only then is bit 0x1 set. Returning true
        // makes ViewDataBinding request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAddToProjectBottomVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelAddToProjectBottomVisibility, int fieldId) {
        // Sets bit 0x2, which lies only in the 0xe mask, so just the bottom button is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so a change arriving mid-pass sets fresh
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvera.ecat.viewmodel.fragment.ProductFragmentViewModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelAddToProjectTopVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelAddToProjectBottomVisibility = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelAddToProjectTopVisibilityGetValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxModelAddToProjectBottomVisibilityGetValue = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers a top change, the model or all. For example, a pass with only 0x2 set
            // skips this block and leaves the top registration and button alone.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (model != null) {
                        // read model.addToProjectTopVisibility
                        modelAddToProjectTopVisibility = model.getAddToProjectTopVisibility();
                    }
                    // Swaps slot 0's observer to the current LiveData. With null it drops the old
                    // registration, so a replaced model stops driving the button.
                    updateLiveDataRegistration(0, modelAddToProjectTopVisibility);

                    if (modelAddToProjectTopVisibility != null) {
                        // read model.addToProjectTopVisibility.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxModelAddToProjectTopVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelAddToProjectTopVisibility.getValue());
                    }
            }
            // 0xe covers a bottom change, the model or all.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (model != null) {
                        // read model.addToProjectBottomVisibility
                        modelAddToProjectBottomVisibility = model.getAddToProjectBottomVisibility();
                    }
                    // Slot 1 follows the bottom LiveData the same way slot 0 follows the top.
                    updateLiveDataRegistration(1, modelAddToProjectBottomVisibility);

                    if (modelAddToProjectBottomVisibility != null) {
                        // read model.addToProjectBottomVisibility.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxModelAddToProjectBottomVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelAddToProjectBottomVisibility.getValue());
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs under the same mask as the read, so the value written is the one just read, or
            // 0 if the model or its LiveData was null.
            this.addToProjectTop.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelAddToProjectTopVisibilityGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.addToProjectBottom.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelAddToProjectBottomVisibilityGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.addToProjectTopVisibility
        flag 1 (0x2L): model.addToProjectBottomVisibility
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
