/*
 * Fills one project row: its title, a product count with a singular or plural label, and up to
 * four product thumbnails. bind gets the image base URL, the count and the product links as
 * separate arguments, so nothing is read from the project except its title. Thumbnails go into the
 * icon container's children through NetworkManager. Slots left without an image are hidden again,
 * so a recycled row never keeps an icon from the project it showed before.
 */
package com.welvera.ecat.adapters.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.ecat.R;
import com.welvera.ecat.bo.ProductBusinessWrapper;
import com.welvera.ecat.databases.user.models.DBProject;
import com.welvera.ecat.databases.user.models.DBProjectProduct;
import com.welvera.ecat.utils.StringUtils;
import com.welvera.ecat.widget.rounded.RoundedImageView;
import com.welvera.ecat.ws.NetworkManager;

import java.util.List;

public final class ProjectHolder extends RecyclerView.ViewHolder {
    /**
     * Number of icon slots, and so the number of container children that get indexed; the layout
     * must supply at least this many children.
     */
    public static final int MAX_PRODUCT_IMAGES = 4;
    public TextView        mProjectTitle;
    public TextView        mProjectNumberOfProducts;
    public ConstraintLayout mProductsIconsContainer;

    public ProjectHolder(@NonNull View itemView) {
        super(itemView);
        this.mProjectTitle = itemView.findViewById(R.id.project_title);
        this.mProjectNumberOfProducts = itemView.findViewById(R.id.project_number_of_products);
        this.mProductsIconsContainer = itemView.findViewById(R.id.products_icons_container);
    }

    public void bind(String url, DBProject project, Integer nbProducts, List<DBProjectProduct> productsUrl) {
        mProjectTitle.setText(project.getTitle());
        StringBuilder productsNumberInfo = new StringBuilder();
        // 0 and 1 both take the singular label, so 0 shows as "0 " plus the singular text; 2 and
        // up take the plural label.
        if (nbProducts == 0 || nbProducts == 1) {
            productsNumberInfo.append(nbProducts);
            productsNumberInfo.append(" ");
            productsNumberInfo.append(itemView.getContext().getString(R.string.projects_single_product));

        } else {
            productsNumberInfo.append(nbProducts);
            productsNumberInfo.append(" ");
            productsNumberInfo.append(itemView.getContext().getString(R.string.projects_plural_products));
        }
        mProjectNumberOfProducts.setText(productsNumberInfo);
        if (!productsUrl.isEmpty()) {
            mProductsIconsContainer.setVisibility(View.VISIBLE);
            int i = 0, imageIndex = 0;
            // Links whose product has no image name are skipped without using a slot: with five
            // links where only the second lacks an image, the first, third, fourth and fifth fill
            // the four slots.
            while (i < productsUrl.size() && imageIndex < MAX_PRODUCT_IMAGES) {
                ProductBusinessWrapper nextProduct = productsUrl.get(i).getProduct();
                if (nextProduct != null && nextProduct.getImage() != null && !StringUtils.isNullOrEmpty(nextProduct.getImage().getName())) {
                    // icon slots are filled from the last child backwards
                    ImageView iconView = (RoundedImageView) mProductsIconsContainer.getChildAt(Math.abs(imageIndex - MAX_PRODUCT_IMAGES + 1));
                    if (iconView != null) {
                        NetworkManager.loadProductImage(url, nextProduct.getImage().getName(), iconView);
                        iconView.setVisibility(View.VISIBLE);
                    }
                    imageIndex++;
                }
                i++;
            }
            // Unused slots are hidden in the same reverse order. With two images in children 3 and
            // 2, imageIndex 2 and 3 hide children 1 and 0, and INVISIBLE keeps their space in the
            // layout.
            for (; imageIndex < MAX_PRODUCT_IMAGES; imageIndex++) {
                View emptySlot = mProductsIconsContainer.getChildAt(MAX_PRODUCT_IMAGES - 1 - imageIndex);
                if (emptySlot != null) {
                    emptySlot.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            mProductsIconsContainer.setVisibility(View.INVISIBLE);
        }

    }
}
