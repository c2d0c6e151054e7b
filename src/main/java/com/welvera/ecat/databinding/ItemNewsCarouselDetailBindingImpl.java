/*
 * Binds a News to the item_news_carousel_detail variant that has no title container. Only the
 * title text is bound; the guideline, the two image views and the plain view are only located.
 * setNews sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings copies news.getTitle()
 * into the title view when either bit is set.
 */
package com.welvera.ecat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvera.ecat.bo.News;
import com.welvera.ecat.R;

public class ItemNewsCarouselDetailBindingImpl extends ItemNewsCarouselDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 2 to 5 of the bindings array; slot 0 is the root FrameLayout and
     * slot 1 is the title view.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.newsIllustration, 2);
        sViewsWithIds.put(com.welvera.ecat.R.id.view, 3);
        sViewsWithIds.put(com.welvera.ecat.R.id.imageView, 4);
        sViewsWithIds.put(com.welvera.ecat.R.id.guideline, 5);
    }
    @NonNull
    public final FrameLayout mboundView0;

    public long mDirtyFlags = -1L;
    public ItemNewsCarouselDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                             @NonNull View root) {
        // Six slots cover the root, the title and the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ItemNewsCarouselDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are cast by slot; this variant has no title container, so that argument is null,
        // and the local field count is 0.
        super(bindingComponent, root, 0
                , (Guideline) bindings[5]
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                , null
                , (View) bindings[3]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the marker tags that mapBindings used to find the root and the title.
        this.newsTitle.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 5 reaches setNews; other ids are ignored and return false.
        if (5 == variableId) {
            setNews((News) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNews(@Nullable News News) {
        this.mNews = News;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setNews during this pass marks the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String newsTitle = null;
        News news = mNews;

        // Example: after setNews the flags are 0x1, and 0x1 & 0x3 is nonzero, so the title is read
        // again; a null News leaves the text null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (news != null) {
                    // read news.title
                    newsTitle = news.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.newsTitle, newsTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): news
        flag 1 (0x2L): null
    flag mapping end*/
}
