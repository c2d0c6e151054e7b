/*
 * Lets the user choose the project, then the sub-project, that a product is added to, using two
 * stacked levels of the same screen. The arguments carry the product, the amount, the image base
 * url and an optional parent project, and onStart picks the level from whether that project is
 * present. Without a project it lists projects, refreshing them from the network for a logged-in
 * user, and a tap opens ProjectSelectionActivity for that project for a result. With a project it
 * lists sub-projects, and a tap adds the product or raises its amount, then calls editProject.
 * When the nested level returns RESULT_OK, onActivityResult finishes the outer activity too.
 */
package com.welvera.ecat.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.ecat.AddProjectActivity;
import com.welvera.ecat.ProjectSelectionActivity;
import com.welvera.ecat.R;
import com.welvera.ecat.adapters.ProjectsAdapter;
import com.welvera.ecat.bo.Product;
import com.welvera.ecat.bo.ProductBusinessWrapper;
import com.welvera.ecat.data.ProjectViewModel;
import com.welvera.ecat.databases.DatabaseFacade;
import com.welvera.ecat.databases.user.models.DBProject;
import com.welvera.ecat.databases.user.models.DBProjectProduct;
import com.welvera.ecat.preferences.EcatPreferencesManager;
import com.welvera.ecat.ws.NetworkManager;

import java.util.List;

/**
 * Fragment letting the user choose the project or sub-project a product is added to.
 */
public final class ProjectSelectionFragment extends AbstractProjectFragment implements View.OnClickListener {

    /**
     * These class-name keys serve both as fragment argument keys and as the intent extras sent to
     * the nested level in handleWhenProjects.
     */
    public static final String EXTRA_PROJECT = DBProject.class.getSimpleName();
    public static final String EXTRA_PRODUCT = Product.class.getSimpleName();
    public static final String EXTRA_AMOUNT = Long.class.getSimpleName();
    public static final String EXTRA_IMAGE_BASE_URL = "extraImageBaseUrl";
    /**
     * Identifies the nested selection in onActivityResult.
     */
    public static final int REQUEST_CODE = 1000;

    public RecyclerView mProjectRecyclerView;
    public TextView mCreateProjectLabel;
    public TextView mTitleView;
    public TextView mProductRef;
    public ProgressBar mProgressBar;
    public ProductBusinessWrapper mProduct;
    public DBProject mProject;
    public String imageBaseUrl;
    public Long mAmount;
    public View close;


    /**
     * Get a new {@link BaseFragment} instance for the given image base url, project, product and amount.
     *
     * @return A new {@link BaseFragment} instance.
     */
    public static BaseFragment newInstance(String baseUrl, DBProject project, ProductBusinessWrapper product, Long amount) {
        ProjectSelectionFragment fragment = new ProjectSelectionFragment();

        Bundle arguments = new Bundle();
        arguments.putSerializable(EXTRA_PROJECT, project);
        arguments.putSerializable(EXTRA_PRODUCT, product);
        arguments.putString(EXTRA_IMAGE_BASE_URL, baseUrl);
        arguments.putLong(EXTRA_AMOUNT, amount);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_project_selection;
    }

    @Override
    public String getScreenName() {
        return "";
    }

    @Override
    public void onAuthenticated() {

    }

    @Override
    public boolean trackFragment() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the nested selection's result is handled here. RESULT_OK closes this level as well,
        // while any other result keeps the project list open.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                getActivity().finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mProject = (DBProject) args.getSerializable(EXTRA_PROJECT);
            mProduct = (ProductBusinessWrapper) args.getSerializable(EXTRA_PRODUCT);
            // Defaults to 0 when the amount is missing.
            mAmount = args.getLong(EXTRA_AMOUNT, 0);
            imageBaseUrl = args.getString(EXTRA_IMAGE_BASE_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mProjectRecyclerView = view.findViewById(R.id.project_vertical_list);
        mTitleView = view.findViewById(R.id.project_title);
        mProductRef = view.findViewById(R.id.ref);
        mCreateProjectLabel = view.findViewById(R.id.create_project_label);
        mProgressBar = view.findViewById(R.id.progress_bar);
        close = view.findViewById(R.id.close);
        close.setOnClickListener(this);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A parent project in the arguments means this is the second level, listing its
        // sub-projects.
        if (mProject != null) {
            handleWhenSubProjects();
        } else {
            handleWhenProjects();
        }
    }

