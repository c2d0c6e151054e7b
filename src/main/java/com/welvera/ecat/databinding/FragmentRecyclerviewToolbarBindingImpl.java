/*
 * Binds a RecyclerFragmentViewModel to fragment_recyclerview_toolbar, whose LinearLayout root
 * holds a Toolbar and a RecyclerView. Only the RecyclerView is bound. executeBindings takes and
 * clears the dirty bits under the lock, reads the model's colour resource id, resolves it with the
 * root's context and sets it as the list's background. setModel and invalidateAll set bits and
 * request a rebind; no field inside the model is observed, so a changed colour shows only after
 * another setModel or invalidateAll.
 */
package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvera.ecat.R;

/**
 * As fragment_recyclerview, under a toolbar: the list's background is the colour resource
 * model.backgroundColor.
 */
public class FragmentRecyclerviewToolbarBindingImpl extends FragmentRecyclerviewToolbarBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar is found by this id in slot 2. The root (slot 0) and the RecyclerView (slot
        // 1) are found by their binding tags, hence 3 slots.
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentRecyclerviewToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentRecyclerviewToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only views found by binding tag have one to clear; the toolbar, found by id, is left
        // alone.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for everything and falls within the mask 0x3, so the first pass
                // reads the model if one is set.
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
        if (4 == variableId) {
            setModel((com.welvera.ecat.viewmodel.fragment.RecyclerFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.welvera.ecat.viewmodel.fragment.RecyclerFragmentViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners that variable 4, the model, changed; the rebind it requests runs
        // executeBindings later.
        notifyPropertyChanged(4);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvera.ecat.viewmodel.fragment.RecyclerFragmentViewModel model = mModel;
        int modelBackgroundColor = 0;

        // Example: setModel with a model whose colour id is nonzero leaves bits 0x1; 0x1 & 0x3 is
        // nonzero, so the id is read and the background below is set.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.backgroundColor
                    modelBackgroundColor = model.getBackgroundColor();
                }
        }
        // A 0 colour resource names no colour: the background is left as the layout gives it.
        if ((dirtyFlags & 0x3L) != 0 && modelBackgroundColor != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.recyclerView, androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.core.content.ContextCompat.getColor(getRoot().getContext(), modelBackgroundColor)));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
