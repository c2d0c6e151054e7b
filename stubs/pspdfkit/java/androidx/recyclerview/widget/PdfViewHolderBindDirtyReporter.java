// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package androidx.recyclerview.widget;

import android.view.View;

/**
 * A view holder told when its binding went out of date. It sits in the recycler view's package,
 * where the SDK hooks the holder's bind state.
 */
public abstract class PdfViewHolderBindDirtyReporter extends RecyclerView.ViewHolder {
    public PdfViewHolderBindDirtyReporter(View itemView) {
        super(itemView);
    }

    public abstract void onViewHolderBindDirty();
}
