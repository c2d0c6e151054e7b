package com.welvera.ecat.fragment

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.welvera.ecat.R
import com.welvera.ecat.app.EcatFragmentAggregate
import com.welvera.ecat.utils.getNavButtonView
import com.meltevik.sweetpotato.annotation.SweetLoadingAndErrorAnnotation
import com.meltevik.sweetpotato.annotation.SweetSendLoadingIntentAnnotation
import com.meltevik.sweetpotato.fragment.app.SweetFragmentAggregate
import com.meltevik.sweetpotato.fragment.app.SweetViewModelBindingFragment
import kotlinx.coroutines.delay

/**
 * Base for binding fragments. It wires an optional toolbar from the overridable properties below.
 */
@SweetLoadingAndErrorAnnotation
@SweetSendLoadingIntentAnnotation
abstract class EcatBindingFragment<BindingClass : ViewDataBinding> : SweetViewModelBindingFragment<EcatFragmentAggregate, BindingClass>()
        , SweetFragmentAggregate.OnBackPressedListener
        , Toolbar.OnMenuItemClickListener
        , View.OnClickListener {

    /**
     * By default does nothing and returns false
     * Return true if the event is managed by this fragment or its children
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /** property corresponding to the Toolbar widget of the current view */
    val toolbar: Toolbar? get() = view?.findViewById(R.id.toolbar)

    /** may be overridable when you inherit from EcatBindingFragment */
    open fun getToolbarNavigationIcon(): Int?
        = R.drawable.ic_arrow_back_white

    open fun getToolbarMenu(): Int?
        = null

    // Applied in setupToolbarBar, so this default replaces any title set in the layout.
    open fun getToolbarTitle(): String?
        = ""

    /* override these 2 function to personnalize the action of the nav menu */
    override fun onClick(view: View?) {
        when (view) {
            // Only the toolbar's navigation button triggers navigation. Other clicked views fall
            // through and do nothing.
            toolbar?.getNavButtonView() -> {
                onNavigationUpClicked()
            }
        }
    }

    open fun onNavigationUpClicked() {
        activity?.onBackPressed()
    }

    /* may be overridden, by default return true */
    override fun onMenuItemClick(item: MenuItem?): Boolean = true

    // The toolbar is read from the view each time, so a view created again (back from the back
    // stack) gets its title, icon and menu too.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // prepare the toolbar item
        toolbar?.let { setupToolbarBar(it) }
    }

    private fun setupToolbarBar(toolbar: Toolbar) {
        toolbar.title = getToolbarTitle()
        // A null icon means no navigation button and no click listener, so onNavigationUpClicked
        // is never reached.
        getToolbarNavigationIcon()?.let {
            toolbar.navigationIcon = ContextCompat.getDrawable(toolbar.context, it)
            toolbar.setNavigationOnClickListener(this)
        }
        // The menu and its listener are set only when a resource is given. onMenuItemClick then
        // reports every item as handled.
        getToolbarMenu()?.let {
            toolbar.inflateMenu(it)
            toolbar.setOnMenuItemClickListener(this)
        }
    }

    // A fixed 200 ms pause, so every subclass's view model takes at least that long.
    override suspend fun computeViewModel() {
        // simulate loading
        delay(200)
    }

    override fun getBindingVariable(): Int = 4

}
