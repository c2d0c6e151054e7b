/*
 * Shows a three-page tutorial slider in a ViewPager and reports each visible page to analytics.
 * onCreateView builds the page data from string and drawable resources and hands it to a
 * TutoFragmentAdapter backed by the child fragment manager, with this fragment listening for page
 * changes. The first screen name comes from the pager's current item when the model is bound, and
 * later ones come from each selected page.
 */
package com.welvera.ecat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.welvera.ecat.R
import com.welvera.ecat.adapters.TutoFragmentAdapter
import com.welvera.ecat.app.AnalyticsWrapper
import com.welvera.ecat.bo.Tuto
import com.meltevik.sweetpotato.annotation.SweetFragmentAnnotation

@SweetFragmentAnnotation(layoutId = R.layout.fragment_tutos, surviveOnConfigurationChanged = true)
class TutosFragment : EcatFragment(), ViewPager.OnPageChangeListener {

    /**
     * Null until onCreateView finds the pager in the inflated layout, and it stays null if the
     * super call returns no view.
     */
    var mTutoPager: ViewPager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)

        mTutoPager = v?.findViewById(R.id.tutos_pager)
        // The order of the pages added here is the order the pager shows them and the position
        // that getScreenName maps: project, then product, then send.
        val tutoData = ArrayList<Tuto>()

        val projectTitle = getString(R.string.projects_slider_add_project_title)
        val projectDescription = getString(R.string.projects_slider_add_project_description)
        val projectButton = getString(R.string.projects_slider_add_project_button)
        val tutoProject =
            Tuto(projectTitle, projectDescription, projectButton, R.drawable.tuto_add_project)
        tutoData.add(tutoProject)

        val productTitle = getString(R.string.projects_slider_add_product_title)
        val productDescription = getString(R.string.projects_slider_add_product_description)
        val productButton = getString(R.string.projects_slider_add_project_button)
        val tutoProduct =
            Tuto(productTitle, productDescription, productButton, R.drawable.tuto_add_product)
        tutoData.add(tutoProduct)

        val sendTitle = getString(R.string.projects_slider_send_title)
        val sendDescription = getString(R.string.projects_slider_send_description)
        val sendButton = getString(R.string.projects_slider_add_project_button)
        val tutoSend =
            Tuto(sendTitle, sendDescription, sendButton, R.drawable.tuto_add_project)
        tutoData.add(tutoSend)

        // Without an AppCompatActivity the pager gets no adapter and no listener, so it shows no
        // pages and no selection is reported.
        if (activity != null && activity is AppCompatActivity) {
            val fragmentManager = childFragmentManager
            val tutoAdapter = TutoFragmentAdapter(fragmentManager)
            mTutoPager?.adapter = tutoAdapter

            mTutoPager?.addOnPageChangeListener(this)

            // Set to the page count (3 here), so every tutorial page stays alive while swiping
            // instead of being recreated.
            mTutoPager?.offscreenPageLimit = tutoData.size
            tutoAdapter.setFragmentData(tutoData)
        }
        return v
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Runs on each page change, so analytics sees every tutorial page the user reaches.
        AnalyticsWrapper.getInstance().setScreenName(activity, getScreenName(position), this.javaClass.simpleName)
    }

    override fun onBindModel() {
        super.onBindModel()

        // onPageSelected does not fire for the page shown first, so the initial screen is reported
        // here; a missing pager counts as page 0.
        AnalyticsWrapper.getInstance().setScreenName(activity, getScreenName(mTutoPager?.currentItem ?: 0), this.javaClass.simpleName)
    }

    private fun getScreenName(position: Int) : String {
        // Positions 0 and 1 get their own names; any other value, such as 2 or a larger index,
        // maps to project_tuto_3.
        return when(position) {
            0 -> "project_tuto_1"
            1 -> "project_tuto_2"
            else -> "project_tuto_3"
        }
    }

}
