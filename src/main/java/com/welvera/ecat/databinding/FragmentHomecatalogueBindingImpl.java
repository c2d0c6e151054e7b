/*
 * Pushes three values from HomeCatalogueFragmentViewModel into the screen: a search placeholder
 * string id into the included search entry binding, and the language and version strings into two
 * text views. setModel or invalidateAll sets a dirty bit and requests a rebind. executeBindings
 * later takes and clears the bits under the lock, reads the model's getters once and writes the
 * views. The included binding is invalidated, given the same lifecycle owner and counted for
 * pending work together with this one. Nothing is observed, so these values change on screen only
 * when the model is set again or everything is invalidated.
 */
package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.welvera.ecat.R;

/**
 * Binds HomeCatalogueFragmentViewModel: the included search entry's placeholder, the current
 * language text and the version text.
 */
public class FragmentHomecatalogueBindingImpl extends FragmentHomecatalogueBinding {

    /**
     * There are six slots in all: 0 is the root, 1 the include, 2 and 3 the two text views, and 4
     * and 5 the views mapped by id below.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The plain include of view_overlay_searchview_dummy sits at slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"view_overlay_searchview_dummy"},
            new int[] {1},
            new int[] {R.layout.view_overlay_searchview_dummy});
        // Maps the two view ids to slots 4 and 5, matching the casts in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.langContainer, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.welvera.ecat.databinding.ViewOverlaySearchviewDummyBinding mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;

    public FragmentHomecatalogueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the six-slot array, which the
        // three-argument constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentHomecatalogueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means this binding registers no observers, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag by which mapBindings located this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.welvera.ecat.databinding.ViewOverlaySearchviewDummyBinding) bindings[1];
        // Makes this binding the include's container, so a rebind the include requests is routed
        // through this one.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root, so bind(root) and DataBindingUtil.getBinding can return
        // it.
        setRootTag(root);
        // Overwrites the all-ones initial flags with the 0x2 bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set here, but it lies inside the 0x3 mask executeBindings checks, so
                // every view is rewritten just as after setModel.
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
        // The include's pending work counts as this binding's, so a caller waiting on this one
        // also waits for the search entry.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4, the same id setModel notifies, is accepted. Any other id returns false,
        // telling the caller this variable is not in the layout.
        if (4 == variableId) {
            setModel((com.welvera.ecat.viewmodel.fragment.HomeCatalogueFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.welvera.ecat.viewmodel.fragment.HomeCatalogueFragmentViewModel Model) {
        // A null model is allowed. The pass then yields null strings and a 0 res id.
        this.mModel = Model;
        synchronized(this) {
            // The bit is set before the rebind is requested, so the pass that follows sees the new
            // model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include works with the same owner as this binding.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change arriving during the pass
        // sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvera.ecat.viewmodel.fragment.HomeCatalogueFragmentViewModel model = mModel;
        java.lang.Integer modelSearchPlaceholderRes = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelSearchPlaceholderRes = 0;
        java.lang.String modelCurrentLang = null;
        java.lang.String modelVersion = null;

        // Either bit 0x1 (model) or 0x2 (all) triggers a re-read. With a null model all three
        // values stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.searchPlaceholderRes
                    modelSearchPlaceholderRes = model.getSearchPlaceholderRes();
                    // read model.currentLang
                    modelCurrentLang = model.getCurrentLang();
                    // read model.version
                    modelVersion = model.getVersion();
                }
                // safeUnbox turns a null Integer into 0. For example, a model with no placeholder
                // yields 0, and the include is left untouched below.
                androidxDatabindingViewDataBindingSafeUnboxModelSearchPlaceholderRes = androidx.databinding.ViewDataBinding.safeUnbox(modelSearchPlaceholderRes);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A 0 res id is no string: the include keeps its text until the model names one.
            if (androidxDatabindingViewDataBindingSafeUnboxModelSearchPlaceholderRes != 0) {
                this.mboundView1.setSearchPlaceholderRes(androidxDatabindingViewDataBindingSafeUnboxModelSearchPlaceholderRes);
            }
            // Language and version are written on every dirty pass, including when the model is
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelCurrentLang);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelVersion);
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
