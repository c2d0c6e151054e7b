/*
 * Shows the caller's list of project titles and product cells in a three-column grid where each
 * title spans a full row. Reordering works in place on that same list through onItemMove.
 * getItemSection and getProjectForSection both number sections from 1, counting title rows from
 * the top, so a position and its owning project can be matched.
 */
package com.welvera.ecat.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.ecat.R;
import com.welvera.ecat.adapters.holder.ProjectProductCellHolder;
import com.welvera.ecat.adapters.holder.ProjectProductsTitleHolder;
import com.welvera.ecat.databases.user.models.DBProject;
import com.welvera.ecat.databases.user.models.DBProjectProduct;
import com.welvera.ecat.interfaces.IProjectProduct;
import com.welvera.ecat.interfaces.ItemTouchHelperAdapter;

import java.util.List;

/**
 * Adapter table de prix adapter
 */

public final class ProjectProductsReorganizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    // region Constants

    /**
     * Type of {@link android.view.View} : PROJECT
     */
    public static final int VIEWTYPE_PROJECT = 0;
    /**
     * Type of {@link android.view.View} : PRODUCT
     */
    public static final int VIEWTYPE_PRODUCT = 1;

    // endregion Constants

    // region Fields


    /**
     * Folder path of product images
     */
    public String imageBaseUrl;
    /**
     * List of :
     * - projectTitle
     * - projectProduct
     */
    public List<IProjectProduct> mIProjectProducts;

    // endregion Fields

    // region Init
    public ProjectProductsReorganizeAdapter(final String imageBaseUrl, final List<IProjectProduct> iProjectProducts) {

        // The caller's list is kept by reference, so moves made here change that list too.
        mIProjectProducts = iProjectProducts;
        this.imageBaseUrl = imageBaseUrl;
    }

    // endregion Init

    //region Override

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        RecyclerView.ViewHolder viewHolder;
        View view = null;
        switch (viewType) {
            case VIEWTYPE_PROJECT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_project_products_title, parent, false);
                viewHolder = new ProjectProductsTitleHolder(view);
                break;
            case VIEWTYPE_PRODUCT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_project_product_cell, parent, false);
                viewHolder = new ProjectProductCellHolder(view);
                break;
            default:
                // Only the two types from getItemViewType are expected; anything else fails at
                // creation.
                throw new IllegalStateException("Cannot handle View for this viewType.");
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int pos) {

        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case VIEWTYPE_PROJECT: {
                final DBProject dbProject = (DBProject) mIProjectProducts.get(pos);
                ((ProjectProductsTitleHolder) holder).bind(dbProject.getTitle());
                break;
            }
            case VIEWTYPE_PRODUCT: {
                final DBProjectProduct projectProduct = (DBProjectProduct) mIProjectProducts.get(pos);
                ((ProjectProductCellHolder) holder).bind(imageBaseUrl, projectProduct);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {

        return mIProjectProducts.size();
    }

    @Override
    public int getItemViewType(final int position) {

        return (mIProjectProducts.get(position) instanceof DBProject ? VIEWTYPE_PROJECT : VIEWTYPE_PRODUCT);
    }

    // endregion Override

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Inserting at toPosition after the removal leaves the item at toPosition, as notified.
        // For example, moving from 1 to 4 in 6 items reinserts at index 4; a target past the end appends.
        IProjectProduct movedItem = mIProjectProducts.remove(fromPosition);

        // Moving down clamps the target to the shortened list's size, so a target past the end
        // appends.
        if (toPosition > fromPosition) {
            mIProjectProducts.add(Math.min(toPosition, mIProjectProducts.size()), movedItem);
        } else {
            mIProjectProducts.add(toPosition, movedItem);
        }

        // The notified target is clamped the same way. For example, moving from 1 to 7 in 6 items
        // appends at index 5, and notifyItemMoved(1, 5) is sent.
        if (toPosition >= mIProjectProducts.size()) {
            notifyItemMoved(fromPosition, mIProjectProducts.size() - 1);
        } else {
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * Returns how many title rows appear at or before itemPosition. For [P, a, b, Q, c], index 2
     * gives 1 and index 4 gives 2. Rows before the first title give 0, and a position past the end
     * gives the total number of titles.
     */
    public int getItemSection(int itemPosition) {
        int sectionCount = 0;
        for (int position = 0; position < mIProjectProducts.size(); position++) {
            if (getItemViewType(position) == VIEWTYPE_PROJECT) {
                sectionCount++;
            }
            if (position == itemPosition) {
                return sectionCount;
            }
        }
        return sectionCount;
    }

    public int getSpanCount() {
        // Paired with getSpanSizeLookup, so a title fills all 3 columns and products sit three per
        // row.
        return 3;
    }

    public int getSpanSizeLookup(int position) {
        return getItemViewType(position) == VIEWTYPE_PROJECT ? 3 : 1;
    }

    @Nullable
    public DBProject getProjectForSection(int sectionNbr) {
        //return null if section is not found
        int count = 0;
        for (int position = 0; position < mIProjectProducts.size(); position++) {
            if (getItemViewType(position) == VIEWTYPE_PROJECT) {
                count++;
            }

            // The first row where the count reaches sectionNbr is that section's title, since the
            // count only rises on title rows. A number above the title count falls through to
            // null.
            if (count == sectionNbr) {
                return (DBProject) mIProjectProducts.get(position);
            }
        }

        return null;
    }
}
