/*
 * Lets the library build the app's own aggregate types: whenever it wraps an activity or fragment
 * it calls these factories, so the aggregates it hands out are EcatActivityAggregate and
 * EcatFragmentAggregate instances carrying the given annotations.
 */
package com.welvera.ecat.app

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.meltevik.sweetpotato.annotation.SweetActionBarAnnotation
import com.meltevik.sweetpotato.annotation.SweetActivityAnnotation
import com.meltevik.sweetpotato.app.SweetActivityInterceptor

/**
 * An interceptor for activities and fragments.
 */
class EcatInterceptor : SweetActivityInterceptor<EcatActivityAggregate, EcatFragmentAggregate>() {

    /**
     * Annotations may be null and are passed through unchanged.
     */
    override fun instantiateActivityAggregate(activity: AppCompatActivity, activityAnnotation: SweetActivityAnnotation?, actionBarAnnotation: SweetActionBarAnnotation?): EcatActivityAggregate {

        return EcatActivityAggregate(activity, activityAnnotation, actionBarAnnotation)
    }

    override fun instantiateFragmentAggregate(fragment: Fragment, fragmentAnnotation: Any?): EcatFragmentAggregate {

        return EcatFragmentAggregate(fragment, fragmentAnnotation)
    }
}
