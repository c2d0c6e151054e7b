/*
 * Adds app-specific helpers to the library's activity aggregate: access to the hosting
 * Application, pushing fragments into the fragment container, and a sample error-and-retry
 * placeholder. Each fragment is added with a tag that is unique to that call, so the same fragment
 * class can be stacked several times.
 */
package com.welvera.ecat.app

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.welvera.ecat.R
import com.meltevik.sweetpotato.annotation.SweetActionBarAnnotation
import com.meltevik.sweetpotato.annotation.SweetActivityAnnotation
import com.meltevik.sweetpotato.app.SweetLoadingAndErrorInterceptor
import com.meltevik.sweetpotato.appcompat.app.SweetActivityAggregate
import com.meltevik.sweetpotato.exception.isAConnectivityProblem
import com.meltevik.sweetpotato.fragment.app.SweetFragment

import java.util.UUID

import kotlin.reflect.KClass

class EcatActivityAggregate(activity: AppCompatActivity, activityAnnotation: SweetActivityAnnotation?, actionBarAnnotation: SweetActionBarAnnotation?) :
    SweetActivityAggregate(activity, activityAnnotation, actionBarAnnotation) {

    val application: Application
        get() = activity.application

    /**
     * Uses FragmentTransactionType.Add into fragment_container_layout, so the new fragment is
     * layered over existing ones instead of replacing them.
     */
    fun addFragmentToBackstack(fragmentClass: KClass<out SweetFragment<*>>, arguments: Bundle? = null) {
        addOrReplaceFragment(fragmentClass, R.id.fragment_container_layout, true, generateFragmentTag(fragmentClass), null, arguments, FragmentTransactionType.Add)
    }

    /**
     * Appends a random UUID to the simple name, e.g. ProductFragment becomes ProductFragment
     * followed by 36 UUID characters, so two instances of one class do not clash on tags.
     */
    private fun generateFragmentTag(fragment: KClass<out SweetFragment<*>>): String {
        return fragment.simpleName + UUID.randomUUID().toString()
    }

    /**
     * Sample error placeholder manager.
     * The given view contains an error TextView ([errorText]), a retry Button ([retry]) and the layout wrapping them ([errorAndRetry]).
     */
    class SampleErrorAndRetryManager(view: View) : SweetLoadingAndErrorInterceptor.ErrorAndRetryManager {

        /**
         * The !! assertions throw at construction if the given view lacks any of the three ids.
         */
        val errorText: TextView = view.findViewById<TextView>(R.id.errorText)!!
        val retry: View = view.findViewById<Button>(R.id.retry)!!
        val errorAndRetry: View = view.findViewById<ConstraintLayout>(R.id.errorAndRetry)!!

        override fun showError(activity: AppCompatActivity, throwable: Throwable, fromGuiThread: Boolean, onCompletion: Runnable) {
            // Text and visibility changes are posted to the views' queue, so they run on the UI
            // thread even when the error arrives from a background thread; connectivity problems
            // get the network message, all others the general one.
            this.errorText.post({ this.errorText.setText(if (throwable.isAConnectivityProblem()) R.string.error_network else R.string.error_general) })
            this.retry.setOnClickListener({ onCompletion.run() })
            this.errorAndRetry.post({ this.errorAndRetry.visibility = View.VISIBLE })
        }

        /**
         * Unlike showError, this change is not posted, so it must be called on the UI thread.
         */
        override fun hide() {
            this.errorAndRetry.visibility = View.GONE
        }
    }


}
