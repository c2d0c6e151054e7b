/*
 * Reports screen names to analytics when a screen resumes. The library's activity controller calls
 * onLifeCycleEvent for activities and fragments. On ON_RESUME, the code checks the fragment's
 * class, or the activity's class when no fragment is given, for AnalyticsTagLoggerAnnotation. It
 * then passes that annotation's screenName and the class's simple name to
 * AnalyticsWrapper.setScreenName. Other events and unannotated classes are ignored.
 */
package com.welvera.ecat.app

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.meltevik.sweetpotato.app.SweetActivityController

class AnalyticsInterceptor : SweetActivityController.Interceptor {

    override fun onLifeCycleEvent(activity: AppCompatActivity, fragment: Fragment?, event: Lifecycle.Event) {

        // A null fragment marks an activity-level event.
        if (fragment != null) {

            // We are in a fragment

            if (event == Lifecycle.Event.ON_RESUME) {

                if (fragment.javaClass.isAnnotationPresent(AnalyticsTagLoggerAnnotation::class.java)) {
                    val annotation = fragment.javaClass.getAnnotation(AnalyticsTagLoggerAnnotation::class.java)
                    if (annotation != null) {
                        AnalyticsWrapper.getInstance().setScreenName(activity, annotation.screenName, fragment.javaClass.simpleName)
                    }
                }

            }

        } else {

            // We are in an activity

            if (event == Lifecycle.Event.ON_RESUME) {

                val annotation = activity.javaClass.getAnnotation(AnalyticsTagLoggerAnnotation::class.java)
                if (annotation != null) {
                    AnalyticsWrapper.getInstance().setScreenName(activity, annotation.screenName, activity.javaClass.simpleName)
                }
            }

        }

    }

}
