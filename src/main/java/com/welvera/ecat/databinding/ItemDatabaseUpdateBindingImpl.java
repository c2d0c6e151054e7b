/*
 * Keeps the views of a database-update list row in step with a DatabaseUpdateItemViewModel. Two
 * things set a bit in mDirtyFlags and ask for a rebind: setting a model, and a change in one of
 * the five LiveData values it observes. executeBindings later takes and clears those bits and
 * refreshes only the views they cover. The four state containers take their visibility from
 * LiveData integers, and the progress bar follows currentProgress. The three action labels get
 * size texts that are read only when the model is set or everything is invalidated. After
 * construction, mDirtyFlags is read and written only inside synchronized(this).
 */
package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvera.ecat.R;

/**
 * Concrete binding for the database-update row. The view fields it fills are inherited from
 * ItemDatabaseUpdateBinding, and so is mModel.
 */
public class ItemDatabaseUpdateBindingImpl extends ItemDatabaseUpdateBinding  {

    /**
     * A null value tells mapBindings that there are no included layouts to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the id of each view that carries no bound value to its slot in the bindings array.
        // Slots 9 to 19 come from here. Slots 0 to 8 are the root and the eight views that the
        // constructor untags and executeBindings writes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.downloadableIcon, 10);
        sViewsWithIds.put(R.id.downloadableDescription, 11);
        sViewsWithIds.put(R.id.downloadingIcon, 12);
        sViewsWithIds.put(R.id.downloadingDescription, 13);
        sViewsWithIds.put(R.id.downloadedIcon, 14);
        sViewsWithIds.put(R.id.downloadedDescription, 15);
        sViewsWithIds.put(R.id.downloadedAction, 16);
        sViewsWithIds.put(R.id.retryIcon, 17);
        sViewsWithIds.put(R.id.retryDescription, 18);
        sViewsWithIds.put(R.id.progressBarContainer, 19);
    }

    public ItemDatabaseUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once and fills a 20-slot array, then hands it to the array
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ItemDatabaseUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed LiveData slots, matching local field ids 0 to 4 in
        // onFieldChange. The casts must follow the base constructor's parameter order; a slot in
        // the wrong position would store a view under the wrong field or fail the cast.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[8]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            );
        // Clears the tags that mapBindings used to find the bound views, which leaves each view's
        // tag free for other code.
        this.containerDownloadable.setTag(null);
        this.containerDownloaded.setTag(null);
        this.containerDownloading.setTag(null);
        this.containerRetry.setTag(null);
        this.downloadableAction.setTag(null);
        this.downloadingAction.setTag(null);
        this.mainContainer.setTag(null);
        this.progressBar.setTag(null);
        this.retryAction.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first full pass. The constructor has already seen every slot and view set,
        // so that pass can fill all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x40 rather than ORing it in. Every mask in executeBindings
                // contains 0x40, so the next pass rereads the model and all five LiveData values,
                // and bits discarded here need not be kept.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any change until executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The 4 is the model's variable id, the same id that setModel passes to
        // notifyPropertyChanged. Any other id leaves the binding untouched and returns false.
        if (4 == variableId) {
            setModel((com.welvera.ecat.viewmodel.item.DatabaseUpdateItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.welvera.ecat.viewmodel.item.DatabaseUpdateItemViewModel Model) {
        // The model is stored before bit 0x20 is set and the rebind is requested. Every mask in
        // executeBindings contains 0x20, so swapping the model, even to null, refreshes every view
        // and moves all five LiveData registrations to the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings gave to updateLiveDataRegistration, and
        // each slot has its own dirty bit. The return value says whether the change needs a
        // rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelInstallDatabaseVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelCurrentProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeModelRetryDownloadVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeModelDownloadingVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeModelDownloadableVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelInstallDatabaseVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelInstallDatabaseVisibility, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-value change that a LiveData reports. Only that id marks bit
            // 0x1; any other id is ignored.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for slot 1 with bit 0x2. Among the setter masks, only the progress bar's mask
     * includes that bit.
     */
    private boolean onChangeModelCurrentProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelCurrentProgress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 marks bit 0x4, which only the retry container's mask includes.
     */
    private boolean onChangeModelRetryDownloadVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelRetryDownloadVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 marks bit 0x8, used only for the downloading container.
     */
    private boolean onChangeModelDownloadingVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelDownloadingVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 marks bit 0x10, used only for the downloadable container.
     */
    private boolean onChangeModelDownloadableVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelDownloadableVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock. A change that arrives while the views are
        // being written then sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts at null or 0. With no model, the texts bind as null and the ints as
        // 0, and setVisibility reads 0 as View.VISIBLE.
        java.lang.String modelDownloadWithSize = null;
        java.lang.String modelErrorWithSize = null;
        int modelDownloadableVisibilityGetValueInt = 0;
        int modelCurrentProgressGetValueInt = 0;
        int modelDownloadingVisibilityGetValueInt = 0;
        com.welvera.ecat.viewmodel.item.DatabaseUpdateItemViewModel model = mModel;
        java.lang.String modelDownloadingWithSize = null;
        int modelRetryDownloadVisibilityGetValueInt = 0;
        int modelInstallDatabaseVisibilityGetValueInt = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> modelDownloadableVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelCurrentProgress = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelDownloadingVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelInstallDatabaseVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelRetryDownloadVisibility = null;
        java.lang.Integer modelDownloadableVisibilityGetValue = null;
        java.lang.Integer modelCurrentProgressGetValue = null;
        java.lang.Integer modelDownloadingVisibilityGetValue = null;
        java.lang.Integer modelRetryDownloadVisibilityGetValue = null;
        java.lang.Integer modelInstallDatabaseVisibilityGetValue = null;

