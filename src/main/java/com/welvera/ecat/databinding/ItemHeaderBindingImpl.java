/*
 * Binds a HeaderItemViewModel to a single TextView: the model's string resource becomes the text
 * and its colour resource becomes a solid background. setModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and writes
 * the model's values into the view. Bit 0x1 marks a new model and 0x2 a full refresh, and either
 * one triggers the whole update.
 */
package com.welvera.ecat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.welvera.ecat.viewmodel.item.HeaderItemViewModel;

public class ItemHeaderBindingImpl extends ItemHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2, so the
     * first pass still runs.
     */
    public long mDirtyFlags = -1L;
    public ItemHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        // Asks mapBindings for one slot, which holds the title TextView; no included layouts or
        // id-mapped views are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public ItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[0]
        );
        this.title.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 4 is handled; any other id leaves the binding untouched and returns false.
        if (4 == variableId) {
            setModel((HeaderItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable HeaderItemViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the super call passes a local field count of
        // 0, so there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setModel that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeaderItemViewModel model = mModel;
        int modelBackgroundRes = 0;
        int modelStringRes = 0;
        int androidxDatabindingAdaptersConvertersConvertColorToDrawableMode = 0;

        // After invalidateAll the flags are 0x2, and after setModel they include 0x1; either value
        // ANDed with 0x3 is nonzero, so both resources are read again.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.backgroundRes
                    modelBackgroundRes = model.getBackgroundRes();
                    // read model.stringRes
                    modelStringRes = model.getStringRes();
                }


                // resolve the background colour resource
                androidxDatabindingAdaptersConvertersConvertColorToDrawableMode = ContextCompat.getColor(getRoot().getContext(),
            modelBackgroundRes);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.title, Converters.convertColorToDrawable(androidxDatabindingAdaptersConvertersConvertColorToDrawableMode));
            this.title.setText(modelStringRes);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
