/*
 * Shows a project's titles or its subprojects in a list so the user can rename them or remove
 * subprojects, then saves the result through the inherited editProject. The arguments carry a
 * project id and an UpdateType, and onViewCreatedCustom reads them to build the adapter: UPDATE
 * lists the main project followed by its subprojects, REMOVE lists only the subprojects. In UPDATE
 * mode, confirm copies the adapter's titles onto the ProjectViewModel objects and saves. In REMOVE
 * mode, every removal rebinds the confirm button to a bottom-sheet confirmation, which saves the
 * reduced subproject list and then deletes the removed rows from the database. The
 * ProjectViewModel singleton is the state that all these paths read and update.
 */
package com.welvera.ecat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.ecat.R;
import com.welvera.ecat.adapters.UpdateProjectProductsAdapter;
import com.welvera.ecat.bo.BottomSheet;
import com.welvera.ecat.bo.UpdateType;
import com.welvera.ecat.data.ProjectViewModel;
import com.welvera.ecat.databases.DatabaseFacade;
import com.welvera.ecat.databases.user.models.DBProject;
import com.welvera.ecat.interfaces.IOnBottomSheetButtonsClick;
import com.welvera.ecat.interfaces.ProjectProductsListener;

import java.util.ArrayList;
import java.util.List;

public final class UpdateProjectProductsFragment extends AbstractProjectFragment implements View.OnClickListener {

    public static final String EXTRA_ID = "EXTRA_PROJECT_ID";

    public static final String EXTRA_TYPE = "EXTRA_PROJECT_TYPE";

    public static final String EXTRA_TITLE = "EXTRA_TITLE";

    public View updateProjectDismiss;

    public Button removeProjectProductsConfirmButton;

    public UpdateProjectProductsAdapter mUpdateProjectProductsAdapter;

    public RecyclerView mUpdateProjectProductsRv;

    public long mProjectId;

    public UpdateType mUpdateType;

