/*
 * Builds a form where the user enters a project title and a list of sub-project titles, then saves
 * them through NetworkManager. Two text watchers and addSubProject together decide whether Create
 * is enabled: it needs a non-empty project title plus either typed sub-project text or at least
 * one added sub-project. Pressing Create first adds any pending sub-project text to the list. It
 * then either creates a new project and afterwards saves its sub-projects under the returned id,
 * or edits the project passed in the arguments. mProject is both that edit target and, after a
 * successful add, the project whose id finish() fetches before closing the activity.
 */
package com.welvera.ecat.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.SharedElementCallback;

import com.welvera.ecat.R;
import com.welvera.ecat.app.AnalyticsWrapper;
import com.welvera.ecat.data.ProjectViewModel;
import com.welvera.ecat.databases.DatabaseFacade;
import com.welvera.ecat.databases.user.models.DBProject;
import com.welvera.ecat.utils.StringUtils;
import com.welvera.ecat.utils.UiUtils;
import com.welvera.ecat.widget.WelveraButton;
import com.welvera.ecat.widget.SubProjectView;
import com.welvera.ecat.ws.NetworkManager;

import java.util.ArrayList;
import java.util.List;

import static com.welvera.ecat.utils.StringUtils.isNullOrEmpty;

public final class AddProjectFragment extends AbstractProjectFragment implements View.OnClickListener {

    /**
     * Stored in the arguments as a Serializable next to the project and read back into mContext.
     */
    public enum AddProjectContext {
        Project,
        Product
    }

    public static final String CONTEXT_EXTRA = "contextExtra";
    public static final String PROJECT_EXTRA = "projectExtra";

    public LinearLayout mSubProjectContainer;
    public EditText mProjectTitle;
    public EditText mSubProjectTitle;
    public WelveraButton mCreate;
    public WelveraButton mCreateSubProjectIv;
    public ImageView mDottedLineView;
    public ImageView mUpdateProjectView;

    /**
     * Sub-projects added on this screen, each a new DBProject with id 0 and the typed title; every
     * entry has a matching SubProjectView in mSubProjectContainer.
     */
    public final List<DBProject> mSubProjects = new ArrayList<>();

    /**
     * These flags track whether each field is currently non-empty rather than whether it was
     * edited; the sub-project flag stays true after its field is cleared once any sub-project has
     * been added.
     */
    public boolean hasProjectTitleChanged = false;
    public boolean hasSubProjectTitleChanged = false;

    public AddProjectContext mContext;

    // /data holder
    public DBProject mProject;

