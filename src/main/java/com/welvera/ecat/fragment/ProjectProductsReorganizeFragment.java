/*
 * Shows a project's products grouped by sub-project in a grid, lets the user drag products between
 * sections, and saves the regrouping. onViewCreatedCustom reads the project id and takes the view
 * model's product list. onStart loads the section items from the database, builds the adapter and
 * grid, and attaches the drag helper. The touch callback shares fromSection, toSection and
 * dbProjectProduct with the fragment: onMove records the dragged product and the sections, and
 * clearView moves that product to the target section's project inside projectProducts. Confirm
 * sends that list through editProject and closes only on a TRUE result, while close and dismiss
 * call finish without saving.
 */
package com.welvera.ecat.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.ecat.R;
import com.welvera.ecat.adapters.ProjectProductsReorganizeAdapter;
import com.welvera.ecat.bo.MarketRule;
import com.welvera.ecat.data.ProjectViewModel;
import com.welvera.ecat.databases.DatabaseFacade;
import com.welvera.ecat.databases.user.models.DBProject;
import com.welvera.ecat.databases.user.models.DBProjectProduct;
import com.welvera.ecat.interfaces.IProjectProduct;
import com.welvera.ecat.room.ecat.db.EcatDatabase;
import com.welvera.ecat.ws.NetworkManager;

import java.util.List;

public final class ProjectProductsReorganizeFragment extends AbstractProjectFragment implements View.OnClickListener {
    /**
     * Key under which newInstance stores the project id and onViewCreatedCustom reads it back.
     */
    public static final String EXTRA_ID = DBProject.class.getName();
    public RecyclerView mProjectProductsRv;

    public Long mProjectId;
    public List<DBProjectProduct> projectProducts;
    public List<IProjectProduct> mIProjectProducts;
    public View reorganizeClose;
    public View rearrangeDismiss;
    public View rearrangeConfirm;
    public ProjectProductsReorganizeAdapter mAdapter;
    public int fromSection;
    public int toSection;
    public DBProjectProduct dbProjectProduct;
    /**
     * Becomes true on the first onMove of a drag. This makes dbProjectProduct keep the product
     * picked up at the start, not whatever item sits at fromPosition after earlier steps.
     * clearView resets it only when it finds a target project.
     */
    public boolean isProductMovedFromHisPosition = false;
    /**
     * Long-press drag in all four grid directions with swiping disabled. The positions below are
     * refreshed on every move step.
     */
    public ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        public int fromPosition = -1;
        public int toPosition = -1;

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Items that span more than one grid column get no movement flags, so only
            // single-column items can be dragged.
            if (mAdapter.getSpanSizeLookup(viewHolder.getAdapterPosition()) > 1) {
                return makeMovementFlags(0, 0);
            }
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // onMove fires once per position step during a drag. After each step the adapter has
            // moved the item, so the next call's fromPosition is the item's new place.
            fromPosition = viewHolder.getAdapterPosition();
            toPosition = target.getAdapterPosition();
            Log.d("Section", "From position " + fromPosition + " To position " + toPosition);

            if (!isProductMovedFromHisPosition) {
                isProductMovedFromHisPosition = true;
                // The cast relies on the dragged item being a product, since getMovementFlags lets
                // only single-span items move.
                dbProjectProduct = (DBProjectProduct) mIProjectProducts.get(fromPosition);
            }

            // When the target has no position, the sections from the previous step are kept.
            if (toPosition != RecyclerView.NO_POSITION) {
                fromSection = mAdapter.getItemSection(fromPosition);
                toSection = mAdapter.getItemSection(toPosition);
            }

            Log.d("Section", "From section " + fromSection + " To secion " + toSection);

            // Product targets and targets below are moved onto directly, a header above one
            // position further
            if (mAdapter.getItemViewType(toPosition) == ProjectProductsReorganizeAdapter.VIEWTYPE_PRODUCT || toPosition > fromPosition) {
                mAdapter.onItemMove(fromPosition, toPosition);
            } else {
                mAdapter.onItemMove(fromPosition, toPosition + 1);
            }
            // Returning true tells ItemTouchHelper the move happened, so it keeps tracking the
            // drag from the new position.
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Runs when the drag is released. Only the section of the last target decides the
            // product's new project.
            super.clearView(recyclerView, viewHolder);

