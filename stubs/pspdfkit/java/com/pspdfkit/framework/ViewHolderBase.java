// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A recycler view holder for items of type T. */
public abstract class ViewHolderBase<T> extends RecyclerView.ViewHolder {
    public ViewHolderBase(View itemView) {
        super(itemView);
    }
}
