/*
 * Row for one product in a project's product list. The content and quantity controls live in the
 * wrapped ProjectsProductItemView, and both methods only forward to it.
 */
package com.welvera.ecat.adapters.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.ecat.R;
import com.welvera.ecat.bo.MarketRule;
import com.welvera.ecat.databases.user.models.DBProjectProduct;
import com.welvera.ecat.interfaces.ProjectProductsListener;
import com.welvera.ecat.widget.ProjectsProductItemView;

public final class ProjectProductHolder extends RecyclerView.ViewHolder{
    public ProjectsProductItemView mProductItem;
    public ConstraintLayout mForeground;

    public ProjectProductHolder(@NonNull View itemView) {
        super(itemView);
        mForeground = itemView.findViewById(R.id.foreground_view);
        mProductItem = itemView.findViewById(R.id.product_item);
    }

    public void bind(int positionToCorrect, MarketRule marketRule, DBProjectProduct dbProjectProduct, ProjectProductsListener projectProductsListener){
        // The position, market rule and listener pass through unchanged; this holder keeps none of
        // them.
        this.mProductItem.bind(positionToCorrect,marketRule, dbProjectProduct, projectProductsListener);
    }

    public void updateQuantity () {
        // Lets the adapter refresh the shown quantity without calling bind again.
        this.mProductItem.updateQuantity();
    }
}
