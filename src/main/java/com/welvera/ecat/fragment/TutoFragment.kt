/*
 * Shows one page of a three-page tutorial and lets its button start project creation. newInstance
 * stores the Tuto fields and the page position in the fragment arguments. onCreateView looks up
 * the views and wires the button, and onViewCreated fills them from those arguments. The button
 * opens AddProjectActivity for a result, and an OK result with the matching request code replaces
 * the current fragment with HomeProjectsFragment.
 */
package com.welvera.ecat.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.welvera.ecat.AddProjectActivity
import com.welvera.ecat.EcatActivity
import com.welvera.ecat.R
import com.welvera.ecat.app.EcatActivityAggregate
import com.welvera.ecat.bo.Tuto
import com.meltevik.sweetpotato.annotation.SweetFragmentAnnotation
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

@SweetFragmentAnnotation(layoutId = R.layout.fragment_tuto, surviveOnConfigurationChanged = true)
class TutoFragment : EcatFragment(), View.OnClickListener {

    var mTutoTitle: TextView? = null
    var mTutoImage: ImageView? = null
    var mTutoDecription: TextView? = null
    var mTutoButton: Button? = null
    var scrollingPagerIndicator: ScrollingPagerIndicator? = null

    companion object {

        /**
         * Tags the AddProjectActivity launch so onActivityResult can recognize its reply.
         */
        const val REQUEST_CODE = 1000

        const val EXTRA_TITLE = "tuto_title"
        const val EXTRA_BUTTON = "tuto_button"
        const val EXTRA_IMAGE = "tuto_image"
        const val EXTRA_DESC= "tuto_desc"
        const val EXTRA_POSITION= "tuto_position"

        @JvmStatic
        fun newInstance(tuto : Tuto, position: Int): TutoFragment {
            val bundle = Bundle()
            bundle.putString(EXTRA_TITLE, tuto.tutoTitle)
            bundle.putInt(EXTRA_IMAGE, tuto.tutoImage)
            bundle.putString(EXTRA_DESC, tuto.tutoDescription)
            bundle.putString(EXTRA_BUTTON, tuto.tutoButtonTitle)
            bundle.putInt(EXTRA_POSITION, position)
            return TutoFragment().apply {
                arguments = bundle
            }
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes go to super; the matching code with any result other than OK does
        // nothing.
        if (requestCode == REQUEST_CODE){
            if (resultCode == Activity.RESULT_OK){
                (activity as? EcatActivity)?.getAggregate<EcatActivityAggregate>()?.replaceFragment(HomeProjectsFragment::class)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view comes from super; if it is null, every view field stays null and the safe calls
        // below do nothing.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        mTutoTitle = view?.findViewById(R.id.tuto_title)
        mTutoImage = view?.findViewById(R.id.tuto_image)
        mTutoDecription = view?.findViewById(R.id.tuto_description)
        mTutoButton = view?.findViewById(R.id.tuto_button)
        scrollingPagerIndicator = view?.findViewById(R.id.pageIndicatorView)

        // The fragment is the click listener, and onClick tells the button apart by reference.
        mTutoButton?.setOnClickListener(this)
        return view
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null)
        {
            mTutoTitle?.text = arguments?.getString(EXTRA_TITLE)
            mTutoDecription?.text = arguments?.getString(EXTRA_DESC)
            mTutoButton?.text = arguments?.getString(EXTRA_BUTTON)
            // A missing image key reads as 0 from the bundle; -1 is used only when arguments is
            // null.
            mTutoImage?.setImageResource(arguments?.getInt(EXTRA_IMAGE) ?: -1)
            // The dot count is fixed at 3 whatever position is passed, so positions are expected
            // to be 0 to 2.
            scrollingPagerIndicator?.setDotCount(3)
            scrollingPagerIndicator?.setCurrentPosition(arguments?.getInt(EXTRA_POSITION) ?: 0)
        }
    }

    override fun onClick(view: View) {
        when (view) {
            mTutoButton -> {
                onTutoButtonClick()
            }
        }
    }

    private fun onTutoButtonClick() {
        val intent = Intent(context,AddProjectActivity::class.java)
        // The Project context tells AddProjectActivity which flow to run.
        intent.putExtra("contextExtra", AddProjectFragment.AddProjectContext.Project)
        startActivityForResult(intent,REQUEST_CODE)
    }

}
