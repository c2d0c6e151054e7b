package com.welvera.ecat.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.ecat.R;
import com.welvera.ecat.adapters.holder.UpdateProjectProductsHolder;
import com.welvera.ecat.bo.UpdateType;
import com.welvera.ecat.databases.user.models.DBProject;
import com.welvera.ecat.interfaces.ProjectProductsListener;

import java.util.List;

/**
 * Adapter des projets à modifier
 */
public final class UpdateProjectProductsAdapter extends RecyclerView.Adapter<UpdateProjectProductsHolder> {

    // region Fields

    /**
     * The project products listener.
     */
    public ProjectProductsListener mListener;
    /**
     * List of projects to update.
     */
    public List<DBProject> mDBProjects;
    /**
     * Type of update.
     */
    public UpdateType mUpdateType;

    // endregion Fields

    // region Init

    /**
     * Initializes a new instance.
     *
     * @param dbProjects the db projects
     * @param updateType the update type
     */

    public UpdateProjectProductsAdapter(List<DBProject> dbProjects, UpdateType updateType) {

        // The list is held by reference, so removeItem also removes from the caller's list.
        mDBProjects = dbProjects;
        mUpdateType = updateType;
    }

    // endregion Init

    // region Override

    @NonNull
    @Override
    public UpdateProjectProductsHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_update_project_products, parent, false);
        return new UpdateProjectProductsHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull UpdateProjectProductsHolder holder, int pos) {

        holder.bind(mDBProjects.get(pos), mUpdateType);
        // listener
        holder.setListener(new ProjectProductsListener(mListener) {
            @Override
            public void onRemoveProject(DBProject dbProject, int position) {

                super.onRemoveProject(dbProject, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {

        return mDBProjects.size();
    }

    // endregion Override

    // region Methods

    public DBProject getItem(int position) {

        return mDBProjects.get(position);
    }

    /**
     * Sets listener.
     *
     * @param listener the listener
     */
    public void setListener(ProjectProductsListener listener) {

        mListener = listener;
    }

    public void removeItem(int position) {

        // Remove first, then notify, so the item count already matches when the view animates.
        mDBProjects.remove(position);
        notifyItemRemoved(position);
    }

    // endregion Methods
}
