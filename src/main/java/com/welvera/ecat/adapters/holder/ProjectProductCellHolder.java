/*
 * Shows one product of a project as a cell, with its reference text and its picture, which
 * NetworkManager loads from the given base URL.
 */
package com.welvera.ecat.adapters.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.ecat.R;
import com.welvera.ecat.bo.PImage;
import com.welvera.ecat.bo.ProductBusinessWrapper;
import com.welvera.ecat.databases.user.models.DBProjectProduct;
import com.welvera.ecat.ws.NetworkManager;

public final class ProjectProductCellHolder extends RecyclerView.ViewHolder{

    public ImageView mProductImage;
    public TextView  mProductRef;

    public ProjectProductCellHolder(@NonNull View itemView) {
        super(itemView);
        this.mProductImage = itemView.findViewById(R.id.product_image);
        this.mProductRef = itemView.findViewById(R.id.ref);
    }

    public void bind (String baseUrl, DBProjectProduct product) {
        ProductBusinessWrapper wrapper = product.getProduct();
        // When the link has no product, neither view is updated, so both keep whatever the holder
        // showed last.
        if (wrapper != null) {
            // The reference comes from the product record inside the wrapper, not from the link
            // itself.
            mProductRef.setText(wrapper.getProduct().getReference());
            PImage image = wrapper.getImage();
            // Without a name, the placeholder replaces the previous product's picture.
            if (image != null && image.getName() != null) {
                NetworkManager.loadProductImage(baseUrl, image.getName(), mProductImage);
            } else {
                NetworkManager.loadProductImage(baseUrl, null, mProductImage);
            }
        }

    }
}
