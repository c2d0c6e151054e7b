/*
 * Shows one project as a list of its sub-projects and their products, and offers menu actions to
 * add a sub-project, rename, reorganize, remove sub-projects or delete the whole project. The
 * project arrives serialized in the fragment arguments and is read back in onCreate into mProject,
 * which every later lifecycle method and callback reads. On resume the list is first rebuilt from
 * the in-memory ProjectViewModel; then the project is fetched from the web service through the
 * market rule host, its title copied, its sub-projects refreshed and the list rebuilt again.
 * update binds the list view and installs a listener whose quantity, swipe and quote callbacks
 * edit the project or share a plain-text quote.
 */
package com.welvera.ecat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ShareCompat.IntentBuilder;

import com.welvera.ecat.AddProjectActivity;
import com.welvera.ecat.EcatApplication;
import com.welvera.ecat.ProjectProductsReorganizeActivity;
import com.welvera.ecat.R;
import com.welvera.ecat.UpdateProjectProductsActivity;
import com.welvera.ecat.app.AnalyticsWrapper;
import com.welvera.ecat.bo.BottomSheet;
import com.welvera.ecat.bo.BottomSheetListItem;
import com.welvera.ecat.bo.ProductBusinessWrapper;
import com.welvera.ecat.bo.UpdateType;
import com.welvera.ecat.data.ProjectViewModel;
import com.welvera.ecat.databases.DatabaseFacade;
import com.welvera.ecat.databases.user.models.DBProject;
import com.welvera.ecat.databases.user.models.DBProjectProduct;
import com.welvera.ecat.interfaces.IOnBottomSheetButtonsClick;
import com.welvera.ecat.interfaces.ProjectProductsListener;
import com.welvera.ecat.preferences.EcatPreferencesManager;
import com.welvera.ecat.utils.UiUtils;
import com.welvera.ecat.widget.ProjectsProductListView;
import com.welvera.ecat.ws.NetworkManager;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

/**
 * A simple {@link BaseFragment} subclass.
 * Displays the list of products from a given project.
 *
 */
public final class ProjectProductsFragment extends AbstractProjectFragment {

    // -------------------------------------------------------------------------
    // Attributes
    // -------------------------------------------------------------------------

    /**
     * View used to display the products of this screen.
     */
    public ProjectsProductListView mProjectsProductListView;

    /**
     * Project used to build this view.
     */
    public DBProject mProject;

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    public ProjectProductsFragment() {
    }

    /**
     * Instantiate a new instance and assign the given object to the intent extras.
     *
     * @param pObject a given object
     * @return a new instance
     */
    public static BaseFragment newInstance(final DBProject pObject) {
        // The argument key used here must match the one onCreate reads back, or mProject stays
        // null.
        ProjectProductsFragment fragment = new ProjectProductsFragment();
        Bundle args = new Bundle();
        args.putSerializable("businessObjectExtra", pObject);

        fragment.setArguments(args);
        return fragment;
    }

    // -------------------------------------------------------------------------
    // Life cycle management
    // -------------------------------------------------------------------------

    /**
     * (non-Javadoc)
     *
     * @see androidx.fragment.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);

        if (getArguments() != null) {
            // The cast relies on newInstance having stored a DBProject under this key; without
            // arguments mProject stays null, which onResume and onAuthenticated check before any
            // network or refresh work.
            mProject = (DBProject) getArguments().getSerializable("businessObjectExtra");
        }
    }

    /**
     * (non-Javadoc)
     *
     * @see androidx.fragment.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
        // Requested before the view is built so that onCreateOptionsMenu is called and the project
        // menu appears in the action bar.
        setHasOptionsMenu(true);

        // The base class builds the view; the list view is looked up right after so that
        // mProjectsProductListView is set before onResume calls update.
        View view = super.onCreateView(pInflater, pContainer, pSavedInstanceState);

        mProjectsProductListView = view.findViewById(R.id.sub_project_products);

        return view;
    }

    /**
     * (non-Javadoc)
     * Dispatched when the fragment is resumed.
     */
    @Override
    public void onResume() {
        // The local rebuild runs first so the list shows cached data at once; the remote fetch
        // below may replace it later, in its own callback.
        super.onResume();

        // Refresh the list of the fragment
        update();

        // Refresh from remote web-service, the sub-projects.
        if (mProject != null) {
            DatabaseFacade
                    .getInstance(getContext())
                    .getMarketRuleHost(marketRuleHost ->
                            NetworkManager.INSTANCE.getProject(getContext(), marketRuleHost, mProject.getId(), projectWrapper -> {
                        // A null wrapper leaves the title and list as they are, so the screen
                        // keeps showing the locally cached data.
                        if (projectWrapper != null) {
                            // The title may have changed in another screen (add or rename).
                            mProject.setTitle(projectWrapper.getTitle());
                            // The callback can arrive after the fragment has left its activity, so
                            // the title is only pushed when a base activity is still attached.
                            if (getBaseActivity() != null) getBaseActivity().setActionBarTitle(mProject.getTitle());
                            // Reload the sub-projects of the current project.
                            DatabaseFacade
                                    .getInstance(getContext())
                                    .refreshSubProjectsViewModel(mProject, v -> update());
                        }
                    }));
        }
    }