    /**
     * The id is unboxed by putLong, so a null projectId throws a NullPointerException here instead
     * of producing a fragment without an id.
     */
    public static BaseFragment newInstance(Long projectId, UpdateType updateType) {
        final BaseFragment fragment = new UpdateProjectProductsFragment();
        final Bundle args = new Bundle();
        args.putLong(EXTRA_ID, projectId);
        args.putSerializable(EXTRA_TYPE, updateType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        final View v = super.onCreateView(inflater, container, savedInstanceState);

        mUpdateProjectProductsRv = v.findViewById(R.id.update_project_products_list);
        removeProjectProductsConfirmButton = v.findViewById(R.id.update_project_products_confirm_button);
        updateProjectDismiss = v.findViewById(R.id.update_project_products_dismiss_button);

        // Both buttons start out routed through onClick; in REMOVE mode the confirm button's
        // listener is replaced after the first removal.
        removeProjectProductsConfirmButton.setOnClickListener(this);
        updateProjectDismiss.setOnClickListener(this);
        return v;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_project_products;
    }

    @Override
    public void onAuthenticated() {
        //Nothing to do
    }

    @Override
    public void onViewCreatedCustom(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Without an activity or arguments, no adapter is created and the list stays empty.
        if (getBaseActivity() != null && getArguments() != null) {

            mProjectId = getArguments().getLong(EXTRA_ID);
            mUpdateType = (UpdateType) getArguments().getSerializable(EXTRA_TYPE);

            mUpdateProjectProductsRv.setHasFixedSize(true);
            mUpdateProjectProductsRv.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
            mUpdateProjectProductsRv.setNestedScrollingEnabled(false);

            // A null type leaves the list without an adapter; any type other than REMOVE takes the
            // rename path.
            if (mUpdateType != null) {
                if (mUpdateType == UpdateType.REMOVE) {
                    handleRemoveProject(mProjectId, mUpdateType);
                } else {
                    handleUpdateProject(mProjectId, mUpdateType);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The views are matched by identity against the stored fields. onConfirmClick acts only
        // for UPDATE, so in REMOVE mode a confirm tap before any removal has no effect.
        if (v == removeProjectProductsConfirmButton) {
            onConfirmClick();
        } else if (v == updateProjectDismiss) {
            onCancelClick();
        }
    }

    @Override
    public String getScreenName() {
        // Every type other than UPDATE, including REMOVE, reports the delete screen name.
        if (getArguments().getSerializable(EXTRA_TYPE) == UpdateType.UPDATE){
            return "project_rename";
        }else {
            return "project_subproject_delete";
        }
    }

    public void onConfirmClick() {
        if (mUpdateType == UpdateType.UPDATE) {
            //Rename project first
            final DBProject mainProject = mUpdateProjectProductsAdapter.getItem(0);
            ProjectViewModel.getInstance().getProject(mainProject.getId()).setTitle(mainProject.getTitle());

            //Rename subprojects
            for (int i = 1; i < mUpdateProjectProductsAdapter.getItemCount(); i++) {
                final DBProject subProject = mUpdateProjectProductsAdapter.getItem(i);
                ProjectViewModel.getInstance().getSubProject(subProject.getId()).setTitle(subProject.getTitle());
            }
            editProject(
                    ProjectViewModel.getInstance().getProject(mProjectId),
                    ProjectViewModel.getInstance().getSubProjects(mProjectId),
                    ProjectViewModel.getInstance().getProjectProducts(mProjectId),
                    success -> {
                        // Any non-null result closes the screen; a null result leaves it open with
                        // the edits still shown.
                        if (success != null) {
                            if (getBaseActivity() != null) {
                                getBaseActivity().onBackPressed();
                            }
                        }
                    });
        }
    }

    public void onCancelClick() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }


    private void handleUpdateProject(Long projectId, UpdateType mUpdateType) {

        final List<DBProject> items = new ArrayList<>();

        final DBProject mainProject = ProjectViewModel.getInstance().getProject(projectId);
        final List<DBProject> subProjects = ProjectViewModel.getInstance().getSubProjects(projectId);

        // The main project must come first because onConfirmClick reads position 0 as the main
        // project.
        items.add(mainProject);
        items.addAll(subProjects);

        mUpdateProjectProductsAdapter = new UpdateProjectProductsAdapter(items, mUpdateType);
        mUpdateProjectProductsRv.setAdapter(mUpdateProjectProductsAdapter);

    }

    private void handleRemoveProject(Long projectId, UpdateType mUpdateType) {
        // This list is created once per call and captured by the listener, so it collects every
        // removal made on this screen.
        final List<DBProject> subProjectsToDelete = new ArrayList<>();
        final List<DBProject> items = ProjectViewModel.getInstance().getSubProjects(projectId);

        mUpdateProjectProductsAdapter = new UpdateProjectProductsAdapter(items, mUpdateType);
        mUpdateProjectProductsAdapter.setListener(new ProjectProductsListener() {
            @Override
            public void onRemoveProject(DBProject project, int position) {
                subProjectsToDelete.add(project);
                mUpdateProjectProductsAdapter.removeItem(position);

                // The listener is replaced on each removal, but every lambda shares the same
                // accumulating list. After one removal, confirm opens the bottom sheet instead of
                // reaching onClick.
                removeProjectProductsConfirmButton.setOnClickListener(v -> handleRemovingSubProjects(projectId, subProjectsToDelete));

            }
        });
        mUpdateProjectProductsRv.setAdapter(mUpdateProjectProductsAdapter);
    }

    private void handleRemovingSubProjects(Long projectId, List<DBProject> subProjectsToDelete) {
        showBottomSheet(new BottomSheet.Builder()
                .setTitle(getString(R.string.contextual_menu_remove_subproject_title))
                .setSubTitle(getString(R.string.contextual_menu_remove_description))
                .setDismissText(getString(R.string.general_cancel))
                .setCancelable(true)
                .setConfirmText(getString(R.string.general_delete))
                .create(), new IOnBottomSheetButtonsClick() {
            @Override
            public void onConfirmButtonClick() {
                // Removal depends on the view model returning an object that equals an element of
                // this list. For example, with three subprojects of which two were removed,
                // editProject receives a list of one.
                final List<DBProject> subProjects = ProjectViewModel.getInstance().getSubProjects(projectId);
                for (DBProject subProject : subProjectsToDelete) {
                    subProjects.remove(ProjectViewModel.getInstance().getSubProject(subProject.getId()));
                }
                editProject(
                        ProjectViewModel.getInstance().getProject(mProjectId),
                        subProjects,
                        ProjectViewModel.getInstance().getProjectProducts(mProjectId),
                        success -> {
                            if (success != null) {
                                // The database rows are deleted only after editProject reports a
                                // non-null success, and the activity finishes from the snackbar
                                // callback.
                                DatabaseFacade.getInstance(getContext()).removeSubProjects(subProjectsToDelete, result -> {
                                    if (getContext() != null) {
                                        // More than one removal shows the plural message.
                                        // Otherwise the single title is read from index 0, which
                                        // exists because the sheet is reachable only after at
                                        // least one removal.
                                        if (subProjectsToDelete.size() > 1) {
                                            if (getBaseActivity() != null) {
                                                getBaseActivity().showSnackBar(getString(R.string.projects_edit_remove_subprojects), () -> getActivity().finish());
                                            }
                                        } else {
                                            if (getBaseActivity() != null) {
                                                getBaseActivity().showSnackBar(getString(R.string.projects_edit_remove_subproject, subProjectsToDelete.get(0).getTitle()), () -> getActivity().finish());
                                            }
                                        }
                                    }
                                });
                            }
                        });
            }

            @Override
            public void onDismissButtonClick() {
                /*EMPTY*/
            }
        });
    }

}
