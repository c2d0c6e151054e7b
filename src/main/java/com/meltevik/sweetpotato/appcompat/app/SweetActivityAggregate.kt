package com.meltevik.sweetpotato.appcompat.app

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.meltevik.sweetpotato.annotation.SweetActionBarAnnotation
import com.meltevik.sweetpotato.annotation.SweetActivityAnnotation
import com.meltevik.sweetpotato.app.SweetApplication
import kotlin.reflect.KClass

/**
 * What the framework does for an activity from its annotations, and the fragment transactions of
 * its placeholder.
 */
open class SweetActivityAggregate(val activity: AppCompatActivity, private val activityAnnotation: SweetActivityAnnotation?, private val actionBarAnnotation: SweetActionBarAnnotation?) {

    enum class FragmentTransactionType { Add, Replace }

    /**
     * Sets the content view, the action bar and the orientation lock, and on a first creation adds
     * the annotation's fragment with the intent extras as arguments.
     */
    internal fun setUp(savedInstanceState: Bundle?) {
        val annotation = activityAnnotation ?: return
        activity.setContentView(annotation.contentViewId)
        actionBarAnnotation?.let { bar ->
            if (bar.toolbarId != -1) {
                activity.findViewById<Toolbar>(bar.toolbarId)?.let { activity.setSupportActionBar(it) }
            }
            if (bar.actionBarBehavior != SweetActionBarAnnotation.ActionBarBehavior.None) {
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
        if (!annotation.canRotate && SweetApplication.getApplicationConstants().isSmartphone()) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        if (savedInstanceState == null && annotation.fragmentPlaceholderId != -1 && annotation.fragmentClass != Fragment::class) {
            addOrReplaceFragment(annotation.fragmentClass, annotation.fragmentPlaceholderId, false, null, null, activity.intent?.extras, FragmentTransactionType.Replace)
        }
    }

    /**
     * Adds or replaces a fragment of the given class in the container, with its arguments, an
     * optional shared element, and optionally on the back stack (named by the tag).
     */
    fun addOrReplaceFragment(fragmentClass: KClass<out Fragment>, containerId: Int, addToBackStack: Boolean, tag: String?,
                             sharedElement: Pair<View, String>?, arguments: Bundle?, type: FragmentTransactionType) {
        val fragmentManager = activity.supportFragmentManager
        val fragment = fragmentManager.fragmentFactory.instantiate(activity.classLoader, fragmentClass.java.name)
        fragment.arguments = arguments
        val transaction = fragmentManager.beginTransaction()
        when (type) {
            FragmentTransactionType.Add -> transaction.add(containerId, fragment, tag)
            FragmentTransactionType.Replace -> transaction.replace(containerId, fragment, tag)
        }
        sharedElement?.let { transaction.addSharedElement(it.first, it.second) }
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commitAllowingStateLoss()
    }

    /** Replaces the fragment in the annotation's placeholder. */
    fun replaceFragment(fragmentClass: KClass<out Fragment>, extra: Bundle? = null) {
        val containerId = activityAnnotation?.fragmentPlaceholderId ?: -1
        check(containerId != -1) { "${activity.javaClass.simpleName} has no fragment placeholder" }
        addOrReplaceFragment(fragmentClass, containerId, false, null, null, extra, FragmentTransactionType.Replace)
    }
}
