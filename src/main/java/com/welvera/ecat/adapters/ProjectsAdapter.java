package com.welvera.ecat.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.ecat.R;
import com.welvera.ecat.adapters.holder.ProjectHolder;
import com.welvera.ecat.data.ProjectViewModel;
import com.welvera.ecat.databases.user.models.DBProject;
import com.welvera.ecat.databases.user.models.DBProjectProduct;
import com.welvera.ecat.interfaces.IOnAdapterItemClickListener;

import java.util.List;

/**
 * Adapter project adapter.
 */
public final class ProjectsAdapter extends RecyclerView.Adapter<ProjectHolder> {

    // region Fields

    /**
     * The item click listener.
     */
    public final IOnAdapterItemClickListener<DBProject> mListener;
    /**
     * The parent project id, or null to list top-level projects.
     */
    public final Long mProjectId;
    /**
     * The list of {@link DBProject DBProject}.
     */
    public List<DBProject> mDBProjectList;
    /**
     * Folder path of product images
     */
    public String imageBaseUrl;

    // endregion Fields

    // region Init

    /**
     * Instantiates a new adapter.
     *
     * @param imageBaseUrl folder path of product images
     * @param projectId    the parent project id
     * @param listener     the item click listener
     */
    public ProjectsAdapter(final String imageBaseUrl, @Nullable Long projectId, IOnAdapterItemClickListener<DBProject> listener) {
        super();

        // A null mProjectId lists top-level projects; otherwise the sub-projects of that project
        // are listed.
        mProjectId = projectId;
        mListener = listener;
        // Get Project List
        mDBProjectList = getProjects();

        this.imageBaseUrl = imageBaseUrl;
    }

    // endregion Init

    // region Override

    @NonNull
    @Override

    public ProjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_project_item, parent, false);
        final ProjectHolder mViewHolder = new ProjectHolder(v);
        // listener
        mViewHolder.itemView.setOnClickListener(v1 -> {
            if (null != mListener) {
                mListener.onAdapterItemClickListener(mViewHolder, mDBProjectList.get(mViewHolder.getAdapterPosition()), mViewHolder.getAdapterPosition());
            }
        });

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectHolder holder, int pos) {

        DBProject dbProject = mDBProjectList.get(pos);
        List<DBProjectProduct> projectProducts = ProjectViewModel.getInstance().getProjectProducts(dbProject.getId());

        // Inside a parent project, each row shows its sub-project products and their count. At top
        // level it shows the project's own products.
        if (mProjectId != null) {
            List<DBProjectProduct> subProjectProducts = ProjectViewModel.getInstance().getSubProjectProducts(dbProject.getId());
            holder.bind(imageBaseUrl, dbProject, subProjectProducts.size(), subProjectProducts);
        } else {
            holder.bind(imageBaseUrl, dbProject, projectProducts.size(), projectProducts);
        }
    }

    @Override
    public int getItemCount() {

        return mDBProjectList.size();
    }

    // endregion Override

    public void setData() {
        // Reloads from the view model and redraws every row, since the new list may differ in any
        // position.
        mDBProjectList = getProjects();
        notifyDataSetChanged();
    }

    private List<DBProject> getProjects() {
        return mProjectId != null
                ? ProjectViewModel.getInstance().getSubProjects(mProjectId)
                : ProjectViewModel.getInstance().getProjects();
    }
}
