/*
 * Shows saved projects as a flat list of title rows, each followed by its products, with an
 * optional trailing estimate row that totals the list. The constructor builds mIProjectProducts
 * once. getItemCount and getItemViewType add the estimate row one past the list's end.
 * onBindViewHolder and removeItem/restoreItem rebind the single remembered estimate holder
 * whenever quantities or contents change, so its totals follow the list. setListener must run
 * before the estimate row is created, because the listener is handed to that holder only at
 * creation.
 */
package com.welvera.ecat.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.ecat.R;
import com.welvera.ecat.adapters.holder.ProjectProductEstimateHolder;
import com.welvera.ecat.adapters.holder.ProjectProductHolder;
import com.welvera.ecat.adapters.holder.ProjectProductsTitleHolder;
import com.welvera.ecat.bo.MarketRule;
import com.welvera.ecat.databases.user.models.DBProject;
import com.welvera.ecat.databases.user.models.DBProjectProduct;
import com.welvera.ecat.interfaces.IProjectProduct;
import com.welvera.ecat.interfaces.ProjectProductsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter table de prix adapter
 */

public class ProjectProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_PROJECT = 0;
    public static final int VIEW_PRODUCT = 1;
    /**
     * VIEW_ESTIMATE is returned for the position equal to the list size, which exists only when
     * getItemCount adds the extra row.
     */
    public static final int VIEW_ESTIMATE = 2;

    /**
     * List of :
     * - projectTitle
     * - projectProduct
     */
    public List<IProjectProduct> mIProjectProducts;
    public ProjectProductsListener mListener;
    public ProjectProductEstimateHolder mEstimateHolder;

    /**
     * When null, or when it hides prices in the project list, the estimate row is not counted.
     */
    public MarketRule marketRule;

    public ProjectProductsAdapter(@Nullable List<DBProject> dbProjects, MarketRule marketRule, @Nullable List<DBProjectProduct> projectProducts) {
        this.marketRule = marketRule;
        // By project:
        mIProjectProducts = new ArrayList<>();
        // If either list is null the adapter stays empty.
        if (dbProjects != null && projectProducts != null) {
            // Products are grouped under their project in project order by matching project ids,
            // so products whose id matches no project are dropped. For example, projects A and B
            // with products a1(A), b1(B), a2(A) give [A, a1, a2, B, b1], with the estimate row at
            // index 5 when prices are shown.
            for (DBProject dbProject : dbProjects) {
                mIProjectProducts.add(dbProject);
                for (DBProjectProduct projectProduct : projectProducts) {
                    if (projectProduct.getProjectId().equals(dbProject.getId())) {
                        mIProjectProducts.add(projectProduct);
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_PROJECT) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_project_products_title, parent, false);
            return new ProjectProductsTitleHolder(v);
        } else if (viewType == VIEW_PRODUCT){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_project_product_item, parent, false);
            return new ProjectProductHolder(v);
        }
        // Any type other than project or product gets the estimate layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_project_product_estimate, parent, false);
        // Only the latest estimate holder is kept, so later rebinds reach that one instance.
        mEstimateHolder = new ProjectProductEstimateHolder(v);
        if (mListener != null) {
            mEstimateHolder.setListener(mListener);
        }
        return mEstimateHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_PROJECT: {
                DBProject dbProject = (DBProject) mIProjectProducts.get(position);
                ((ProjectProductsTitleHolder) holder).bind(dbProject.getTitle());
                break;
            }
            case VIEW_PRODUCT: {
                DBProjectProduct projectProduct = (DBProjectProduct) mIProjectProducts.get(position);
                ((ProjectProductHolder) holder).bind(position, marketRule, projectProduct, new ProjectProductsListener(mListener) {
                    @Override
                    public void onQuantityChanged(DBProjectProduct projectProduct, Long newQuantity, int position) {
                        // The product's amount is changed and written back at the holder-supplied
                        // position before the estimate is rebound, so the recomputed totals see
                        // the new quantity.
                        projectProduct.setAmount(newQuantity);
                        mIProjectProducts.set(position, projectProduct);

                        if (null != mEstimateHolder) {
                            mEstimateHolder.bind(mIProjectProducts);
                        }
                        super.onQuantityChanged(projectProduct, newQuantity, position);
                    }
                });
                break;
            }
            default: {
                ((ProjectProductEstimateHolder) holder).bind(mIProjectProducts);
                break;
            }
        }

    }

    @Override
    public int getItemCount() {
        if (marketRule == null || marketRule.isPriceInProjectListHidden()){
            return mIProjectProducts.size();
        }
        return mIProjectProducts.size()+ 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Any index below the list size is a project or product row; only the index equal to the
        // size maps to the estimate.
        if (position != mIProjectProducts.size()) {
            IProjectProduct iProjectProduct = mIProjectProducts.get(position);
            return (iProjectProduct instanceof DBProject ? VIEW_PROJECT : VIEW_PRODUCT);
        }
        return VIEW_ESTIMATE;
    }

    public void setListener(ProjectProductsListener listener) {
        mListener = listener;
    }

    public DBProjectProduct getProjectProduct(int position) {
        IProjectProduct iProjectProduct = mIProjectProducts.get(position);
        // Title rows give null rather than a cast failure.
        return (iProjectProduct instanceof DBProjectProduct ? (DBProjectProduct) iProjectProduct : null);
    }

    /**
     * The position is a list index. The rows after it are rebound with their new positions, and
     * the estimate so its totals drop the removed product.
     */
    public void removeItem(int position) {
        mIProjectProducts.remove(position);
        notifyItemRemoved(position);
        // The range runs to getItemCount, so it also covers the estimate row. For example, with 6
        // items plus the estimate, removing index 2 leaves 5 items and a count of 6, so rows 2 to
        // 5 are rebound.
        notifyItemRangeChanged(position, getItemCount() - position);
        if (null != mEstimateHolder) {
            mEstimateHolder.bind(mIProjectProducts);
        }
    }

    /**
     * The inverse of removeItem. The rows after it are rebound with their new positions, and the
     * estimate so its totals include the item again.
     */
    public void restoreItem(IProjectProduct projectProduct, int position) {
        mIProjectProducts.add(position, projectProduct);
        notifyItemInserted(position);
        // With 5 items plus the estimate, restoring at index 2 makes 6 items and a count of 7, so
        // the 4 rows from 3 to 6 are rebound.
        notifyItemRangeChanged(position + 1, getItemCount() - position - 1);
        if (null != mEstimateHolder) {
            mEstimateHolder.bind(mIProjectProducts);
        }
    }

    public void clear() {
        // The trailing estimate row, when shown, stays after clearing.
        int size = mIProjectProducts.size();
        mIProjectProducts.clear();
        notifyItemRangeRemoved(0, size);
    }
}
