/*
 * Pushes the documents view model's search placeholder string id into the included search entry
 * binding; nothing else on this screen is bound. setModel or invalidateAll sets a dirty bit and
 * asks for a rebind. executeBindings then takes and clears the bits under the lock before reading
 * the model. The include is invalidated, given the same lifecycle owner and counted for pending
 * work together with this binding. Its own bindings run only once it holds a non-zero placeholder
 * id.
 */
package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.welvera.ecat.R;

/**
 * Binds HomeDocumentsFragmentViewModel: the included search entry's placeholder.
 */
public class FragmentHomedocumentsBindingImpl extends FragmentHomedocumentsBinding {

    /**
     * There are three slots: 0 is the root, 1 the include and 2 the list.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The plain include of view_overlay_searchview_dummy sits at slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"view_overlay_searchview_dummy"},
            new int[] {1},
            new int[] {R.layout.view_overlay_searchview_dummy});
        // The list is found by its id and lands in slot 2, matching the cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.welvera.ecat.databinding.ViewOverlaySearchviewDummyBinding mboundView1;

    public FragmentHomedocumentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the three-slot array that the next
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentHomedocumentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observer is registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag by which mapBindings found the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.welvera.ecat.databinding.ViewOverlaySearchviewDummyBinding) bindings[1];
        // Makes this binding the include's container, so rebinds the include requests are routed
        // through this one.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        // Overwrites the all-ones initial flags with the 0x2 bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so the next pass re-reads the model just as it
                // would after setModel.
                mDirtyFlags = 0x2L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 4, the id setModel notifies. Other ids return false.
        if (4 == variableId) {
            setModel((com.welvera.ecat.viewmodel.fragment.HomeDocumentsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.welvera.ecat.viewmodel.fragment.HomeDocumentsFragmentViewModel Model) {
        // A null model is accepted. The pass then reads a 0 id, and the include keeps its current
        // placeholder.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change during the pass queues
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvera.ecat.viewmodel.fragment.HomeDocumentsFragmentViewModel model = mModel;
        java.lang.Integer modelSearchPlaceholderRes = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelSearchPlaceholderRes = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.searchPlaceholderRes
                    modelSearchPlaceholderRes = model.getSearchPlaceholderRes();
                }
                // A null value becomes 0. For example, a model returning null for the placeholder
                // leaves the include untouched.
                androidxDatabindingViewDataBindingSafeUnboxModelSearchPlaceholderRes = androidx.databinding.ViewDataBinding.safeUnbox(modelSearchPlaceholderRes);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A 0 res id is no string: the include keeps its text until the model names one.
            if (androidxDatabindingViewDataBindingSafeUnboxModelSearchPlaceholderRes != 0) {
                this.mboundView1.setSearchPlaceholderRes(androidxDatabindingViewDataBindingSafeUnboxModelSearchPlaceholderRes);
            }
        }
        // The include's setText(int) must not see 0, so it runs once it has a res id.
        if (mboundView1.getSearchPlaceholderRes() != 0) {
            executeBindingsOn(mboundView1);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