    /**
     * A null p opens the screen for a new project; both values are read back in
     * onViewCreatedCustom.
     */
    public static BaseFragment newInstance(DBProject p, AddProjectContext pContext) {
        BaseFragment fragment = new AddProjectFragment();
        Bundle args = new Bundle();
        args.putSerializable(PROJECT_EXTRA, p);
        args.putSerializable(CONTEXT_EXTRA, pContext);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The superclass inflates getLayoutId(); views are looked up here so they exist before
        // onViewCreatedCustom uses them.
        View v = super.onCreateView(inflater, viewGroup, savedInstanceState);
        mProjectTitle = v.findViewById(R.id.project_title);
        mSubProjectTitle = v.findViewById(R.id.sub_project_title);
        mCreate = v.findViewById(R.id.create_project_btn);
        mCreateSubProjectIv = v.findViewById(R.id.create_subproject_btn);
        mSubProjectContainer = v.findViewById(R.id.sub_project_container);
        mDottedLineView = v.findViewById(R.id.dotted_line);
        mUpdateProjectView = v.findViewById(R.id.update_project_tite);

        mCreate.setOnClickListener(this);
        mCreateSubProjectIv.setOnClickListener(this);
        mUpdateProjectView.setOnClickListener(this);

        mProjectTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: title "A" with the sub-project field empty and no sub-projects added
                // leaves Create disabled; after one sub-project is added, the same edit enables
                // it.
                if (!isNullOrEmpty(s.toString())) {
                    hasProjectTitleChanged = true;
                    if (hasSubProjectTitleChanged || mSubProjects.size() > 0)
                        mCreate.setEnabled(true);
                    else mCreate.setEnabled(false);

                } else {
                    hasProjectTitleChanged = false;
                    mCreate.setEnabled(false);
                }
            }
        });

        mSubProjectTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The add button fades in over 300 ms while there is text and disappears at once
                // (0 ms fade) when the field is emptied.
                if (!StringUtils.isNullOrEmpty(s.toString())) {
                    mCreateSubProjectIv.setVisibility(View.VISIBLE);
                    mCreateSubProjectIv.setAnimation(fadeAnimation(true));
                } else {
                    mCreateSubProjectIv.setVisibility(View.INVISIBLE);
                    mCreateSubProjectIv.setAnimation(fadeAnimation(false));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isNullOrEmpty(s.toString())) {
                    // Typed sub-project text alone is not enough; the project title must also be
                    // non-empty.
                    hasSubProjectTitleChanged = true;
                    if (hasProjectTitleChanged)
                        mCreate.setEnabled(true);
                    else mCreate.setEnabled(false);

                } else {

                    // Once sub-projects have been added, clearing this field keeps the flag set,
                    // and Create follows the project title.
                    if (mSubProjects.size() > 0) {
                        mCreate.setEnabled(hasProjectTitleChanged);
                    } else {
                        hasSubProjectTitleChanged = false;
                        mCreate.setEnabled(false);

                    }
                }
            }
        });
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        if(getBaseActivity() != null) {
            UiUtils.hideKeyboard(getBaseActivity());
        }
    }

    @Override
    public void onViewCreatedCustom(View view, Bundle savedInstanceState) {

        mDottedLineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Create starts disabled; prefilling the title below runs the title watcher, which keeps
        // it disabled while no sub-project is typed or added.
        mCreate.setEnabled(false);

        // Without a BaseActivity host, the arguments are never read and mProject stays null.
        if (getBaseActivity() == null) return;

        Bundle args = getArguments();
        if (args != null) {
            mProject = (DBProject) args.getSerializable(PROJECT_EXTRA);
            mContext = (AddProjectContext) args.getSerializable(CONTEXT_EXTRA);
        }

        // A null mProject means a new project; otherwise the screen switches to edit mode with a
        // different title, a save label and the existing title prefilled.
        if (mProject == null) {

            if(getBaseActivity() != null) {
                UiUtils.showKeyboard(getBaseActivity());
            }
        } else {
            if (getBaseActivity() != null) {
                getBaseActivity().setActionBarTitle(getString(R.string.projects_add_sub_projet));
                mCreate.setText(getString(R.string.projects_edit_button_save));
                mProjectTitle.setText(mProject.getTitle());
                UiUtils.showKeyboard(getBaseActivity());
            }
        }

        if (mSubProjectTitle != null) {
            mSubProjectTitle.setOnEditorActionListener((v, actionId, event) -> {

                // Enter or IME Done adds the typed sub-project; returning false leaves the event
                // unconsumed so default handling still runs.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    addSubProject();
                }

                return false;
            });
        }

        // The update icon is shown only while the title field is unfocused and non-empty; tapping
        // it moves focus back into the field (see onClick).
        mProjectTitle.setOnFocusChangeListener((v, hasFocus) -> {

            if (hasFocus) {
                mUpdateProjectView.setVisibility(View.GONE);
            } else {

                if (!isNullOrEmpty(mProjectTitle.getText().toString())) {
                    mUpdateProjectView.setVisibility(View.VISIBLE);
                }
            }

        });
        handleHardwareBackButton();
    }

    @Override
    public void setEnterSharedElementCallback(SharedElementCallback callback) {
        super.setEnterSharedElementCallback(callback);
    }

    @Override
    public void onClick(View v) {
        if (v == mCreate) {
            onCreateProjectClick();

        } else if (v == mCreateSubProjectIv) {
            addSubProject();

        } else if (v == mUpdateProjectView) {
            mProjectTitle.requestFocus();
        }

    }

    private void onCreateProjectClick() {

        if (mProjectTitle == null || mSubProjectTitle == null)
            return;

        AnalyticsWrapper.getInstance().selectContentButton(getContext(), "projects", null, "save");
        String projectTitle = mProjectTitle.getText().toString();

        // Pending sub-project text is added first, so text that was typed but not yet added still
        // counts toward the container check below.
        if (!isNullOrEmpty(mSubProjectTitle.getText().toString().trim())) {
            addSubProject();
        }

        if (isNullOrEmpty(projectTitle)) {
            // A single-space error marks the field as invalid without showing a message text.
            mProjectTitle.setError(" ");
        } else if (mSubProjectContainer.getChildCount() == 0) {
            mSubProjectTitle.setError(" ");
        } else {

            // Inputs stay disabled while the request runs; the callbacks re-enable them only on
            // failure.
            mCreate.setMode(WelveraButton.Mode.LOADING);
            mProjectTitle.setEnabled(false);
            mSubProjectTitle.setEnabled(false);
            mCreate.setEnabled(false);

            DBProject project = mProject != null ? mProject : new DBProject();
            project.setTitle(projectTitle);

            // Sub-projects the view model already holds for this id are combined with the ones
            // added here into one list for the save.
            final List<DBProject> subProjects = ProjectViewModel.getInstance().getSubProjects(project.getId());
            subProjects.addAll(mSubProjects);

            // When editing, every sub-project, existing or new, gets the project's id as parent;
            // on the add path this happens only after the server returns the new id.
            if (mProject != null) {
                for (int i = 0; i < subProjects.size(); i++) {
                    subProjects.get(i).setParentId(project.getId());
                }
                editProject(project, subProjects);
            } else {
                addProject(project, subProjects);
            }
        }
    }

    /**
     * Makes the root view focusable in touch mode and gives it focus, taking focus away from the
     * text fields.
     */
    private void handleHardwareBackButton() {
        if(getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
        }
    }

    private void addSubProject() {
        if (mSubProjectTitle != null) {
            String text = mSubProjectTitle.getText().toString();

            if (!isNullOrEmpty(text)) {
                if(getContext() != null) {
                    // Without a Context nothing is added and the field keeps its text.
                    SubProjectView view = new SubProjectView(getContext());
                    view.setText(text);

                    // Clearing runs the sub-project watcher before the list grows. For the first
                    // sub-project that watcher clears the flag and disables Create, and the check
                    // below re-enables it if the project title is non-empty.
                    mSubProjectTitle.setText("");
                    mSubProjectContainer.addView(view);

                    DBProject project = new DBProject();
                    // The new sub-project gets id 0 here; its parent id is assigned only when the
                    // project is saved.
                    project.setId(0L);
                    project.setTitle(text);

                    mSubProjects.add(project);

                    if (!isNullOrEmpty(mProjectTitle.getText().toString()))
                        mCreate.setEnabled(true);
                }
            }
        }
    }

    /**
     * The callback gets the new project id, or null on failure. Inputs are re-enabled on failure
     * of either request. The screen closes only if the follow-up sub-project save reports true.
     */
    private void addProject(DBProject project, List<DBProject> subProjects) {

        // The host is resolved asynchronously, and the project is created only once it is known;
        // the result arrives through the nested callback.
        DatabaseFacade.getInstance(getContext()).getMarketRuleHost(host -> NetworkManager.INSTANCE.addProject(getContext(), host, project, null, projectId -> {

            if (projectId != null) {
                project.setId(projectId);
                // Set before finish(), which reads mProject's id, and so a later Create edits
                // this project.
                mProject = project;

                // Sub-projects can only be linked once the server has returned the new project's
                // id.
                for (int i = 0; i < subProjects.size(); i++) {
                    subProjects.get(i).setParentId(project.getId());
                }

                // The add path passes the products of the new id's sub-projects, while the
                // two-argument editProject passes the project's products.
                editProject(project, subProjects, ProjectViewModel.getInstance().getSubProjectProducts(project.getId()), result -> {
                    mCreate.setMode(WelveraButton.Mode.NORMAL);
                    if (result != null && result) {
                        finish();
                    } else {
                        mProjectTitle.setEnabled(true);
                        mSubProjectTitle.setEnabled(true);
                        mCreate.setEnabled(true);
                    }
                });
            } else {
                mCreate.setMode(WelveraButton.Mode.NORMAL);
                mProjectTitle.setEnabled(true);
                mSubProjectTitle.setEnabled(true);
                mCreate.setEnabled(true);
            }
        }));
    }

    /**
     * Used when an existing project is edited; its callback handles success and failure in the
     * same way as the follow-up step of addProject.
     */
    private void editProject(DBProject project, List<DBProject> subProjects) {

        editProject(project, subProjects, ProjectViewModel.getInstance().getProjectProducts(project.getId()), result -> {
            mCreate.setMode(WelveraButton.Mode.NORMAL);
            if (result != null && result) {
                finish();
            } else {
                mProjectTitle.setEnabled(true);
                mSubProjectTitle.setEnabled(true);
                mCreate.setEnabled(true);
            }
        });
    }

    /**
     * Requires a non-null mProject: on the edit path it comes from the arguments, and on the add
     * path it is set before this call. The activity closes with RESULT_OK whatever the fetch
     * returns, and nothing happens if the fragment is detached by then.
     */
    private void finish() {
        DatabaseFacade.getInstance(getContext()).getMarketRuleHost(
                host -> NetworkManager.INSTANCE.getProject(getContext(), host, mProject.getId(), result -> {
                    Activity activity = getActivity();
                    if (activity == null) return;
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_project;
    }

    @Override
    public String getScreenName() {
        return "project_add";
    }

    @Override
    public void onAuthenticated() {

    }

    /**
     * Fill-after keeps the final alpha after the animation ends; the fade-out has zero duration,
     * so hiding is immediate.
     */
    private Animation fadeAnimation(boolean fadeIn) {

        Animation animation;

        if (fadeIn) {
            animation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            animation = new AlphaAnimation(1.0f, 0.0f);
        }
        animation.setDuration(fadeIn ? 300 : 0);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        return animation;
    }
}
