/*
 * Binds a News to another variant of item_news_carousel_detail, with the same views and slot
 * layout as ItemNewsCarouselDetailBindingSw600dpImpl. Only the title text follows the data; the
 * other views, including the title container, are exposed unchanged. setNews marks bit 0x1 and
 * invalidateAll marks 0x2. executeBindings, run after requestRebind, copies the News title into
 * the text view when either bit is present.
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

import com.welvera.ecat.R;
import com.welvera.ecat.bo.News;

public class ItemNewsCarouselDetailBindingSw600dpLandImpl extends ItemNewsCarouselDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table built once for all instances: guideline 2, illustration 3, view 4, image
     * view 5, title container 6.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(com.welvera.ecat.R.id.newsIllustration, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.title_container, 6);
    }
    @NonNull
    public final FrameLayout mboundView0;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    public long mDirtyFlags = -1L;
    public ItemNewsCarouselDetailBindingSw600dpLandImpl(@Nullable DataBindingComponent bindingComponent,
                                                        @NonNull View root) {
        // Seven slots: the root, the tagged title and five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ItemNewsCarouselDetailBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Guideline) bindings[2]
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
                , (View) bindings[6]
                , (View) bindings[4]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the marker tags that mapBindings used to locate the root and the title.
        this.mboundView0.setTag(null);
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
        // Any id but 5 is rejected with false and changes nothing.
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
        // Notifies listeners on this binding before scheduling the rebind that applies the new
        // title.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is tracked, so field changes are never handled.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String newsTitle = null;
        News news = mNews;

        // Worked case: a new binding starts at 0x2, and 0x2 & 0x3 = 0x2, so the first pass reads
        // the title even before setNews is called.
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
