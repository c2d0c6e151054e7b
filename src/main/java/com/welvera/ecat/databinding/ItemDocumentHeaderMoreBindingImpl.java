/*
 * Copies resource ids from a DocumentHeaderMoreItemViewModel into three views: the root
 * ConstraintLayout's background, the more TextView's end drawable and text color, and the title's
 * text and color. setModel and invalidateAll each set a bit in mDirtyFlags under the object's lock
 * and request a rebind. executeBindings later takes and clears those bits and, if any is set and a
 * model exists, resolves colors and a drawable through the root view's context and applies them.
 * The model itself is not observed, so changes inside it appear only after setModel or
 * invalidateAll runs again.
 */
package com.welvera.ecat.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.welvera.ecat.viewmodel.item.DocumentHeaderMoreItemViewModel;

public class ItemDocumentHeaderMoreBindingImpl extends ItemDocumentHeaderMoreBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * Bit 0x1 marks a new model and bit 0x2 a full invalidate; it starts with all bits set, and the
   * constructor's invalidateAll then replaces that with 0x2.
   */
  public long mDirtyFlags = -1L;

  public ItemDocumentHeaderMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and fills three slots: 0 is the root ConstraintLayout, 1 the
    // title and 2 the more view; there are no included layouts and no views mapped by id alone.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ItemDocumentHeaderMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The views were located through their tags during mapping; once the fields hold the views,
    // the tags are reset to null.
    this.mboundView0.setTag(null);
    this.more.setTag(null);
    this.title.setTag(null);
    // Stores this binding on the root view so that a later bind on the same view returns this
    // instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment rather than OR drops a pending model bit, which loses nothing because 0x2
      // alone makes executeBindings redo every view.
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
    // 4 is the id of the "model" variable
    if (4 == variableId) {
      setModel((DocumentHeaderMoreItemViewModel) variable);
    }
    else {
      // Any other variable id is reported as not handled and leaves the binding unchanged.
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable DocumentHeaderMoreItemViewModel Model) {
    // Only the flag update is locked; the field itself is written before the lock is taken.
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells property-change listeners on this binding that variable 4 changed, then schedules
    // executeBindings rather than binding at once.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The binding registers no observable fields (local field count 0), so a field change can
    // never cause a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing in one locked step means a setModel that lands during binding sets
      // fresh bits and gets its own pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reading mModel once keeps all views bound from the same model object even if it is replaced
    // midway.
    DocumentHeaderMoreItemViewModel model = mModel;
    int modelMoreColorRes = 0;
    int modelMoreDrawableRes = 0;
    int modelStringColorRes = 0;
    Drawable moreDrawableAndroidGraphicsDrawableDrawableGetContextModelGetMoreDrawableRes = null;
    int modelGetStringColorResTitleAndroidColorContextRootGetContextModelGetStringColorRes = 0;
    int backgroundColorContextRootGetContextModelGetBackgroundRes = 0;
    int modelBackgroundRes = 0;
    int modelGetMoreColorResMoreAndroidColorContextRootGetContextModelGetMoreColorRes = 0;
    int modelStringRes = 0;

    // 0x3 covers both the model bit and the invalidate bit. Either one redoes every view, because
    // all values come from the single model; without a model the views are left as they are.
    if ((dirtyFlags & 0x3L) != 0 && model != null) {



      if (model != null) {
        // read model.getMoreColorRes()
        modelMoreColorRes = model.getMoreColorRes();
        // read model.getMoreDrawableRes()
        modelMoreDrawableRes = model.getMoreDrawableRes();
        // read model.getStringColorRes()
        modelStringColorRes = model.getStringColorRes();
        // read model.getBackgroundRes()
        modelBackgroundRes = model.getBackgroundRes();
        // read model.getStringRes()
        modelStringRes = model.getStringRes();
      }


      // read ContextCompat.getColor(getRoot().getContext(), model.getMoreColorRes())
      modelGetMoreColorResMoreAndroidColorContextRootGetContextModelGetMoreColorRes = ContextCompat.getColor(getRoot().getContext(), modelMoreColorRes);
      // read ContextCompat.getDrawable(getRoot().getContext(), model.getMoreDrawableRes())
      moreDrawableAndroidGraphicsDrawableDrawableGetContextModelGetMoreDrawableRes = ContextCompat.getDrawable(getRoot().getContext(), modelMoreDrawableRes);
      // read ContextCompat.getColor(getRoot().getContext(), model.getStringColorRes())
      modelGetStringColorResTitleAndroidColorContextRootGetContextModelGetStringColorRes = ContextCompat.getColor(getRoot().getContext(), modelStringColorRes);
      // read ContextCompat.getColor(getRoot().getContext(), model.getBackgroundRes())
      backgroundColorContextRootGetContextModelGetBackgroundRes = ContextCompat.getColor(getRoot().getContext(), modelBackgroundRes);
    }
    if ((dirtyFlags & 0x3L) != 0 && model != null) {

      // convertColorToDrawable wraps the resolved color int in a ColorDrawable so it can serve as
      // the background.
      ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(backgroundColorContextRootGetContextModelGetBackgroundRes));
      TextViewBindingAdapter.setDrawableEnd(this.more, moreDrawableAndroidGraphicsDrawableDrawableGetContextModelGetMoreDrawableRes);
      this.more.setTextColor(modelGetMoreColorResMoreAndroidColorContextRootGetContextModelGetMoreColorRes);
      // The int overload of setText looks modelStringRes up as a string resource, so it must be a
      // valid id; an unknown id, 0 included, throws Resources.NotFoundException.
      this.title.setText(modelStringRes);
      this.title.setTextColor(modelGetStringColorResTitleAndroidColorContextRootGetContextModelGetStringColorRes);
    }
  }
}
