/*
 * Binds a document list row to a DocumentItemViewModel, keeping the title, delete button, progress
 * bar, and progress and retry containers in step with the model. Two things set a bit in
 * mDirtyFlags and request a rebind: setModel, and a change in one of four observed LiveData
 * values. executeBindings takes and clears the bits and updates only the views those bits cover.
 * The title text and colour come from plain getters and refresh only when the model changes or
 * everything is invalidated. Within these methods, mDirtyFlags is always accessed inside
 * synchronized(this).
 */
package com.welvera.ecat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;

public class ItemDocumentBindingImpl extends ItemDocumentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 6 to 10 hold views with no bound values. Slots 0 to 5 are the root FrameLayout and the
    // five views that the constructor untags and executeBindings writes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.document_constraint_layout, 6);
    sViewsWithIds.put(R.id.documentImage, 7);
    sViewsWithIds.put(R.id.progressbar_container, 8);
    sViewsWithIds.put(com.welvera.ecat.R.id.retry, 9);
    sViewsWithIds.put(R.id.fake, 10);
  }

  @NonNull
  public final FrameLayout mboundView0;

  public ItemDocumentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fills an 11-slot array from the inflated tree, then hands it to the array constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public ItemDocumentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 4 matches local field ids 0 to 3 in onFieldChange. The cast order must follow
    // ItemDocumentBinding's constructor; for example, slot 5 is the delete button and slot 6 is
    // the constraint layout.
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
    this.deleteDocument.setTag(null);
    this.documentDownloadProgress.setTag(null);
    this.documentTitle.setTag(null);
    // The root FrameLayout has no base-class field, so it is kept here and untagged like the bound
    // views.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progressContainer.setTag(null);
    this.retryContainer.setTag(null);
    setRootTag(root);
    // Schedules the first pass that fills every bound view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only 0x20, which every mask in executeBindings contains, so pending bits need not be
      // kept.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The 4 is the same model id that setModel passes to notifyPropertyChanged; other ids return
    // false.
    if (4 == variableId) {
      setModel((com.welvera.ecat.viewmodel.item.DocumentItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.welvera.ecat.viewmodel.item.DocumentItemViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Every mask contains 0x10, so a new model refreshes the title, colour, progress and all
      // three visibilities, and moves the four registrations.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots are 0 for progress, 1 for retry, 2 for delete and 3 for downloading, as registered in
    // executeBindings. Other slots return false.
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

  private boolean onChangeModelCurrentProgress(
      androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelCurrentProgress, int fieldId) {
    switch (fieldId) {
      // Only the whole-value change (fieldId 0) marks the bit and asks for a rebind.
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeModelRetryDownloadVisibility(
      androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelRetryDownloadVisibility,
      int fieldId) {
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

  private boolean onChangeModelDeleteDocumentVisibility(
      androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelDeleteDocumentVisibility,
      int fieldId) {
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

  private boolean onChangeModelDownloadingDocumentVisibility(
      androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelDownloadingDocumentVisibility,
      int fieldId) {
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

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the bits under the lock, so changes that arrive during the writes lead to
    // another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int modelDownloadingDocumentVisibilityGetValueInt = 0;
    int modelDeleteDocumentVisibilityGetValueInt = 0;
    androidx.lifecycle.LiveData<java.lang.Integer> modelDownloadingDocumentVisibility = null;
    com.welvera.ecat.bo.ProductDocument modelDocument = null;
    int colorInt = 0;
    java.lang.String modelDocumentGetTitle = null;
    androidx.lifecycle.LiveData<java.lang.Integer> modelRetryDownloadVisibility = null;
    int androidxDatabindingViewDataBindingSafeUnboxModelCurrentProgressGetValueInt = 0;
    androidx.lifecycle.LiveData<java.lang.Integer> modelDeleteDocumentVisibility = null;
    androidx.lifecycle.LiveData<java.lang.Integer> modelCurrentProgress = null;
    int colorInt1 = 0;
    int androidxDatabindingViewDataBindingSafeUnboxModelRetryDownloadVisibilityGetValueInt = 0;
    java.lang.Integer modelCurrentProgressGetValue = null;
    java.lang.Integer modelRetryDownloadVisibilityGetValue = null;
    java.lang.Integer modelDeleteDocumentVisibilityGetValue = null;
    java.lang.Integer modelDownloadingDocumentVisibilityGetValue = null;
    com.welvera.ecat.viewmodel.item.DocumentItemViewModel model = mModel;

    // 0x3f covers bits 0 to 5, so any pending change enters the reads.
    if ((dirtyFlags & 0x3fL) != 0) {


      // Reads the document and titleColorRes, a colour resource id that is then resolved to a
      // colour int through the root view's context. Neither value is observed, so only 0x10 or
      // 0x20 rereads them.
      if ((dirtyFlags & 0x30L) != 0) {

        if (model != null) {
          // read model.document
          modelDocument = model.getDocument();
          // read model.titleColorRes
          colorInt1 = model.getTitleColorRes();
        }


        // A null document leaves the title null.
        if (modelDocument != null) {
          // read model.document.title
          modelDocumentGetTitle = modelDocument.getTitle();
        }
        // read androidx.core.content.ContextCompat.getColor(root context, model.titleColorRes)
        colorInt = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), colorInt1);
      }
      // Example: a new currentProgress value sets 0x1. The mask 0x31 matches it, while 0x30, 0x32,
      // 0x34 and 0x38 give 0, so only the progress bar is rewritten.
      if ((dirtyFlags & 0x31L) != 0) {

        if (model != null) {
          // read model.currentProgress
          modelCurrentProgress = model.getCurrentProgress();
        }
        // Re-points slot 0 at the current model's LiveData; a null model empties the slot.
        updateLiveDataRegistration(0, modelCurrentProgress);


        // An unset value stays null, and safeUnbox then yields 0.
        if (modelCurrentProgress != null) {
          // read model.currentProgress.getValue()
          modelCurrentProgressGetValue = modelCurrentProgress.getValue();
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(model.currentProgress.getValue())
        androidxDatabindingViewDataBindingSafeUnboxModelCurrentProgressGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(modelCurrentProgressGetValue);
      }
      // Runs for a retry change (0x2), a model change or a full invalidate.
      if ((dirtyFlags & 0x32L) != 0) {

        if (model != null) {
          // read model.retryDownloadVisibility
          modelRetryDownloadVisibility = model.getRetryDownloadVisibility();
        }
        updateLiveDataRegistration(1, modelRetryDownloadVisibility);


        if (modelRetryDownloadVisibility != null) {
          // read model.retryDownloadVisibility.getValue()
          modelRetryDownloadVisibilityGetValue = modelRetryDownloadVisibility.getValue();
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(model.retryDownloadVisibility.getValue())
        androidxDatabindingViewDataBindingSafeUnboxModelRetryDownloadVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(modelRetryDownloadVisibilityGetValue);
      }
      // Runs for a delete-visibility change (0x4), a model change or a full invalidate.
      if ((dirtyFlags & 0x34L) != 0) {

        if (model != null) {
          // read model.deleteDocumentVisibility
          modelDeleteDocumentVisibility = model.getDeleteDocumentVisibility();
        }
        updateLiveDataRegistration(2, modelDeleteDocumentVisibility);


        if (modelDeleteDocumentVisibility != null) {
          // read model.deleteDocumentVisibility.getValue()
          modelDeleteDocumentVisibilityGetValue = modelDeleteDocumentVisibility.getValue();
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(model.deleteDocumentVisibility.getValue())
        modelDeleteDocumentVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(modelDeleteDocumentVisibilityGetValue);
      }
      // Runs for a downloading change (0x8), a model change or a full invalidate.
      if ((dirtyFlags & 0x38L) != 0) {

        if (model != null) {
          // read model.downloadingDocumentVisibility
          modelDownloadingDocumentVisibility = model.getDownloadingDocumentVisibility();
        }
        updateLiveDataRegistration(3, modelDownloadingDocumentVisibility);


        if (modelDownloadingDocumentVisibility != null) {
          // read model.downloadingDocumentVisibility.getValue()
          modelDownloadingDocumentVisibilityGetValue = modelDownloadingDocumentVisibility.getValue();
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(model.downloadingDocumentVisibility.getValue())
        modelDownloadingDocumentVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(modelDownloadingDocumentVisibilityGetValue);
      }
    }
    // Each setter shares its read's mask, so unchanged views are left alone. A 0 from safeUnbox
    // shows the view, since 0 is View.VISIBLE.
    if ((dirtyFlags & 0x34L) != 0) {

      this.deleteDocument.setVisibility(modelDeleteDocumentVisibilityGetValueInt);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      this.documentDownloadProgress.setProgress(androidxDatabindingViewDataBindingSafeUnboxModelCurrentProgressGetValueInt);
    }
    if ((dirtyFlags & 0x30L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.documentTitle, modelDocumentGetTitle);
      // The colour is set together with the title, using the int resolved from titleColorRes in
      // this pass.
      this.documentTitle.setTextColor(colorInt);
    }
    if ((dirtyFlags & 0x38L) != 0) {

      this.progressContainer.setVisibility(modelDownloadingDocumentVisibilityGetValueInt);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      // A retry-only change (0x2) reaches just this setter among the writes.
      this.retryContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelRetryDownloadVisibilityGetValueInt);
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
