/*
 * Binds a VideoItemViewModel to a video list item: the model's document title goes into both title
 * text views, and the model's color resource colors only the first one. setModel and setVariable
 * store the model, set dirty bit 0x1 and request a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock, reads the document title and color
 * resource, resolves the color through the root view's context, and writes both to the views.
 * mapBindings finds the views that have ids through the index table in sViewsWithIds.
 */
package com.welvera.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvera.ecat.R;

public class ItemVideoMixBindingImpl extends ItemVideoMixBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The views found by id take slots 3 to 5; the two title text views (slots 1 and 2) and
        // the root frame (slot 0) are found by their layout tags.
        sViewsWithIds.put(R.id.documentImage, 3);
        sViewsWithIds.put(R.id.document_constraint_layout, 4);
        sViewsWithIds.put(R.id.fakeDocumentImage, 5);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ItemVideoMixBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5, matching the casts in the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemVideoMixBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags that mapBindings used to locate these views leaves them free for other
        // use.
        this.documentTitle.setTag(null);
        this.fakeDocumentTitle.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marking everything dirty here makes the first executeBindings write the title and color,
        // even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops bit 0x1, but both bits go through the same 0b11 mask in
                // executeBindings, so every view is still rewritten.
                mDirtyFlags = 0b10L;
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
        // Id 4 is the model. Any other id returns false so the caller knows this layout has no
        // such variable.
        if (4 == variableId) {
            setModel((com.welvera.ecat.viewmodel.item.VideoItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.welvera.ecat.viewmodel.item.VideoItemViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps a pending 0x2 bit from invalidateAll.
            mDirtyFlags |= 0b1L;
        }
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
            // Copying and clearing under the lock means a setModel call during binding marks new
            // work rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables for Model
        java.lang.String modelDocumentTitle = null;
        com.welvera.ecat.viewmodel.item.VideoItemViewModel model = mModel;
        com.welvera.ecat.bo.ProductDocument modelDocument = null;
        int modelTitleColorRes = 0;
        android.content.Context rootContext = null;

                int documentTitleEcatTitleColorInt = 0;
                int documentTitleAndroidViewViewContextGetColorInt = 0;

        // Both flags feed the same outputs, so any dirty bit re-reads the whole model.
        if ((dirtyFlags & 0b11L) != 0) {


            if (model != null) {
                // read Model.document
                modelDocument = model.getDocument();
                // read Model.titleColorRes
                modelTitleColorRes = model.getTitleColorRes();
            }


            // A null model or document leaves the title null, and the text views then receive null
            // text.
            if (modelDocument != null) {
                // read Model.document.title
                modelDocumentTitle = modelDocument.getTitle();
            }
        if((dirtyFlags & 0b11L) != 0) {
            // read ContextCompat.getColor(getRoot().getContext(),Model.titleColorRes)
            rootContext = getRoot().getContext();
            documentTitleEcatTitleColorInt = modelTitleColorRes;
            // Turns the color resource id into an ARGB int using the root view's context.
            documentTitleAndroidViewViewContextGetColorInt = ContextCompat.getColor(rootContext, documentTitleEcatTitleColorInt);
        }
        }
        if ((dirtyFlags & 0b11L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // text, which avoids needless relayout on rebinds.
            TextViewBindingAdapter.setText(this.documentTitle, modelDocumentTitle);
            this.documentTitle.setTextColor(documentTitleAndroidViewViewContextGetColorInt);
            // The second title view gets the same text but keeps its own color.
            TextViewBindingAdapter.setText(this.fakeDocumentTitle, modelDocumentTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
