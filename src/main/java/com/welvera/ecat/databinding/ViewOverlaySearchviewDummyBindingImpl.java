/*
 * Implements the search overlay placeholder binding. setSearchPlaceholderRes and setVariable store
 * the resource id, set dirty bit 0x1 and request a rebind. executeBindings later takes and clears
 * the flags under the lock and writes the id into dummySearchText. The constructor fills three
 * view slots, clears the tags on the text view and root frame, then sets bit 0x2 so the first bind
 * runs without any setter call.
 */
package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvera.ecat.R;

public class ViewOverlaySearchviewDummyBindingImpl extends ViewOverlaySearchviewDummyBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The overlay is found by id in slot 2. The text view (slot 1) and root frame (slot 0) are
        // found by their layout tags.
        sViewsWithIds.put(R.id.dummySearchOverlay, 2);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ViewOverlaySearchviewDummyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ViewOverlaySearchviewDummyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.dummySearchText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces a pending 0x1 bit, but executeBindings tests both bits
                // together, so the text is still rewritten.
                mDirtyFlags = 0b10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a setter or from invalidateAll, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the placeholder resource. Other ids return false so the caller can tell this
        // layout lacks them.
        if (9 == variableId) {
            // The cast unboxes an Integer, so a null variable throws NullPointerException.
            setSearchPlaceholderRes((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchPlaceholderRes(int SearchPlaceholderRes) {
        this.mSearchPlaceholderRes = SearchPlaceholderRes;
        synchronized(this) {
            mDirtyFlags |= 0b1L;
        }
        // Tells property observers of id 9 that the value changed, before the view itself is
        // rebound.
        notifyPropertyChanged(9);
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
            // Clearing inside the lock means a setter call during binding sets fresh bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int searchPlaceholderRes = mSearchPlaceholderRes;
        if ((dirtyFlags & 0b11L) != 0) {

            // setText(int) treats the value as a string resource id and looks it up in the view's
            // resources.
            this.dummySearchText.setText(searchPlaceholderRes);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchPlaceholderRes
        flag 1 (0x2L): null
    flag mapping end*/
}