    /**
     * (non-Javadoc)
     *
     * @see androidx.fragment.app.Fragment#onCreateOptionsMenu(android.view.Menu, android.view.MenuInflater)
     */
    @Override
    public void onCreateOptionsMenu(Menu pMenu, MenuInflater pInflater) {
        // Clearing first keeps entries added by the activity or an earlier inflation from
        // appearing twice.
        pMenu.clear();
        pInflater.inflate(R.menu.project_products_menu, pMenu);
    }

    /**
     * (non-Javadoc)
     *
     * @see androidx.fragment.app.Fragment#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem pItem) {
        // Every path, including ids not handled here, returns true, so no selection is passed on
        // to other handlers.
        int itemId = pItem.getItemId();
        if (itemId == R.id.add) {
            // Opens the add screen in Project context with this project as the parent, so a
            // sub-project is created under it.
            Intent intent = new Intent(getContext(), AddProjectActivity.class);
            intent.putExtra("projectExtra", mProject);
            intent.putExtra("contextExtra", AddProjectFragment.AddProjectContext.Project);
            startActivity(intent);
        } else if (itemId == R.id.update) {
            // Opening the edit sheet is reported to analytics before any choice is made.
            AnalyticsWrapper.getInstance().selectContentButton(getContext(), "projects", null, "edit_project");
            // Each entry carries a sheet id that the callback below switches on; the order added
            // is the order shown.
            ArrayList<BottomSheetListItem> list = new ArrayList<>();
            list.add(new BottomSheetListItem(getString(R.string.project_rename_title), R.id.sheet_rename_projects));
            list.add(new BottomSheetListItem(getString(R.string.project_reorganize_title), R.id.sheet_rearrange_products));
            list.add(new BottomSheetListItem(getString(R.string.contextual_menu_edit_remove_project), R.id.sheet_remove_project));
            list.add(new BottomSheetListItem(getString(R.string.contextual_menu_edit_remove_subproject), R.id.sheet_remove_subproject));

            // Ids that match no case fall through the switch and do nothing.
            showBottomSheetList(list, sheetID -> {
                Intent local;
                switch(sheetID) {
                    case R.id.sheet_rename_projects:
                        // Rename and remove-subproject open the same activity and differ only in
                        // the title and the UpdateType extra.
                        local = new Intent(getContext(), UpdateProjectProductsActivity.class);
                        local.putExtra("EXTRA_PROJECT_ID", mProject.getId());
                        local.putExtra("EXTRA_TITLE", getString(R.string.project_rename_title));
                        local.putExtra("EXTRA_PROJECT_TYPE", UpdateType.UPDATE);
                        startActivity(local);
                        break;
                    case R.id.sheet_remove_subproject:
                        local = new Intent(getContext(), UpdateProjectProductsActivity.class);
                        local.putExtra("EXTRA_PROJECT_ID", mProject.getId());
                        local.putExtra("EXTRA_TITLE", getString(R.string.contextual_menu_edit_remove_subproject));
                        local.putExtra("EXTRA_PROJECT_TYPE", UpdateType.REMOVE);
                        startActivity(local);
                        break;
                    case R.id.sheet_rearrange_products:
                        // Only the project id is sent here, under the same key this fragment uses
                        // for the whole serialized project, so the receiving activity reads an id,
                        // not a DBProject.
                        local = new Intent(getContext(), ProjectProductsReorganizeActivity.class);
                        local.putExtra("businessObjectExtra", mProject.getId());
                        startActivity(local);
                        break;
                    case R.id.sheet_remove_project:
                        // Choosing delete is reported to analytics separately from opening the
                        // edit sheet.
                        AnalyticsWrapper.getInstance()
                                .selectContentButton(getContext(), "projects", null, "delete_project");
                        // Unlike the product removal sheet below, this one is cancelable, so
                        // dismissing it simply leaves the project untouched.
                        BottomSheet sheet = new BottomSheet.Builder()
                                        .setTitle(getString(R.string.contextual_menu_remove_project_title))
                                        .setSubTitle(getString(R.string.contextual_menu_remove_description))
                                        .setDismissText(getString(R.string.general_cancel))
                                        .setCancelable(true)
                                        .setConfirmText(getString(R.string.general_delete))
                                        .create();

                        // Dismiss does nothing; all work happens on confirm.
                        showBottomSheet(sheet, new IOnBottomSheetButtonsClick() {
                            @Override
                            public void onDismissButtonClick() {
                            }

                            @Override
                            public void onConfirmButtonClick() {
                                // The project is removed from the view model only once the server
                                // confirms the deletion. The snackbar, and finishing the activity
                                // from it, come in the same network callback.
                                DatabaseFacade
                                        .getInstance(getContext())
                                        .getMarketRuleHost(marketRuleHost -> {
                                            // The delete request needs the market rule host, so it
                                            // is nested inside that lookup.
                                            NetworkManager.INSTANCE.deleteProject(getContext(), marketRuleHost, mProject.getId(), isDeleted -> {
                                                // Boolean.TRUE.equals treats a null result the same
                                                // as false, so only an explicit success removes the
                                                // project.
                                                if (!Boolean.TRUE.equals(isDeleted)) {
                                                    return;
                                                }
                                                // The local copy is deleted before the snackbar, so
                                                // other screens reading the view model stop seeing
                                                // the project even if no activity is attached.
                                                ProjectViewModel.getInstance().delete(mProject);
                                                if (getBaseActivity() != null) {
                                                    // The snackbar action finishes the activity; if no
                                                    // base activity is attached, no snackbar is shown
                                                    // and the activity is not finished from here.
                                                    getBaseActivity().showSnackBar(getString(R.string.projects_edit_remove_project, mProject.getTitle()), () -> {
                                                        if (getActivity() != null) getActivity().finish();
                                                    });
                                                }
                                    });
                                });
                            }
                        });
                        break;
                }
            });
        }
        // Returning true marks the item as consumed.
        return true;
    }

    /**
     * (non-Javadoc)
     * Hides the keyboard when the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();

        // The keyboard may have been opened by another screen of the same activity; it is hidden
        // only while a base activity is attached.
        if (getBaseActivity() != null) {
            UiUtils.hideKeyboard(getBaseActivity());
        }
    }

    // -------------------------------------------------------------------------
    // Screen configuration
    // -------------------------------------------------------------------------

    @Override
    public void onViewCreatedCustom(View pView, Bundle pSavedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        // The layout must contain sub_project_products, which onCreateView looks up.
        return R.layout.fragment_project_products;
    }

    // -------------------------------------------------------------------------
    // Screen tracking and authentication
    // -------------------------------------------------------------------------

    @Override
    public String getScreenName() {
        // Fixed name reported for screen tracking.
        return "project_detail";
    }

    @Override
    public void onAuthenticated() {
        // Refreshes only the sub-projects, without the remote project fetch and title update that
        // onResume does.
        if (mProject != null) {
            DatabaseFacade
                    .getInstance(getContext())
                    .refreshSubProjectsViewModel(mProject, v -> update());
        }
    }

    // -------------------------------------------------------------------------
    // Utility methods
    // -------------------------------------------------------------------------

    /**
     * Update of the current status of this fragment.
     * 刷新当前界面的数据，并且显示出来。
     */
    private void update() {
        // Data used to configure the product list view.
        List<DBProject> subProjects = ProjectViewModel.getInstance().getSubProjects(mProject.getId());
        // These lists are snapshots taken now; the listener below closes over them, so remove
        // edits this same projectProducts list rather than a fresh one.
        List<DBProjectProduct> projectProducts = ProjectViewModel.getInstance().getProjectProducts(mProject.getId());

        // Binding waits for the market rule, which decides later whether prices appear in the
        // shared quote.
        DatabaseFacade
                .getInstance(getContext())
                .getMarketRule(marketRule -> {
                    // Configure the product list.
                    mProjectsProductListView.bind(subProjects, marketRule, projectProducts);
                    // A new listener replaces the old one on every update, so the callbacks always
                    // use the snapshots of the latest bind.
                    mProjectsProductListView.setListener(new ProjectProductsListener() {

                        /**
                         * (non-Javadoc)
                         * @see com.welvera.ecat.interfaces.ProjectProductsListener#onQuantityChanged(com.welvera.ecat.databases.user.models.DBProjectProduct, java.lang.Long, int)
                         */
                        @Override
                        public void onQuantityChanged(DBProjectProduct pProduct, Long value, int pPosition) {
                            // Retrieve the database project product.
                            DBProjectProduct projectProduct = ProjectViewModel.getInstance().getProjectProduct(mProject.getId(), pProduct.getProductId());
                            // A null result means the product is no longer in the view model, and
                            // the change is ignored.
                            if (projectProduct != null) {
                                // A zero quantity is handled as a removal with showDialog true and
                                // isSwipe false, so cancelling restores the old quantity rather
                                // than a deleted row.
                                if (value == 0L) {
                                    remove(projectProduct, pPosition, true, false);
                                    return;
                                }

                                // The amount is set on the object fetched from the view model, and
                                // editProject then receives the project, sub-projects and products
                                // read fresh from the view model rather than the snapshots from
                                // update.
                                projectProduct.setAmount(value);

                                editProject(ProjectViewModel.getInstance().getProject(mProject.getId()),
                                        ProjectViewModel.getInstance().getSubProjects(mProject.getId()),
                                        ProjectViewModel.getInstance().getProjectProducts(mProject.getId()), null);
                            }
                        }

                        /**
                         * (non-Javadoc)
                         * @see com.welvera.ecat.interfaces.ProjectProductsListener#onProductSwipe(com.welvera.ecat.databases.user.models.DBProjectProduct, int)
                         */
                        @Override
                        public void onProductSwipe(DBProjectProduct pProduct, int pPosition) {
                            // A null product from the list view is ignored.
                            if (pProduct == null) {
                                return;
                            }

                            // A swipe passes showDialog false and isSwipe true, so cancelling puts
                            // the swiped row back.
                            remove(pProduct, pPosition, false, true);
                        }

                        @Override
                        public void onProjectQuote(String pTotalWithoutDiscount, String pDiscount, String pTotalWithDiscount) {
                            // Re-read here so the quote reflects edits made since the list was
                            // bound; these locals shadow the snapshots from update.
                            List<DBProject> subProjects = ProjectViewModel.getInstance().getSubProjects(mProject.getId());
                            List<DBProjectProduct> projectProducts = ProjectViewModel.getInstance().getProjectProducts(mProject.getId());

                            StringBuilder builder = new StringBuilder();
                            builder.append(mProject.getTitle()).append("\n\n");

                            // Products are grouped by matching projectId to each sub-project's id;
                            // for example, products with projectId 5 are listed under the
                            // sub-project whose id is 5, and a product whose projectId matches no
                            // sub-project is left out of the text.
                            for (DBProject subProject : subProjects) {
                                builder.append(subProject.getTitle()).append("\n");
                                for (DBProjectProduct projectProduct : projectProducts) {
                                    if (!projectProduct.getProjectId().equals(subProject.getId())) {
                                        continue;
                                    }

                                    ProductBusinessWrapper product = projectProduct.getProduct();
                                    // A product entry with no product wrapper is skipped entirely,
                                    // including its line break.
                                    if (product != null) {
                                        builder
                                                .append(product.getName()).append(" - ")
                                                .append(getString(R.string.catalogue_recent_vue_label, product.getProduct().getReference()))
                                                .append(" x ").append(projectProduct.getAmount());

                                        // The price is added only when a market rule exists and it
                                        // does not hide prices in project lists.
                                        if (marketRule != null) {
                                            if (!marketRule.isPriceInProjectListHidden()) {
                                                // Formats in the device locale but with the
                                                // application currency; for a price of 12.5 and an
                                                // amount of 3 the line ends in 37.5 formatted with
                                                // at most two decimals.
                                                NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
                                                format.setCurrency(Currency.getInstance(EcatApplication.Companion.getCurrency()));
                                                format.setMaximumFractionDigits(2);

                                                builder.append(" : ").append(format.format(product.getProduct().getPrice() * projectProduct.getAmount()));
                                            }
                                        }
                                        builder.append("\n");
                                    }
                                }
                                builder.append("\n");
                            }
                            // The three totals come from the list view already formatted as
                            // strings; the discount is followed by a percent sign.
                            builder.append(getString(R.string.project_details_total_without_discount)).append(" : ").append(String.format(Locale.getDefault(), "%s", pTotalWithoutDiscount)).append("\n")
                                    .append(getString(R.string.project_details_discount)).append(" : ").append(String.format(Locale.getDefault(), "%s", pDiscount)).append(" %").append("\n")
                                    .append(getString(R.string.project_details_total_with_discount)).append(" : ").append(String.format(Locale.getDefault(), "%s", pTotalWithDiscount)).append("\n");

                            // Shares the quote as plain text with the project title as the
                            // subject, for mail-style targets.
                            IntentBuilder intentBuilder = IntentBuilder.from(getActivity());
                            intentBuilder.setType("text/plain");
                            intentBuilder.setText(builder.toString());
                            intentBuilder.setSubject(mProject.getTitle());

                            Intent shareIntent = intentBuilder.getIntent();
                            // The chooser is given an empty title.
                            startActivity(Intent.createChooser(shareIntent, ""));
                        }

                        // showDialog decides whether the row is removed from the view and the
                        // tutorial offered after confirmation, and isSwipe decides which restore
                        // is used on cancel.
                        private void remove(DBProjectProduct product, int position, boolean showDialog, boolean isSwipe) {
                            // Not cancelable, so the user must press one of the two buttons, and
                            // one of the restore or remove paths below always runs.
                            BottomSheet sheet = new BottomSheet.Builder()
                                    .setTitle(getString(R.string.contextual_menu_remove_product_title))
                                    .setSubTitle(getString(R.string.contextual_menu_remove_description))
                                    .setDismissText(getString(R.string.general_cancel))
                                    .setCancelable(false)
                                    .setConfirmText(getString(R.string.general_delete))
                                    .create();

                            showBottomSheet(sheet, new IOnBottomSheetButtonsClick() {
                                @Override
                                public void onDismissButtonClick() {
                                    // A swiped row has left the list and is put back at its
                                    // position; a row set to zero only has its quantity reset.
                                    if (isSwipe) {
                                        mProjectsProductListView.restoreItem(product, position);
                                    } else {
                                        mProjectsProductListView.restoreItemQuantity(product, position);
                                    }
                                }

                                @Override
                                public void onConfirmButtonClick() {
                                    // Removes the product from the snapshot captured in update,
                                    // and that same snapshot is what editProject receives below.
                                    projectProducts.remove(product);
                                    if (product.getProject() != null) {
                                        // editProject runs only when the product is linked to a
                                        // project.
                                        editProject(mProject, subProjects, projectProducts, null);
                                    }
                                    // For a swipe the method stops here, without calling
                                    // removeItem on the list view or showing the tutorial.
                                    if (!showDialog) {
                                        return;
                                    }

                                    // For a quantity set to zero the row is still visible, so it
                                    // is removed from the list view at its position here.
                                    mProjectsProductListView.removeItem(position);

                                    // The tutorial dialog appears after such a removal for as long
                                    // as the preference reports it has not been seen.
                                    boolean hasTutorial = EcatPreferencesManager.INSTANCE.hasSeenDialogTutorial();
                                    if (!hasTutorial) {
                                        showDialog(getString(R.string.product_tuto_message), getString(R.string.product_tuto_button_label));
                                    }
                                }
                            });
                        }
                    });
            });
    }

}