    @Override
    public void onViewCreatedCustom(View view, Bundle savedInstanceState) {
        // Relies on mProduct having been read from the arguments in onCreate.
        mProductRef.setText(mProduct.getProduct().getReference());

        mProjectRecyclerView.setHasFixedSize(true);
        mProjectRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        mProjectRecyclerView.setNestedScrollingEnabled(false);

        mCreateProjectLabel.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AddProjectActivity.class);
            // At the top level mProject is null, so the new project is created without a parent.
            // At the second level it becomes the parent.
            intent.putExtra("projectExtra", mProject);
            intent.putExtra("contextExtra", AddProjectFragment.AddProjectContext.Product);
            startActivity(intent);
        });

        // The loader is shown only while a logged-in user's view model holds no projects. Only the
        // refresh in handleWhenProjects hides it.
        showLoader(EcatPreferencesManager.INSTANCE.isLoggedOnMyWelvera() && ProjectViewModel.getInstance().getProjects().size() <= 0);
    }

    @Override
    public void onClick(View v) {
        if (v == close)
            getActivity().finish();
    }

    private void showLoader(boolean showLoader) {
        mProgressBar.setVisibility(showLoader ? View.VISIBLE : View.GONE);
    }

    private void handleWhenSubProjects() {
        mTitleView.setText(getString(R.string.projects_sub_project_add_product_choose));
        mCreateProjectLabel.setText(getString(R.string.projects_create_sub_projet_title));


        // The parent id goes to ProjectsAdapter. The tapped item's id is used as the sub-project
        // id below.
        mProjectRecyclerView.setAdapter(new ProjectsAdapter(imageBaseUrl, mProject != null ? mProject.getId() : null, (holder, item, position) -> {
            // This is the parent's product list that editProject receives. A new entry is appended
            // to it.
            List<DBProjectProduct> productProjects = ProjectViewModel.getInstance().getProjectProducts(mProject.getId());
            // Checks whether this product already exists in the tapped sub-project.
            DBProjectProduct subProjectProduct = ProjectViewModel.getInstance().getSubProjectProduct(item.getId(), mProduct.getProduct().getId());


            if (subProjectProduct == null) {
                // The new entry links the sub-project id, the product id and the chosen amount,
                // and carries the product wrapper.
                subProjectProduct = new DBProjectProduct(item.getId(), (long) mProduct.getProduct().getId(), mAmount);
                subProjectProduct.setProduct(mProduct);
                productProjects.add(subProjectProduct);

                editProject(mProject, ProjectViewModel.getInstance().getSubProjects(mProject.getId()), productProjects, null);

            } else {
                // The stored amount becomes the summed total. For example, 3 already stored plus 2
                // added stores 5, and mAmount stays 2.
                Long total = subProjectProduct.getAmount() + mAmount;
                subProjectProduct.setAmount(total);
                // The total is also set on the entry the view model returns, so later lookups see
                // the new amount.
                ProjectViewModel.getInstance().getSubProjectProduct(item.getId(), subProjectProduct.getProductId()).setAmount(total);
                editProject(mProject, ProjectViewModel.getInstance().getSubProjects(mProject.getId()), productProjects, null);
            }

            // editProject was given a null callback, so the snackbar appears without waiting for
            // the save result.
            if (getBaseActivity() != null) {
                getBaseActivity().showSnackBar(getString(R.string.product_add_project_success, item.getTitle()), () -> {
                    Activity activity = getActivity();
                    // The fragment may already be detached when the snackbar callback runs.
                    if (activity == null) return;
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                });
            }
        }));
    }

    private void handleWhenProjects() {
        mTitleView.setText(getString(R.string.projects_add_product_choose));
        String labelText = setCreateProjectLabelText();
        mCreateProjectLabel.setText(labelText);

        // A null parent id is used for the top-level list.
        ProjectsAdapter adapter = new ProjectsAdapter(imageBaseUrl, null, (holder, item, position) -> {
            Intent intent = new Intent(getContext(), ProjectSelectionActivity.class);
            intent.putExtra(EXTRA_PROJECT, item);
            intent.putExtra(EXTRA_PRODUCT, mProduct);
            intent.putExtra(EXTRA_AMOUNT, mAmount);
            intent.putExtra(EXTRA_IMAGE_BASE_URL, imageBaseUrl);
            // Started for a result so that a successful add at the nested level also closes this
            // one.
            startActivityForResult(intent, REQUEST_CODE);
        });
        mProjectRecyclerView.setAdapter(adapter);
        // Logged-out users get no refresh, and onViewCreatedCustom never shows them the loader.
        if (EcatPreferencesManager.INSTANCE.isLoggedOnMyWelvera()) {
            DatabaseFacade.getInstance(getContext()).getMarketRuleHost(host -> {
                NetworkManager.INSTANCE.getProjects(getContext(), host, projectResult -> {
                    // Each async step checks isResumed before touching views. A result that
                    // arrives while paused is dropped, and the loader stays until a later onStart
                    // repeats the refresh.
                    if (!isResumed()) {
                        return;
                    }
                    DatabaseFacade.getInstance(getContext()).refreshProjectViewModel(databaseResult -> {
                        if (isResumed()) {
                            showLoader(false);
                            // setData reloads the list after the view model refresh. The label is
                            // recomputed because the project count may have changed.
                            adapter.setData();
                            mCreateProjectLabel.setText(setCreateProjectLabelText());
                        }
                    });
                });
            });
        }
    }

    /**
     * Chooses the button text when any project exists and the title text when there are none.
     */
    private String setCreateProjectLabelText() {
        int label;
        if (ProjectViewModel.getInstance().getProjects().size() > 0) {
            label = R.string.projects_slider_add_project_button;
        } else {
            label = R.string.projects_slider_add_project_title;
        }
        return getString(label);
    }
}
