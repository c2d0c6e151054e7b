/*
 * Binds one product-document row of the sw600dp layout to a ProductDocumentItemViewModel, and
 * tracks what must be redrawn with eleven dirty bits in mDirtyFlags. setModel, or a change in one
 * of nine observed MutableLiveData values, sets a bit and requests a rebind. executeBindings later
 * snapshots and clears the bits, re-reads only the model values whose masks match, and
 * re-registers the LiveData observers. It then pushes the results into the title, size,
 * description, state label, progress bar and action buttons. Bit 9 stands for the model itself and
 * bit 10 for a full invalidation, so either one refreshes every view, and the methods here read
 * and write mDirtyFlags under the binding's own monitor.
 */
package com.welvera.ecat.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;

public class ItemProductDocumentBindingSw600dpImpl extends ItemProductDocumentBinding  {

    /**
     * There are no included sub-layouts, so mapBindings has nothing extra to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that take no binding expression but are still exposed as fields are found by resource
     * id. The value is each view's slot in the bindings array, continuing after slots 0 to 10,
     * which hold the root and the ten bound views.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 11);
        sViewsWithIds.put(R.id.downloadStateContainer, 12);
        sViewsWithIds.put(R.id.downloadContainer, 13);
        sViewsWithIds.put(R.id.progressBarContainer, 14);
        sViewsWithIds.put(R.id.separator, 15);
    }
    /**
     * This is the root ConstraintLayout from slot 0, and the constructor clears its tag like those
     * of the bound views.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemProductDocumentBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is the total slot count, one per view from slot 0 to slot 15. mapBindings walks the
        // inflated tree once and fills the array that the second constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ItemProductDocumentBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observed local fields, matching local ids 0 to 8 used by
        // onFieldChange and updateLiveDataRegistration. The casts must agree with the view types
        // in the layout, or inflation fails with ClassCastException.
        super(bindingComponent, root, 9
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[8]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[10]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageButton) bindings[7]
            , (android.view.View) bindings[15]
            );
        // Clearing the tags that mapBindings used to locate the bound views leaves each view's tag
        // free for other code.
        this.deleteDocument.setTag(null);
        this.documentTitle.setTag(null);
        this.downloadDescription.setTag(null);
        this.downloadDocument.setTag(null);
        this.downloadSize.setTag(null);
        this.downloadState.setTag(null);
        this.downloadingDocument.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.openDocument.setTag(null);
        this.progressBar.setTag(null);
        this.retryDownloadDocument.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs after all fields are assigned, so the first scheduled executeBindings sees every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is bit 10. Every mask in executeBindings includes it, so this bit alone
                // makes every read and apply block run. Overwriting instead of OR-ing loses
                // nothing, because a full refresh covers all other bits.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from the model, a LiveData change or a full invalidation, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the "model" variable
        if (4 == variableId) {
            // A value of another type passed for id 4 throws ClassCastException here, while null
            // passes through to setModel.
            setModel((com.welvera.ecat.viewmodel.item.ProductDocumentItemViewModel) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(com.welvera.ecat.viewmodel.item.ProductDocumentItemViewModel Model) {
        // The model is assigned before the dirty bit is set under the lock, so a pass that later
        // takes the lock also sees the new model.
        this.mModel = Model;
        synchronized(this) {
            // Bit 9 is part of every mask in executeBindings. A new model, null included,
            // therefore refreshes all views and moves every LiveData registration to the new
            // model's objects.
            mDirtyFlags |= 0x200L;
        }
        // Notifies listeners watching this binding's own property 4, the model variable.
        notifyPropertyChanged(4);
        // Schedules executeBindings instead of running it now, so several changes made close
        // together are applied in one pass.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration for that LiveData. Each case
        // sends id n to the handler that sets bit n, that is 1 << n. For example, id 6 sets 0x40
        // for the progress bar.
        switch (localFieldId) {
            case 0 :
                return onChangeModelDownloadStateColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelRetryDownloadVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeModelOpenDocumentVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeModelDownloadDocumentVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeModelDownloadState((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeModelDownloadStateVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeModelCurrentProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeModelDeleteDocumentVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeModelDownloadingDocumentVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        // Unknown ids return false, so no rebind is requested for them.
        return false;
    }
    // fieldId 0 means the whole value changed
    private boolean onChangeModelDownloadStateColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelDownloadStateColor, int fieldId) {
        // Returning true asks the base class to schedule a rebind. Only bit 0 is set, so the next
        // pass re-reads and reapplies just the state label's colour.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRetryDownloadVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelRetryDownloadVisibility, int fieldId) {
        // Bit 1 limits the next pass to the retry button's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOpenDocumentVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelOpenDocumentVisibility, int fieldId) {
        // Bit 2 limits the next pass to the open button's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDownloadDocumentVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelDownloadDocumentVisibility, int fieldId) {
        // Bit 3 limits the next pass to the download button's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDownloadState(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelDownloadState, int fieldId) {
        // Bit 4 limits the next pass to the state label's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDownloadStateVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelDownloadStateVisibility, int fieldId) {
        // Bit 5 limits the next pass to the state label's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCurrentProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelCurrentProgress, int fieldId) {
        // Bit 6 limits the next pass to the progress bar's value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDeleteDocumentVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelDeleteDocumentVisibility, int fieldId) {
        // Bit 7 limits the next pass to the delete button's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDownloadingDocumentVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelDownloadingDocumentVisibility, int fieldId) {
        // Bit 8 limits the next pass to the downloading indicator's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock. A change that arrives during this
        // pass sets a fresh bit and schedules another pass, instead of being wiped by a later
        // clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals are the values used when the model or a LiveData value is null: ints stay 0
        // and references stay null.
        int modelDownloadStateColorViewColor = 0;
        java.lang.String modelDocumentSizeJavaLangString = null;
        // The model is read once, so a setModel during the pass cannot mix two models' values; its
        // bit 9 will trigger another pass.
        com.welvera.ecat.viewmodel.item.ProductDocumentItemViewModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelDownloadStateColorAndroidXLifecycleMutableLiveDataJavaLangInteger = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelRetryDownloadVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger = null;
        int modelRetryDownloadVisibilityViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelOpenDocumentVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger = null;
        int modelOpenDocumentVisibilityViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelDownloadDocumentVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger = null;
        int modelDownloadDocumentVisibilityViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelDownloadStateAndroidXLifecycleMutableLiveDataJavaLangInteger = null;
        int modelDownloadStateViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelDownloadStateVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger = null;
        int modelDownloadStateVisibilityViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelCurrentProgressAndroidXLifecycleMutableLiveDataJavaLangInteger = null;
        int modelCurrentProgressInt0 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelDeleteDocumentVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger = null;
        int modelDeleteDocumentVisibilityViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelDownloadingDocumentVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger = null;
        int modelDownloadingDocumentVisibilityViewVISIBLEViewGONE = 0;
        java.lang.CharSequence modelDocumentDescriptionAndroidTextSpanned = null;
        com.welvera.ecat.bo.DocumentBusinessWrapper modelDocumentBusinessWrapper = null;
        java.lang.String modelDocumentBusinessWrapperCaption = null;

        // 0x7ff covers bits 0 to 10, so the whole read phase is skipped when nothing is dirty.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Mask 0x601 is bit 0 plus the model and full-refresh bits. For example, a lone colour
            // change with flags 0x1 passes this test but fails 0x600, so the model's plain text
            // values are not re-read.
            if ((dirtyFlags & 0x601L) != 0) {
                    if (model != null) {
                        // read model.downloadStateColor
                        modelDownloadStateColorAndroidXLifecycleMutableLiveDataJavaLangInteger = model.getDownloadStateColor();
                    }
                    // Registering under local id 0 moves the observer to this LiveData, or removes
                    // it when the reference is null. Later changes return through onFieldChange
                    // with localFieldId 0.
                    updateLiveDataRegistration(0, modelDownloadStateColorAndroidXLifecycleMutableLiveDataJavaLangInteger);


                    // safeUnbox turns a null Integer into 0. The value is a colour resource id,
                    // which ContextCompat.getColor then resolves through the root view's context
                    // into an actual colour.
                    if (modelDownloadStateColorAndroidXLifecycleMutableLiveDataJavaLangInteger != null) {
                        // read model.downloadStateColor.getValue()
                        modelDownloadStateColorViewColor = ViewDataBinding.safeUnbox(modelDownloadStateColorAndroidXLifecycleMutableLiveDataJavaLangInteger.getValue());
                    }
                // read androidx.core.content.ContextCompat.getColor(getRoot().getContext(), model.downloadStateColor.getValue())
                modelDownloadStateColorViewColor = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), modelDownloadStateColorViewColor);
            }
            // These getters are not LiveData and send no change notice of their own, so only the
            // model and full-refresh bits make them re-read.
            if ((dirtyFlags & 0x600L) != 0) {
                    if (model != null) {
                        // read model.getDocumentSize(0, 1000000.0)
                        modelDocumentSizeJavaLangString = model.getDocumentSize(0, 1000000.0);
                        // read model.documentBusinessWrapper
                        modelDocumentBusinessWrapper = model.getDocumentBusinessWrapper();
                        // read model.documentDescription
                        modelDocumentDescriptionAndroidTextSpanned = model.getDocumentDescription();
                    }


                    // A null wrapper leaves the caption null, which empties the title text when
                    // applied.
                    if (modelDocumentBusinessWrapper != null) {
                        // read model.documentBusinessWrapper.caption
                        modelDocumentBusinessWrapperCaption = modelDocumentBusinessWrapper.getCaption();
                    }
            }
            // Each following block repeats one pattern for its own bit: fetch the LiveData from
            // the model, re-register it under the matching local id, then unbox its current value.
            if ((dirtyFlags & 0x602L) != 0) {
                    if (model != null) {
                        // read model.retryDownloadVisibility
                        modelRetryDownloadVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger = model.getRetryDownloadVisibility();
                    }
                    // Registration ids 1 to 8 must stay equal to the onFieldChange cases and the
                    // bit numbers, or a change would refresh the wrong view.
                    updateLiveDataRegistration(1, modelRetryDownloadVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger);


                    if (modelRetryDownloadVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger != null) {
                        // read model.retryDownloadVisibility.getValue()
                        modelRetryDownloadVisibilityViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(modelRetryDownloadVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger.getValue());
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                    if (model != null) {
                        // read model.openDocumentVisibility
                        modelOpenDocumentVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger = model.getOpenDocumentVisibility();
                    }
                    updateLiveDataRegistration(2, modelOpenDocumentVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger);


                    if (modelOpenDocumentVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger != null) {
                        // read model.openDocumentVisibility.getValue()
                        modelOpenDocumentVisibilityViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(modelOpenDocumentVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger.getValue());
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                    if (model != null) {
                        // read model.downloadDocumentVisibility
                        modelDownloadDocumentVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger = model.getDownloadDocumentVisibility();
                    }
                    updateLiveDataRegistration(3, modelDownloadDocumentVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger);


                    if (modelDownloadDocumentVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger != null) {
                        // read model.downloadDocumentVisibility.getValue()
                        modelDownloadDocumentVisibilityViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(modelDownloadDocumentVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger.getValue());
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                    if (model != null) {
                        // read model.downloadState
                        modelDownloadStateAndroidXLifecycleMutableLiveDataJavaLangInteger = model.getDownloadState();
                    }
                    updateLiveDataRegistration(4, modelDownloadStateAndroidXLifecycleMutableLiveDataJavaLangInteger);


                    // This unboxed value is later passed to setText(int), which TextView treats as
                    // a string resource id.
                    if (modelDownloadStateAndroidXLifecycleMutableLiveDataJavaLangInteger != null) {
                        // read model.downloadState.getValue()
                        modelDownloadStateViewGONE = ViewDataBinding.safeUnbox(modelDownloadStateAndroidXLifecycleMutableLiveDataJavaLangInteger.getValue());
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                    if (model != null) {
                        // read model.downloadStateVisibility
                        modelDownloadStateVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger = model.getDownloadStateVisibility();
                    }
                    updateLiveDataRegistration(5, modelDownloadStateVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger);


                    if (modelDownloadStateVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger != null) {
                        // read model.downloadStateVisibility.getValue()
                        modelDownloadStateVisibilityViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(modelDownloadStateVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger.getValue());
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                    if (model != null) {
                        // read model.currentProgress
                        modelCurrentProgressAndroidXLifecycleMutableLiveDataJavaLangInteger = model.getCurrentProgress();
                    }
                    updateLiveDataRegistration(6, modelCurrentProgressAndroidXLifecycleMutableLiveDataJavaLangInteger);


                    // A null progress value unboxes to 0, which shows an empty bar.
                    if (modelCurrentProgressAndroidXLifecycleMutableLiveDataJavaLangInteger != null) {
                        // read model.currentProgress.getValue()
                        modelCurrentProgressInt0 = ViewDataBinding.safeUnbox(modelCurrentProgressAndroidXLifecycleMutableLiveDataJavaLangInteger.getValue());
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                    if (model != null) {
                        // read model.deleteDocumentVisibility
                        modelDeleteDocumentVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger = model.getDeleteDocumentVisibility();
                    }
                    updateLiveDataRegistration(7, modelDeleteDocumentVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger);


                    // Visibility ints go straight to setVisibility. A null value unboxes to 0,
                    // which equals View.VISIBLE.
                    if (modelDeleteDocumentVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger != null) {
                        // read model.deleteDocumentVisibility.getValue()
                        modelDeleteDocumentVisibilityViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(modelDeleteDocumentVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger.getValue());
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {
                    if (model != null) {
                        // read model.downloadingDocumentVisibility
                        modelDownloadingDocumentVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger = model.getDownloadingDocumentVisibility();
                    }
                    updateLiveDataRegistration(8, modelDownloadingDocumentVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger);


                    if (modelDownloadingDocumentVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger != null) {
                        // read model.downloadingDocumentVisibility.getValue()
                        modelDownloadingDocumentVisibilityViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(modelDownloadingDocumentVisibilityAndroidXLifecycleMutableLiveDataJavaLangInteger.getValue());
                    }
            }
        }
        // In the apply phase, each view is updated under the same mask as the read block that
        // produced its value. A local that was not read in this pass therefore never reaches a
        // view.
        if ((dirtyFlags & 0x680L) != 0) {

            this.deleteDocument.setVisibility(modelDeleteDocumentVisibilityViewVISIBLEViewGONE);
        }
        // TextViewBindingAdapter.setText leaves a view untouched when the new text equals the
        // current text, which avoids needless relayout. The description is passed as a
        // CharSequence, so any spans it carries are kept.
        if ((dirtyFlags & 0x600L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.documentTitle, modelDocumentBusinessWrapperCaption);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downloadDescription, modelDocumentDescriptionAndroidTextSpanned);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downloadSize, modelDocumentSizeJavaLangString);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.downloadDocument.setVisibility(modelDownloadDocumentVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // setText(int) looks the value up as a string resource.
            this.downloadState.setText(modelDownloadStateViewGONE);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // The state label's colour, text and visibility each have their own bit, so each can
            // change without redoing the other two.
            this.downloadState.setTextColor(modelDownloadStateColorViewColor);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.downloadState.setVisibility(modelDownloadStateVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // The downloading indicator follows bit 8 only, apart from the model and full-refresh
            // bits.
            this.downloadingDocument.setVisibility(modelDownloadingDocumentVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.openDocument.setVisibility(modelOpenDocumentVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // ProgressBar.setProgress clamps the value to the bar's range.
            this.progressBar.setProgress(modelCurrentProgressInt0);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The retry button is the last view applied; the order of these blocks does not
            // matter, because each one writes a different view property.
            this.retryDownloadDocument.setVisibility(modelRetryDownloadVisibilityViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.downloadStateColor
        flag 1 (0x2L): model.retryDownloadVisibility
        flag 2 (0x4L): model.openDocumentVisibility
        flag 3 (0x8L): model.downloadDocumentVisibility
        flag 4 (0x10L): model.downloadState
        flag 5 (0x20L): model.downloadStateVisibility
        flag 6 (0x40L): model.currentProgress
        flag 7 (0x80L): model.deleteDocumentVisibility
        flag 8 (0x100L): model.downloadingDocumentVisibility
        flag 9 (0x200L): model
        flag 10 (0x400L): null
    flag mapping end*/
}