        // 0x7f covers all seven bits, so any pending change enters this block of reads.
        if ((dirtyFlags & 0x7fL) != 0) {


                // The three size texts come from plain getters, not LiveData. They are reread only
                // for a model change (0x20) or a full invalidate (0x40), never for a LiveData
                // change alone.
                if ((dirtyFlags & 0x60L) != 0) {
                        if (model != null) {
                            // read model.downloadWithSize
                            modelDownloadWithSize = model.getDownloadWithSize();
                            // read model.errorWithSize
                            modelErrorWithSize = model.getErrorWithSize();
                            // read model.downloadingWithSize
                            modelDownloadingWithSize = model.getDownloadingWithSize();
                        }
                }
                // Example: a new installDatabaseVisibility value sets 0x1. The mask 0x61 matches
                // it, while 0x60, 0x62, 0x64, 0x68 and 0x70 give 0, so only containerDownloaded is
                // read and written.
                if ((dirtyFlags & 0x61L) != 0) {


                        if (model != null) {
                            // read model.installDatabaseVisibility
                            modelInstallDatabaseVisibility = model.getInstallDatabaseVisibility();
                        }
                        // Points observed slot 0 at the current model's LiveData and drops any
                        // earlier one, so later changes come back through onFieldChange with id 0.
                        // A null model leaves the slot empty.
                        updateLiveDataRegistration(0, modelInstallDatabaseVisibility);


                        // safeUnbox turns a missing LiveData or an unset value into 0 instead of
                        // throwing on unboxing.
                        if (modelInstallDatabaseVisibility != null) {
                            // read model.installDatabaseVisibility.getValue()
                            modelInstallDatabaseVisibilityGetValue = modelInstallDatabaseVisibility.getValue();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(model.installDatabaseVisibility.getValue())
                        modelInstallDatabaseVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(modelInstallDatabaseVisibilityGetValue);
                }
                if ((dirtyFlags & 0x62L) != 0) {


                        if (model != null) {
                            // read model.currentProgress
                            modelCurrentProgress = model.getCurrentProgress();
                        }
                        // Slot 1 follows the current model's currentProgress, as slot 0 does
                        // above.
                        updateLiveDataRegistration(1, modelCurrentProgress);


                        if (modelCurrentProgress != null) {
                            // read model.currentProgress.getValue()
                            modelCurrentProgressGetValue = modelCurrentProgress.getValue();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(model.currentProgress.getValue())
                        modelCurrentProgressGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(modelCurrentProgressGetValue);
                }
                // Runs for a retry change (0x4), a model change or a full invalidate.
                if ((dirtyFlags & 0x64L) != 0) {


                        if (model != null) {
                            // read model.retryDownloadVisibility
                            modelRetryDownloadVisibility = model.getRetryDownloadVisibility();
                        }
                        updateLiveDataRegistration(2, modelRetryDownloadVisibility);


                        if (modelRetryDownloadVisibility != null) {
                            // read model.retryDownloadVisibility.getValue()
                            modelRetryDownloadVisibilityGetValue = modelRetryDownloadVisibility.getValue();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(model.retryDownloadVisibility.getValue())
                        modelRetryDownloadVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(modelRetryDownloadVisibilityGetValue);
                }
                // Runs for a downloading change (0x8), a model change or a full invalidate.
                if ((dirtyFlags & 0x68L) != 0) {


                        if (model != null) {
                            // read model.downloadingVisibility
                            modelDownloadingVisibility = model.getDownloadingVisibility();
                        }
                        updateLiveDataRegistration(3, modelDownloadingVisibility);


                        if (modelDownloadingVisibility != null) {
                            // read model.downloadingVisibility.getValue()
                            modelDownloadingVisibilityGetValue = modelDownloadingVisibility.getValue();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(model.downloadingVisibility.getValue())
                        modelDownloadingVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(modelDownloadingVisibilityGetValue);
                }
                // Runs for a downloadable change (0x10), a model change or a full invalidate.
                if ((dirtyFlags & 0x70L) != 0) {


                        if (model != null) {
                            // read model.downloadableVisibility
                            modelDownloadableVisibility = model.getDownloadableVisibility();
                        }
                        // Slot 4 is re-pointed here, so a replaced model's old LiveData stops
                        // triggering rebinds.
                        updateLiveDataRegistration(4, modelDownloadableVisibility);


                        if (modelDownloadableVisibility != null) {
                            // read model.downloadableVisibility.getValue()
                            modelDownloadableVisibilityGetValue = modelDownloadableVisibility.getValue();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(model.downloadableVisibility.getValue())
                        modelDownloadableVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(modelDownloadableVisibilityGetValue);
                }
        }
        // Writes happen only after all reads. Each write is guarded by the same mask as its read,
        // so a view is set only when its value was recomputed in this pass.
        if ((dirtyFlags & 0x70L) != 0) {

            this.containerDownloadable.setVisibility(modelDownloadableVisibilityGetValueInt);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.containerDownloaded.setVisibility(modelInstallDatabaseVisibilityGetValueInt);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.containerDownloading.setVisibility(modelDownloadingVisibilityGetValueInt);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.containerRetry.setVisibility(modelRetryDownloadVisibilityGetValueInt);
        }
        // The three action labels share the model-only mask because their texts are not observed
        // between model changes.
        if ((dirtyFlags & 0x60L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downloadableAction, modelDownloadWithSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downloadingAction, modelDownloadingWithSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.retryAction, modelErrorWithSize);
        }
        // A progress-only change (0x2) reaches just this setter: 0x2 & 0x62 is nonzero, while
        // every other setter mask gives 0.
        if ((dirtyFlags & 0x62L) != 0) {

            this.progressBar.setProgress(modelCurrentProgressGetValueInt);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.installDatabaseVisibility
        flag 1 (0x2L): model.currentProgress
        flag 2 (0x4L): model.retryDownloadVisibility
        flag 3 (0x8L): model.downloadingVisibility
        flag 4 (0x10L): model.downloadableVisibility
        flag 5 (0x20L): model
        flag 6 (0x40L): null
    flag mapping end*/
}
