/*
 * Keeps a document grid cell in step with a DocumentItemViewModel. Four LiveData values from the
 * model are watched in slots 0 to 3: download progress, retry visibility, delete visibility and
 * downloading visibility. A change in one of them sets only its own dirty bit, so the next pass
 * touches only the matching view. Replacing the model (bit 0x10) or calling invalidateAll (bit
 * 0x20) re-reads everything and re-registers the observers. The title and its colour are plain
 * reads, refreshed only on those two events. LiveData changes reach this class only while a
 * lifecycle owner is set on the binding.
 */
package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvera.ecat.R;

public class ItemDocumentGridBindingImpl extends ItemDocumentGridBinding {

  /**
   * The five views with ids but no bound values sit in slots 6 to 10 of the bindings array.
   */
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.document_constraint_layout, 6);
    sViewsWithIds.put(R.id.documentImage, 7);
    sViewsWithIds.put(R.id.progressbar_container, 8);
    sViewsWithIds.put(com.welvera.ecat.R.id.retry, 9);
    sViewsWithIds.put(R.id.fake, 10);
  }
  @NonNull
  public final android.widget.FrameLayout mboundView0;

  public ItemDocumentGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: 0 is the root, 1 documentTitle, 2 progressContainer, 3 the progress bar, 4
    // retryContainer and 5 deleteDocument, all found by tag. Slots 6 to 10 are filled through the
    // id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public ItemDocumentGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A local field count of 4 reserves the LiveData slots 0 to 3 that
      // updateLiveDataRegistration fills and onFieldChange receives.
      super(bindingComponent, root, 4
            , (android.widget.ImageButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        // Clears the lookup tags of the six tagged views now that fields hold them.
        this.deleteDocument.setTag(null);
        this.documentDownloadProgress.setTag(null);
        this.documentTitle.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressContainer.setTag(null);
        this.retryContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is bit 5, the full-refresh bit. Every mask in executeBindings includes it, so this
        // one bit rewrites all five bound views.
        mDirtyFlags = 0x20L;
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
    // Only id 4 is mapped to the model; any other id leaves the binding unchanged and returns
    // false.
    if (4 == variableId) {
      setModel((com.welvera.ecat.viewmodel.item.DocumentItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable com.welvera.ecat.viewmodel.item.DocumentItemViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // 0x10 is also in every mask. A new model therefore re-reads all values and moves the four
      // registrations to its LiveData.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration. Slot 0 maps to bit 0x1, slot 1
    // to 0x2, slot 2 to 0x4 and slot 3 to 0x8. A true result asks the base class for a rebind; an
    // unknown slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeModelCurrentProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeModelRetryDownloadVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeModelDeleteDocumentVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 3 :
        return onChangeModelDownloadingDocumentVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelCurrentProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelCurrentProgress, int fieldId) {
    // For a LiveData, field id 0 means its value changed. Any other id is ignored and triggers no
    // rebind.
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
  private boolean onChangeModelDeleteDocumentVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelDeleteDocumentVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelDownloadingDocumentVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelDownloadingDocumentVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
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
    int modelCurrentProgress = 0;
    java.lang.String documentTitleTitle = null;
    int modelDeleteDocumentVisibility = 0;
    int modelTitleColorRes = 0;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDownloadingDocumentVisibility = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelCurrentProgress = null;
    com.welvera.ecat.viewmodel.item.DocumentItemViewModel viewModel = mModel;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDeleteDocumentVisibility = null;
    int modelDocumentTitleColor = 0;
    int modelDownloadingDocumentVisibilityInt0 = 0;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelRetryDownloadVisibility1 = null;
    com.welvera.ecat.bo.ProductDocument document = null;
    int retryDownloadVisibilityViewDataBindingSafeUnboxViewModelRetryDownloadVisibility = 0;

    // 0x3f means any of the six bits is set. Each block below tests a narrower mask.
    if ((dirtyFlags & 0x3fL) != 0) {


        // 0x34 is 0x20, 0x10 and 0x4 combined. A progress-only change (0x1) skips this block, so
        // the delete button is neither re-read nor rewritten.
        if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.deleteDocumentVisibility
                    viewModelDeleteDocumentVisibility = viewModel.getDeleteDocumentVisibility();
                }
                // Registering again on slot 2 swaps the observer over to the current LiveData. If
                // that LiveData is null, the slot is left unobserved.
                updateLiveDataRegistration(2, viewModelDeleteDocumentVisibility);


            // read viewModel.deleteDocumentVisibility.getValue()
            modelDeleteDocumentVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDeleteDocumentVisibility != null ? viewModelDeleteDocumentVisibility.getValue() : null);
        }


        // 0x31 covers the progress bit. Example: progress LiveData takes the value 40,
        // onChangeModelCurrentProgress sets 0x1, and the next pass matches only 0x3f and 0x31, so
        // only setProgress(40) runs.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentProgress
                    viewModelCurrentProgress = viewModel.getCurrentProgress();
                }
                // safeUnbox turns a missing LiveData or a null value into 0. That means an empty
                // progress bar, or View.VISIBLE for the visibility slots.
                updateLiveDataRegistration(0, viewModelCurrentProgress);


            // read viewModel.currentProgress.getValue()
            modelCurrentProgress = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCurrentProgress != null ? viewModelCurrentProgress.getValue() : null);
        }


        // 0x38 covers the downloading-visibility bit 0x8 together with a model change or a full
        // refresh.
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.downloadingDocumentVisibility
                    viewModelDownloadingDocumentVisibility = viewModel.getDownloadingDocumentVisibility();
                }
                updateLiveDataRegistration(3, viewModelDownloadingDocumentVisibility);


            // read viewModel.downloadingDocumentVisibility.getValue()
            modelDownloadingDocumentVisibilityInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDownloadingDocumentVisibility != null ? viewModelDownloadingDocumentVisibility.getValue() : null);
        }


        // 0x30 covers only a model change and a full refresh, because the document and colour
        // resource are not LiveData. A null model or document leaves the title null.
        if ((dirtyFlags & 0x30L) != 0) {


                if (viewModel != null) {
                    // read viewModel.document
                    document = viewModel.getDocument();
                    // read viewModel.titleColorRes
                    modelTitleColorRes = viewModel.getTitleColorRes();
                }
                if (document != null) {
                    // read viewModel.document.title
                    documentTitleTitle = document.getTitle();
                }


                // resolve the color for viewModel.titleColorRes
                modelDocumentTitleColor = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), modelTitleColorRes);
        }


        // 0x32 covers the retry-visibility bit 0x2. Its LiveData is registered in slot 1, which
        // onFieldChange maps back to this bit.
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.retryDownloadVisibility
                    viewModelRetryDownloadVisibility1 = viewModel.getRetryDownloadVisibility();
                }
                updateLiveDataRegistration(1, viewModelRetryDownloadVisibility1);


                retryDownloadVisibilityViewDataBindingSafeUnboxViewModelRetryDownloadVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRetryDownloadVisibility1 != null ? viewModelRetryDownloadVisibility1.getValue() : null);
        }
    }
    // Each view write uses the same mask as the read above it, so a view is written only in a pass
    // that recomputed its value.
    if ((dirtyFlags & 0x34L) != 0) {

        this.deleteDocument.setVisibility(modelDeleteDocumentVisibility);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        // The value goes to the progress bar as read. Any range limits are left to the ProgressBar
        // itself.
        this.documentDownloadProgress.setProgress(modelCurrentProgress);
    }
    if ((dirtyFlags & 0x30L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.documentTitle, documentTitleTitle);
        // The title colour is set together with the text, so both change when the model is
        // replaced.
        this.documentTitle.setTextColor(modelDocumentTitleColor);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        // progressContainer's visibility follows the model's downloading-document visibility
        // value.
        this.progressContainer.setVisibility(modelDownloadingDocumentVisibilityInt0);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        // retryContainer's visibility follows retryDownloadVisibility. The retry ImageView inside
        // it is not bound.
        this.retryContainer.setVisibility(retryDownloadVisibilityViewDataBindingSafeUnboxViewModelRetryDownloadVisibility);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model.currentProgress
      flag 1 (0x2L): model.retryDownloadVisibility
      flag 2 (0x4L): model.deleteDocumentVisibility
      flag 3 (0x8L): model.downloadingDocumentVisibility
      flag 4 (0x10L): model
      flag 5 (0x20L): null
    flag mapping end*/
}
