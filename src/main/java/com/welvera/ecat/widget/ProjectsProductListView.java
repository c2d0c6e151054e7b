/*
 * Hosts a vertical list of project products with dividers and lets the user delete a row by
 * swiping it left. bind makes a new adapter from the projects, rule and models and attaches a
 * swipe helper. A swipe removes the row from the adapter and reports it through the listener's
 * onProductSwipe, so the caller can put it back with restoreItem or reset its quantity with
 * restoreItemQuantity. The other methods forward to the current adapter, so bind must run before
 * any of them, setListener included.
 */
package com.welvera.ecat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.ecat.R;
import com.welvera.ecat.adapters.ProjectProductsAdapter;
import com.welvera.ecat.adapters.holder.ProjectProductHolder;
import com.welvera.ecat.bo.MarketRule;
import com.welvera.ecat.databases.user.models.DBProject;
import com.welvera.ecat.databases.user.models.DBProjectProduct;
import com.welvera.ecat.interfaces.IProjectProduct;
import com.welvera.ecat.interfaces.ProjectProductsListener;
import com.welvera.ecat.utils.RecyclerItemTouchHelper;

import java.util.List;

public final class ProjectsProductListView extends FrameLayout {

    // view widgets
    public RecyclerView mProjectProductsRv;
    public ProjectProductsAdapter mProjectProductsAdapter;
    public ProjectProductsListener mListener;
    private ItemTouchHelper mTouchHelper;

    public ProjectsProductListView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ProjectsProductListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProjectsProductListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ProjectsProductListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    // #########################################
    // ######### Local Methods #################
    // #########################################

    public void bind(List<DBProject> projects, MarketRule rule, List<DBProjectProduct> models) {
        // Each bind replaces the adapter. setListener must be called again after every bind, or
        // the new adapter has no listener.
        mProjectProductsAdapter = new ProjectProductsAdapter(projects, rule, models);
        mProjectProductsRv.setAdapter(mProjectProductsAdapter);
        RecyclerItemTouchHelper itemTouchHelperCallback =
                new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, (viewHolder, direction, position) -> {
                    if (viewHolder instanceof ProjectProductHolder) {
                        // The product is read before removeItem, so the listener gets the swiped
                        // item and not whatever now fills that position.
                        DBProjectProduct product = getProjectProduct(position);
                        // remove from adapter
                        mProjectProductsAdapter.removeItem(position);
                        // mListener is used here without a null check, so setListener must have
                        // been called before any swipe.
                        mListener.onProductSwipe(product, position);
                    }
                });

        // The old helper is detached first. Otherwise repeated binds would stack several swipe
        // handlers on the same RecyclerView.
        if (mTouchHelper != null) {
            mTouchHelper.attachToRecyclerView(null);
        }
        mTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        mTouchHelper.attachToRecyclerView(mProjectProductsRv);
    }

    public DBProjectProduct getProjectProduct(int position) {
        return mProjectProductsAdapter.getProjectProduct(position);
    }

    public void restoreItem(IProjectProduct product, int position) {
        mProjectProductsAdapter.restoreItem(product, position);
    }

    public void removeItem(int position) {
        mProjectProductsAdapter.removeItem(position);
    }

    public void removeItems() {
        mProjectProductsAdapter.clear();
    }

    public void setListener(ProjectProductsListener listener) {
        mListener = listener;
        // This uses the adapter made in bind, so it must follow bind.
        mProjectProductsAdapter.setListener(listener);
    }

    /**
     * Inits the view.
     */
    private void init(Context context) {
        // inflate view outlint
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(getLayoutId(), this);
        mProjectProductsRv = rootView.findViewById(R.id.project_products_list);
        // This tells the RecyclerView that adapter changes never alter its own size, so inserts
        // and removals do not make it lay itself out again.
        mProjectProductsRv.setHasFixedSize(true);
        final LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mProjectProductsRv.setLayoutManager(llm);

        // allows to add decorator to RecyclerView and split the items
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mProjectProductsRv.getContext(),
                llm.getOrientation());
        // The dividers follow the layout manager's orientation, which gives horizontal lines
        // between vertical rows.
        mProjectProductsRv.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Get layout id used in view.
     *
     * @return R.layout.?
     */
    private int getLayoutId() {
        return R.layout.view_project_products_list;
    }

    public void restoreItemQuantity(DBProjectProduct product, int position) {
        // This returns null for a row that is not currently laid out, such as one scrolled off
        // screen. In that case the instanceof test fails and nothing is reset.
        RecyclerView.ViewHolder vh = mProjectProductsRv.findViewHolderForAdapterPosition(position);
        if (vh instanceof ProjectProductHolder) {
            ((ProjectProductHolder) vh).updateQuantity();
        }
    }
}
