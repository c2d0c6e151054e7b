/*
 * Binds one product-document list item to a ProductDocumentItemViewModel. The constructor maps the
 * inflated view tree into fields, setModel or setVariable stores the model, and executeBindings
 * copies the model's values into the views. Nine LiveData values from the model are observed under
 * local field ids 0 to 8. When one of them fires, onFieldChange sets a single dirty bit, and the
 * next executeBindings pass rereads and reapplies only the views tied to that bit. A model change
 * (bit 0x200) or invalidateAll (bit 0x400) falls inside every block's mask, so either one
 * refreshes every view.
 */
package com.welvera.ecat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;

/**
 * The masks in executeBindings, the bits set by the onChange helpers and the flag mapping at the
 * end of the class must all agree. A bit that is set but missing from a mask would leave its view
 * stale.
 */
public class ItemProductDocumentBindingImpl extends ItemProductDocumentBinding  {

    /**
     * Left null, so mapBindings resolves no included layouts for this item.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The container, progressBarContainer and separator views are placed by view id into
        // binding slots 11, 12 and 13. No value in executeBindings writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 11);
        sViewsWithIds.put(R.id.progressBarContainer, 12);
        sViewsWithIds.put(R.id.separator, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Inflation entry point. It maps the views first and then hands the filled array to the
     * three-argument constructor.
     */
    public ItemProductDocumentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 14-slot array, indices 0 to 13. Slot 0 is the
        // root layout, slots 1 to 10 are the views whose tags are cleared below, and slots 11 to
        // 13 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ItemProductDocumentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 tells the base class how many local field ids to reserve for observed values,
        // matching ids 0 to 8 used with updateLiveDataRegistration. The views follow in the
        // superclass's parameter order. Two positions are given null, so those inherited fields
        // stay null in this binding.
        super(bindingComponent, root, 9
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[6]
            , null
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , null
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[10]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageButton) bindings[3]
            , (android.view.View) bindings[13]
            );
        // The view tags are cleared once mapBindings has used them to place each view in its slot.
        this.deleteDocument.setTag(null);
        this.documentTitle.setTag(null);
        this.downloadDescription.setTag(null);
        this.downloadDocument.setTag(null);
        this.downloadSize.setTag(null);
        this.downloadState.setTag(null);
        this.downloadingDocument.setTag(null);
        // The root is kept as mboundView0. It carries no bound value, but its tag is cleared like
        // the others.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.openDocument.setTag(null);
        this.progressBar.setTag(null);
        this.retryDownloadDocument.setTag(null);
        // setRootTag stores this binding on the root view so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // Runs last, after every view field is assigned. It replaces the all-ones initial value of
        // mDirtyFlags with bit 0x400 alone, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x400 is enough because each block mask includes it, e.g. 0x400
                // & 0x601 is nonzero. Plain assignment drops any bits already pending, which the
                // full pass covers anyway.
                mDirtyFlags = 0x400L;
        }
        // requestRebind schedules executeBindings instead of running it in this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the 0x400 left by the constructor, means a pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is recognised, and it is routed to setModel through a cast, so an
        // object of another type fails there. Any other id returns false to tell the caller this
        // layout has no such variable.
        if (4 == variableId) {
            setModel((com.welvera.ecat.viewmodel.item.ProductDocumentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.welvera.ecat.viewmodel.item.ProductDocumentItemViewModel Model) {
        // The model is stored before its bit is set, so the scheduled pass reads the new model. A
        // null model is accepted: every read in executeBindings is then skipped, texts become null
        // and unboxed ints become 0.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Id 4 matches setVariable, so property-change listeners learn that the model variable was
        // replaced.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. Each
        // case routes to a helper that sets the matching bit, from 0x1 for slot 0 up to 0x100 for
        // slot 8. An unknown id returns false, so no rebind follows.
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
        return false;
    }
    /**
     * Sets bit 0x1 for slot 0. The eight helpers below differ only in the bit, each one bit higher
     * than the last, up to 0x100.
     */
    private boolean onChangeModelDownloadStateColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelDownloadStateColor, int fieldId) {
        // Only fieldId 0 marks the value dirty. Any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRetryDownloadVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelRetryDownloadVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOpenDocumentVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelOpenDocumentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDownloadDocumentVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelDownloadDocumentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDownloadState(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelDownloadState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDownloadStateVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelDownloadStateVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCurrentProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelCurrentProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDeleteDocumentVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelDeleteDocumentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDownloadingDocumentVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelDownloadingDocumentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: first it computes each value whose mask matches the dirty bits, then it
     * applies the values to views under the same masks. A view is therefore written only when its
     * source or the model changed. For example, a new downloadState value makes onFieldChange(4)
     * set 0x10; here only the 0x610 blocks match, so only downloadState's text is reread and set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change arriving mid-pass sets a fresh
        // bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mModel once keeps every block of this pass on the same model, even if setModel
        // runs meanwhile.
        com.welvera.ecat.viewmodel.item.ProductDocumentItemViewModel model = mModel;
        androidx.lifecycle.LiveData<java.lang.Integer> ModelDownloadStateColor = null;
        java.lang.Integer ModelDownloadStateColorGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelDownloadStateColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxModelDownloadStateColorRef2 = 0;
        com.welvera.ecat.bo.DocumentBusinessWrapper modelDocumentBusinessWrapperValue = null;
        java.lang.String modelDocumentBusinessWrapperCaption = null;
        android.text.Spanned modelDocumentDescription = null;
        java.lang.String modelDocumentSize = null;
        androidx.lifecycle.LiveData<java.lang.Integer> ModelRetryDownloadVisibility = null;
        java.lang.Integer ModelRetryDownloadVisibilityGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelRetryDownloadVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> ModelOpenDocumentVisibility = null;
        java.lang.Integer ModelOpenDocumentVisibilityGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelOpenDocumentVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> ModelDownloadDocumentVisibility = null;
        java.lang.Integer ModelDownloadDocumentVisibilityGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelDownloadDocumentVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> ModelDownloadState = null;
        java.lang.Integer ModelDownloadStateGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelDownloadState = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> ModelDownloadStateVisibility = null;
        java.lang.Integer ModelDownloadStateVisibilityGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelDownloadStateVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> ModelCurrentProgress = null;
        java.lang.Integer ModelCurrentProgressGetValue = null;
        int ModelCurrentProgressValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> ModelDeleteDocumentVisibility = null;
        java.lang.Integer ModelDeleteDocumentVisibilityGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelDeleteDocumentVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> ModelDownloadingDocumentVisibility = null;
        java.lang.Integer ModelDownloadingDocumentVisibilityGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelDownloadingDocumentVisibility = 0;

        // 0x7FF covers bits 0 through 10, every bit the class uses, so all reads are skipped when
        // nothing is dirty.
        if ((dirtyFlags & 0x7FFL) != 0) {


            // 0x601 matches when the color LiveData fired (0x1), the model was replaced (0x200) or
            // a full rebind was requested (0x400).
            if ((dirtyFlags & 0x601L) != 0) {

                    if (model != null) {
                        // read model.downloadStateColor
                        ModelDownloadStateColor = model.getDownloadStateColor();
                    }
                    // Re-registers the observer on slot 0 each time this block runs, so a new
                    // model's LiveData takes over from the old one. Passing null when there is no
                    // model drops the old observer.
                    updateLiveDataRegistration(0, ModelDownloadStateColor);


                    // A null LiveData or a null value leaves the Integer null, and safeUnbox turns
                    // that into 0. The unboxed int is then used as a color resource id for
                    // ContextCompat.getColor, resolved against the root view's context.
                    if (ModelDownloadStateColor != null) {
                        // read model.downloadStateColor.getValue()
                        ModelDownloadStateColorGetValue = ModelDownloadStateColor.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(model.downloadStateColor.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxModelDownloadStateColor = androidx.databinding.ViewDataBinding.safeUnbox(ModelDownloadStateColorGetValue);


                    // read ContextCompat.getColor(getRoot().getContext(), safeUnbox(model.downloadStateColor.getValue()))
                    androidxDatabindingViewDataBindingSafeUnboxModelDownloadStateColorRef2 = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), androidxDatabindingViewDataBindingSafeUnboxModelDownloadStateColor);
            }

            // 0x600 holds no LiveData bit. Title, description and size come from plain getters, so
            // they refresh only when the model is replaced or everything is invalidated, never
            // when one of the nine LiveData values fires.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (model != null) {
                        // read model.getDocumentSize(0, 1000000)
                        modelDocumentSize = model.getDocumentSize(0, 1E06);
                        // read model.documentBusinessWrapper
                        modelDocumentBusinessWrapperValue = model.getDocumentBusinessWrapper();
                        // read model.documentDescription
                        modelDocumentDescription = model.getDocumentDescription();
                    }


                    // A null wrapper leaves the caption null, so the title text is cleared rather
                    // than read from a missing object.
                    if (modelDocumentBusinessWrapperValue != null) {
                        // read model.documentBusinessWrapper.caption
                        modelDocumentBusinessWrapperCaption = modelDocumentBusinessWrapperValue.getCaption();
                    }
            }

            // Same steps as the color block, with slot 1 and bit 0x2: fetch the LiveData,
            // re-register it, read its value, then unbox it with null becoming 0. The blocks for
            // slots 2 to 8 repeat this with bits 0x4 to 0x100.
            if ((dirtyFlags & 0x602L) != 0) {


                    if (model != null) {
                        // read model.retryDownloadVisibility
                        ModelRetryDownloadVisibility = model.getRetryDownloadVisibility();
                    }
                    // Slot 1 must match the case in onFieldChange that sets 0x2; otherwise a
                    // change here would mark the wrong view dirty.
                    updateLiveDataRegistration(1, ModelRetryDownloadVisibility);


                    if (ModelRetryDownloadVisibility != null) {
                        // read model.retryDownloadVisibility.getValue()
                        ModelRetryDownloadVisibilityGetValue = ModelRetryDownloadVisibility.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(model.retryDownloadVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxModelRetryDownloadVisibility = androidx.databinding.ViewDataBinding.safeUnbox(ModelRetryDownloadVisibilityGetValue);
            }

            if ((dirtyFlags & 0x604L) != 0) {


                    if (model != null) {
                        // read model.openDocumentVisibility
                        ModelOpenDocumentVisibility = model.getOpenDocumentVisibility();
                    }
                    updateLiveDataRegistration(2, ModelOpenDocumentVisibility);


                    if (ModelOpenDocumentVisibility != null) {
                        // read model.openDocumentVisibility.getValue()
                        ModelOpenDocumentVisibilityGetValue = ModelOpenDocumentVisibility.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(model.openDocumentVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxModelOpenDocumentVisibility = androidx.databinding.ViewDataBinding.safeUnbox(ModelOpenDocumentVisibilityGetValue);
            }

            if ((dirtyFlags & 0x608L) != 0) {


                    if (model != null) {
                        // read model.downloadDocumentVisibility
                        ModelDownloadDocumentVisibility = model.getDownloadDocumentVisibility();
                    }
                    updateLiveDataRegistration(3, ModelDownloadDocumentVisibility);


                    if (ModelDownloadDocumentVisibility != null) {
                        // read model.downloadDocumentVisibility.getValue()
                        ModelDownloadDocumentVisibilityGetValue = ModelDownloadDocumentVisibility.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(model.downloadDocumentVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxModelDownloadDocumentVisibility = androidx.databinding.ViewDataBinding.safeUnbox(ModelDownloadDocumentVisibilityGetValue);
            }

            // Slot 4 and bit 0x10. The unboxed value is passed later to the int overload of
            // setText.
            if ((dirtyFlags & 0x610L) != 0) {


                    if (model != null) {
                        // read model.downloadState
                        ModelDownloadState = model.getDownloadState();
                    }
                    updateLiveDataRegistration(4, ModelDownloadState);


                    if (ModelDownloadState != null) {
                        // read model.downloadState.getValue()
                        ModelDownloadStateGetValue = ModelDownloadState.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(model.downloadState.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxModelDownloadState = androidx.databinding.ViewDataBinding.safeUnbox(ModelDownloadStateGetValue);
            }

            if ((dirtyFlags & 0x620L) != 0) {


                    if (model != null) {
                        // read model.downloadStateVisibility
                        ModelDownloadStateVisibility = model.getDownloadStateVisibility();
                    }
                    updateLiveDataRegistration(5, ModelDownloadStateVisibility);


                    if (ModelDownloadStateVisibility != null) {
                        // read model.downloadStateVisibility.getValue()
                        ModelDownloadStateVisibilityGetValue = ModelDownloadStateVisibility.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(model.downloadStateVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxModelDownloadStateVisibility = androidx.databinding.ViewDataBinding.safeUnbox(ModelDownloadStateVisibilityGetValue);
            }

            // The progress stays the plain unboxed int, with null giving 0, and reaches
            // setProgress without scaling.
            if ((dirtyFlags & 0x640L) != 0) {


                    if (model != null) {
                        // read model.currentProgress
                        ModelCurrentProgress = model.getCurrentProgress();
                    }
                    updateLiveDataRegistration(6, ModelCurrentProgress);


                    if (ModelCurrentProgress != null) {
                        // read model.currentProgress.getValue()
                        ModelCurrentProgressGetValue = ModelCurrentProgress.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(model.currentProgress.getValue())
                    ModelCurrentProgressValue = androidx.databinding.ViewDataBinding.safeUnbox(ModelCurrentProgressGetValue);
            }

            if ((dirtyFlags & 0x680L) != 0) {


                    if (model != null) {
                        // read model.deleteDocumentVisibility
                        ModelDeleteDocumentVisibility = model.getDeleteDocumentVisibility();
                    }
                    updateLiveDataRegistration(7, ModelDeleteDocumentVisibility);


                    if (ModelDeleteDocumentVisibility != null) {
                        // read model.deleteDocumentVisibility.getValue()
                        ModelDeleteDocumentVisibilityGetValue = ModelDeleteDocumentVisibility.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(model.deleteDocumentVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxModelDeleteDocumentVisibility = androidx.databinding.ViewDataBinding.safeUnbox(ModelDeleteDocumentVisibilityGetValue);
            }

            // Bit 0x100 is the highest LiveData bit; combined with 0x600 it gives the mask 0x700.
            if ((dirtyFlags & 0x700L) != 0) {


                    if (model != null) {
                        // read model.downloadingDocumentVisibility
                        ModelDownloadingDocumentVisibility = model.getDownloadingDocumentVisibility();
                    }
                    updateLiveDataRegistration(8, ModelDownloadingDocumentVisibility);


                    if (ModelDownloadingDocumentVisibility != null) {
                        // read model.downloadingDocumentVisibility.getValue()
                        ModelDownloadingDocumentVisibilityGetValue = ModelDownloadingDocumentVisibility.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(model.downloadingDocumentVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxModelDownloadingDocumentVisibility = androidx.databinding.ViewDataBinding.safeUnbox(ModelDownloadingDocumentVisibilityGetValue);
            }
        }

        // Apply phase. Each mask here equals its compute block's mask, so the value written is
        // always one computed in this pass. A view whose bits are all clear keeps its current
        // state.
        if ((dirtyFlags & 0x680L) != 0) {

            this.deleteDocument.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelDeleteDocumentVisibility);
        }
        // The three texts come from the 0x600 block; with a null model all three are set to null.
        if ((dirtyFlags & 0x600L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.documentTitle, modelDocumentBusinessWrapperCaption);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downloadDescription, modelDocumentDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downloadSize, modelDocumentSize);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.downloadDocument.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelDownloadDocumentVisibility);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // the download state value is a string resource id
            this.downloadState.setText(androidxDatabindingViewDataBindingSafeUnboxModelDownloadState);
        }
        // Text and text color of downloadState come from separate LiveData (bits 0x10 and 0x1), so
        // a color change alone rewrites only the color.
        if ((dirtyFlags & 0x601L) != 0) {

            this.downloadState.setTextColor(androidxDatabindingViewDataBindingSafeUnboxModelDownloadStateColorRef2);
        }
        // downloadState's visibility has its own bit, 0x20, independent of its text and color.
        if ((dirtyFlags & 0x620L) != 0) {

            this.downloadState.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelDownloadStateVisibility);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            this.downloadingDocument.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelDownloadingDocumentVisibility);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.openDocument.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelOpenDocumentVisibility);
        }
        // progressBar receives the unboxed progress whenever bit 0x40, the model bit or the
        // full-rebind bit is dirty.
        if ((dirtyFlags & 0x640L) != 0) {

            this.progressBar.setProgress(ModelCurrentProgressValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The visibility values are unboxed Integers passed straight to setVisibility, so a
            // null value or a missing model yields 0.
            this.retryDownloadDocument.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelRetryDownloadVisibility);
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
