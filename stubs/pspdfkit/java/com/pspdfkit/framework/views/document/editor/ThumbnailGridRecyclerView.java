// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.views.document.editor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The grid of page thumbnails of the document editor. */
public class ThumbnailGridRecyclerView extends RecyclerView {

    public interface Listener {
        void onPageClick(int position);

        void onPageLongClick(int position);

        void onPageSelectionStateChanged();
    }

    public ThumbnailGridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