            DBProject project = mAdapter.getProjectForSection(toSection);
            if (project != null && dbProjectProduct != null) {
                dbProjectProduct.setProject(project);
                // Every entry with the same id is updated because projectProducts, not the
                // adapter's list, is what onConfirmButtonClick saves.
                for (DBProjectProduct projectProduct : projectProducts) {
                    if (projectProduct.getId().equals(dbProjectProduct.getId())) {
                        projectProduct.setProject(project);
                    }
                }
                isProductMovedFromHisPosition = false;
            }
        }
    });


    /**
     * Get a new {@link BaseFragment} instance for the given project id.
     *
     * @return A new {@link BaseFragment} instance.
     */
    public static BaseFragment newInstance(Long projectId) {
        ProjectProductsReorganizeFragment fragment = new ProjectProductsReorganizeFragment();

        Bundle arguments = new Bundle();
        arguments.putLong(EXTRA_ID, projectId);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_project_products_reorganize;
    }

    @Override
    public String getScreenName() {
        return "project_reorganize";
    }

    @Override
    public void onAuthenticated() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mProjectProductsRv = view.findViewById(R.id.project_products_list);
        reorganizeClose = view.findViewById(R.id.reorganize_close);
        rearrangeDismiss = view.findViewById(R.id.rearrange_product_dismiss_button);
        rearrangeConfirm = view.findViewById(R.id.rearrange_product_confirm_button);

        reorganizeClose.setOnClickListener(this);
        rearrangeDismiss.setOnClickListener(this);
        rearrangeConfirm.setOnClickListener(this);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, rebuilding the adapter and layout manager. It uses the
        // mProjectId set in onViewCreatedCustom.
        getProductProjects();
    }

    @Override
    public void onViewCreatedCustom(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Falls back to -1 when the fragment has no arguments.
        mProjectId = arguments != null ? arguments.getLong(EXTRA_ID, -1) : -1;
        // This is the list that clearView edits and onConfirmButtonClick passes to editProject.
        projectProducts = ProjectViewModel.getInstance().getProjectProducts(mProjectId);
    }

    @Override
    public void onClick(View v) {
        if (v == reorganizeClose) {
            finish();
        } else if (v == rearrangeConfirm) {
            onConfirmButtonClick();
        } else if (v == rearrangeDismiss) {
            finish();
        }
    }

    /**
     * Saves the regrouped products together with the project and its sub-projects. A false or null
     * result leaves the user on this screen.
     */
    public void onConfirmButtonClick(){
        DBProject project = ProjectViewModel.getInstance().getProject(mProjectId);
        List<DBProject> subProjects = ProjectViewModel.getInstance().getSubProjects(mProjectId);

        editProject(project, subProjects, projectProducts, new NetworkManager.NetworkCallback<Boolean>() {
            @Override
            public void networkCallback(Boolean task) {
                if (Boolean.TRUE.equals(task)) {
                    finish();
                }
            }
        });
    }

    private void getProductProjects() {
        DatabaseFacade.getInstance(getContext()).getSubProjectWithProducts(mProjectId, new DatabaseFacade.DatabaseCallback<List<IProjectProduct>>() {
            @Override
            public void databaseCallback(final List<IProjectProduct> iProjectProducts) {
                // This is the same list handed to the adapter, so the positions in onMove index
                // both. It is stored even when null.
                mIProjectProducts = iProjectProducts;
                if (iProjectProducts != null) {
                    // image urls from marketRule
                    final MarketRule marketRule = EcatDatabase.Companion.getInstance().getMarketRule();
                    // An empty base url is used when no market rule exists.
                    mAdapter = new ProjectProductsReorganizeAdapter(marketRule != null ? marketRule.getImageBaseUrl() : "", iProjectProducts);
                    mProjectProductsRv.setAdapter(mAdapter);

                    // Set the number of columns in the grid
                    mProjectProductsRv.setLayoutManager(new GridLayoutManager(getContext(), mAdapter.getSpanCount()) {
                        {
                            // Span sizes come from the adapter, the same value getMovementFlags
                            // uses to block dragging of wide items.
                            setSpanSizeLookup(new SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int position) {
                                    return mAdapter.getSpanSizeLookup((position));
                                }
                            });
                        }
                    });

                    // Dragging becomes possible only once the data has arrived and the adapter
                    // exists.
                    mItemTouchHelper.attachToRecyclerView(mProjectProductsRv);
                }
            }
        });
    }

    private void finish() {
        // Leaves through the activity's back handling, which both close buttons and a successful
        // save use.
        getActivity().onBackPressed();
    }
}
