/*
 * Binds a SearchFragmentViewModel to fragment_search: the searchState TextView shows the string
 * resource whose id the model's searchStateRes LiveData holds. setModel, invalidateAll and
 * LiveData changes each set a dirty bit and lead to a rebind. executeBindings then takes and
 * clears the bits under the lock, re-reads the LiveData from the model, re-registers it in
 * observed slot 0 and sets the text. That registration lets a later post of a new resource id
 * update the text without another setModel.
 */
package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvera.ecat.R;

/**
 * Binds SearchFragmentViewModel: the search state text is the string resource held by the model's
 * searchStateRes LiveData. Bits: 0x1 LiveData changed, 0x2 model, 0x4 all.
 */
public class FragmentSearchBindingImpl extends FragmentSearchBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The other three views are found by id in slots 2 to 4. The root (slot 0) and searchState
        // (slot 1) are found by binding tag, so 5 slots are asked for.
        sViewsWithIds.put(R.id.filtersRecyclerview, 2);
        sViewsWithIds.put(R.id.searchResultsRecyclerview, 3);
        sViewsWithIds.put(R.id.searchView, 4);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, index 0: model.searchStateRes.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.welvera.ecat.widget.OverlaySearchView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // searchState's binding tag is cleared once mapped, as the root's is.
        this.searchState.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for everything and lies within the mask 0x7 that executeBindings
                // tests.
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
        if (4 == variableId) {
            setModel((com.welvera.ecat.viewmodel.fragment.SearchFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.welvera.ecat.viewmodel.fragment.SearchFragmentViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the searchStateRes LiveData registered in executeBindings; the cast
                // matches what was registered there.
                return onChangeModelSearchStateRes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelSearchStateRes(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelSearchStateRes, int fieldId) {
        // A LiveData change arrives with fieldId 0. Returning true makes the base class request a
        // rebind, and any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvera.ecat.viewmodel.fragment.SearchFragmentViewModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelSearchStateRes = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelSearchStateResGetValue = 0;

        // Example: the LiveData posts a new id, so onChangeModelSearchStateRes sets 0x1. Since 0x1
        // & 0x7 is nonzero, the value is read again and the text is set.
        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    // read model.searchStateRes
                    modelSearchStateRes = model.getSearchStateRes();
                }
                // Registers the current LiveData in slot 0, replacing any earlier one, or clears
                // the slot when the model or its LiveData is null. Updates arrive only while the
                // binding has a lifecycle owner.
                updateLiveDataRegistration(0, modelSearchStateRes);

                if (modelSearchStateRes != null) {
                    // read model.searchStateRes.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxModelSearchStateResGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelSearchStateRes.getValue());
                }
        }
        // A null (not yet posted) value unboxes to 0, which names no string: the text is left as is.
        if ((dirtyFlags & 0x7L) != 0 && androidxDatabindingViewDataBindingSafeUnboxModelSearchStateResGetValue != 0) {

            // The int overload of setText takes a string resource id, not a number to show.
            this.searchState.setText(androidxDatabindingViewDataBindingSafeUnboxModelSearchStateResGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.searchStateRes
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
