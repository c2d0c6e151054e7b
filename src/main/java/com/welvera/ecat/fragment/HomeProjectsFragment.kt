/*
 * Shows the user's projects in a vertical list and keeps it in step with the server. On each
 * resume it first redraws from the shared ProjectViewModel. If the user is logged in, it then
 * reads the market rule host and market rule from the local database, fetches projects over the
 * network, asks the database facade to refresh the project view model and redraws again. An empty
 * remote list sends the user to the tutorial screen instead. When not logged in it launches
 * authentication, and onActivityResult either refreshes after success or leaves the screen.
 */
package com.welvera.ecat.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvera.ecat.AddProjectActivity
import com.welvera.ecat.AuthenticationActivity
import com.welvera.ecat.EcatActivity
import com.welvera.ecat.MainActivity
import com.welvera.ecat.ProjectProductsActivity
import com.welvera.ecat.R
import com.welvera.ecat.adapters.ProjectsAdapter
import com.welvera.ecat.app.AnalyticsTagLoggerAnnotation
import com.welvera.ecat.app.EcatActivityAggregate
import com.welvera.ecat.bo.MarketRule
import com.welvera.ecat.data.ProjectViewModel
import com.welvera.ecat.databases.DatabaseFacade
import com.welvera.ecat.databases.user.models.DBProject
import com.welvera.ecat.interfaces.IOnAdapterItemClickListener
import com.welvera.ecat.preferences.EcatPreferencesManager
import com.welvera.ecat.ws.NetworkManager
import com.meltevik.sweetpotato.annotation.SweetFragmentAnnotation

@AnalyticsTagLoggerAnnotation(screenName = "project_home")
@SweetFragmentAnnotation(layoutId = R.layout.fragment_homeprojets, surviveOnConfigurationChanged = true)
class HomeProjectsFragment : EcatFragment(), View.OnClickListener
{

    private var mProjectRecyclerView: RecyclerView? = null
    // Stays null until the market rule callback in onResume sets it, so any adapter built by
    // update() before then receives a null base URL.
    private var imageBaseUrl: String? = null
    private var mProjectLoader: ProgressBar? = null
    private var addProject: View? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than a successful login from the authentication request, including a cancel,
        // leaves this screen. MainActivity switches to the document home; other hosts go back.
        if (requestCode == AuthenticationActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK)
            // A successful login only refreshes the view model and redraws; it does not start the
            // network fetch that onResume performs.
            onAuthenticated()
        else if (activity is MainActivity)
            (activity as MainActivity).openDocumentHome()
        else
            activity?.onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val rootView: View?
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Every view reference is nullable and later read through safe calls, so update() or
        // showLoader() running without a view quietly does nothing.
        mProjectRecyclerView = rootView?.findViewById(R.id.project_vertical_list)
        mProjectRecyclerView?.setHasFixedSize(true)
        mProjectRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mProjectRecyclerView?.isNestedScrollingEnabled = false
        mProjectLoader = rootView?.findViewById(R.id.progress_bar)
        addProject = rootView?.findViewById(R.id.add_project_image_view)
        addProject?.setOnClickListener(this)
        return rootView
    }

    override fun onResume()
    {
        super.onResume()
        // Drawing the cached view model here shows existing projects at once, before the slower
        // database and network chain below finishes.
        update()

        if (EcatPreferencesManager.isLoggedOnMyWelvera())
        {
            DatabaseFacade.getInstance(context).getMarketRuleHost(object : DatabaseFacade.DatabaseCallback<String>
            {
                override fun databaseCallback(host: String?)
                {
                    DatabaseFacade.getInstance(context).getMarketRule(object : DatabaseFacade.DatabaseCallback<MarketRule>
                    {
                        override fun databaseCallback(it: MarketRule?)
                        {
                            imageBaseUrl = it?.imageBaseUrl
                            // The host is passed on exactly as the database returned it, including
                            // null.
                            NetworkManager.getProjects(context, host, object : NetworkManager.NetworkCallback<List<DBProject>>
                            {
                                override fun networkCallback(projects: List<DBProject>?)
                                {
                                    // A null list leaves the screen as update() last drew it, so
                                    // the loader keeps whatever visibility it had.
                                    if (projects != null)
                                    {
                                        if (projects.size > 0)
                                        {
                                            DatabaseFacade.getInstance(context).refreshProjectViewModel(object : DatabaseFacade.DatabaseCallback<Void>
                                            {
                                                override fun databaseCallback(it: Void?)
                                                {
                                                    update()
                                                }
                                            })
                                        }
                                        else
                                        {
                                            // There are no projects, so redirect the user to the tutorial Fragment
                                            val currentActivity = activity as? EcatActivity?

                                            if (currentActivity != null && !currentActivity.isFinishing)
                                            {
                                                val fm = currentActivity.supportFragmentManager

                                                // Popping inclusively from the first entry clears
                                                // the whole back stack. With entries A and B,
                                                // popping A inclusive removes both before the
                                                // tutorial fragment replaces the current one.
                                                if (fm.backStackEntryCount > 0)
                                                {
                                                    val first = fm.getBackStackEntryAt(0)
                                                    fm.popBackStack(first.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                                                }

                                                // The nullable cast lets a missing aggregate skip
                                                // the replacement instead of throwing.
                                                val aggregate = currentActivity.aggregate as EcatActivityAggregate?
                                                aggregate?.replaceFragment(TutosFragment::class)
                                            }
                                        }
                                    }
                                }
                            })
                        }
                    })
                }
            })

        }
        else
        {
            val intent = Intent(context, AuthenticationActivity::class.java)
            // The request code that onActivityResult checks.
            startActivityForResult(intent, AuthenticationActivity.REQUEST_CODE)
        }
    }

    override fun onClick(v: View)
    {
        when (v)
        {
            // The clicked view is compared against the stored addProject reference, so clicks from
            // any other view are ignored.
            addProject ->
            {
                val intent = Intent(context, AddProjectActivity::class.java)
                // The extra tells the add screen that it is being opened in the Project context.
                intent.putExtra("contextExtra", AddProjectFragment.AddProjectContext.Project)
                startActivity(intent)
            }
        }
    }

    private fun onAuthenticated()
    {
        DatabaseFacade.getInstance(context).refreshProjectViewModel(object : DatabaseFacade.DatabaseCallback<Void>
        {
            override fun databaseCallback(it: Void?)
            {
                update()
            }
        })
    }

    private fun showLoader(show: Boolean)
    {
        // GONE rather than INVISIBLE, so the hidden loader takes no layout space.
        val visibility = if (show) View.VISIBLE else View.GONE

        mProjectLoader?.visibility = visibility
    }

    private fun update()
    {
        // The loader shows only while the view model holds no projects: a size of 0 gives VISIBLE
        // and a size of 3 gives GONE.
        showLoader(ProjectViewModel.getInstance().projects.size <= 0)

        // specify an adapter
        mProjectRecyclerView?.adapter = ProjectsAdapter(imageBaseUrl, null, object : IOnAdapterItemClickListener<DBProject>
        {
            override fun onAdapterItemClickListener(viewHolder: RecyclerView.ViewHolder?, it: DBProject, position: Int)
            {
                val intent = Intent(context, ProjectProductsActivity::class.java)
                // The clicked DBProject itself is put into the intent, so ProjectProductsActivity
                // receives the whole object rather than an identifier.
                intent.putExtra("businessObjectExtra", it)
                startActivity(intent)
            }
        })
    }
}
