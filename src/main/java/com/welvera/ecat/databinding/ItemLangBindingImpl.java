/*
 * Binds a LangItemViewModel to a row made of a FrameLayout, a language label and a check icon. The
 * label shows the display text of the model's Lang. The icon's visibility comes from the model's
 * checkVisibility LiveData, which is observed, so later values reach the view without a new model.
 * Three dirty bits drive executeBindings: 0x1 for a LiveData change, 0x2 for a new model and 0x4
 * for a full refresh; a 0x1 change alone updates only the visibility.
 */
package com.welvera.ecat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welvera.ecat.bo.Lang;
import com.welvera.ecat.viewmodel.item.LangItemViewModel;

public class ItemLangBindingImpl extends ItemLangBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final FrameLayout mboundView0;

    public long mDirtyFlags = -1L;
    public ItemLangBindingImpl(@Nullable DataBindingComponent bindingComponent,
                               @NonNull View root) {
        // Three slots: 0 is the root FrameLayout, 1 is the label and 2 is the check icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ItemLangBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved; slot 0 tracks the checkVisibility LiveData.
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.check.setTag(null);
        this.lang.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-refresh bit; 0x4 falls inside both masks in executeBindings, so
            // the label and the icon are both rewritten.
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
        // Only id 4 reaches setModel; any other id is ignored and reported with false.
        if (4 == variableId) {
            setModel((LangItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable LangItemViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, by updateLiveDataRegistration in
        // executeBindings, so other ids are not watched.
        switch (localFieldId) {
            case 0 :
                return onChangeModelCheckVisibility((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCheckVisibility(MutableLiveData<Integer> ModelCheckVisibility, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed; any other field id
            // returns false and changes nothing.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes that arrive during the pass are kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Integer> modelCheckVisibility = null;
        LangItemViewModel model = mModel;
        int androidxDatabindingViewDataBindingSafeUnboxModelCheckVisibility = 0;
        Lang modelLang = null;
        String modelLangDisplay = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // The label is read only for a new model (0x2) or a full refresh (0x4), so a
                // LiveData change alone (0x1) skips it. A null model or a null Lang leaves the
                // text null.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (model != null) {
                        // read model.lang
                        modelLang = model.getLang();
                    }
                    if (modelLang != null) {
                        // read model.lang.display
                        modelLangDisplay = modelLang.getDisplay();
                    }
                }

                if (model != null) {
                    // read model.checkVisibility
                    modelCheckVisibility = model.getCheckVisibility();
                }
                // Points observation slot 0 at the current model's LiveData, replacing any earlier
                // one; a null model passes null, which stops the observation.
                updateLiveDataRegistration(0, modelCheckVisibility);


                if (modelCheckVisibility != null) {
                    // read model.checkVisibility.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxModelCheckVisibility = ViewDataBinding.safeUnbox(modelCheckVisibility.getValue());
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.check.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelCheckVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.lang, modelLangDisplay);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.checkVisibility
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
