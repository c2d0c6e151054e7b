/*
 * Lets an application supply its own activity and fragment aggregates. The framework's base
 * activities, splash and fragments call it when they are created and cast the result to their own
 * type parameters, so a mismatched subclass fails only when that aggregate is used.
 */
package com.meltevik.sweetpotato.app

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.meltevik.sweetpotato.annotation.SweetActionBarAnnotation
import com.meltevik.sweetpotato.annotation.SweetActivityAnnotation
import com.meltevik.sweetpotato.appcompat.app.SweetActivityAggregate
import com.meltevik.sweetpotato.fragment.app.SweetFragmentAggregate

/**
 * Makes the application's own aggregates for every framework activity and fragment
 * (set as [SweetActivityController.activityInterceptor]).
 */
abstract class SweetActivityInterceptor<A : SweetActivityAggregate, F : SweetFragmentAggregate> {

    abstract fun instantiateActivityAggregate(activity: AppCompatActivity, activityAnnotation: SweetActivityAnnotation?, actionBarAnnotation: SweetActionBarAnnotation?): A

    /**
     * fragmentAnnotation is whatever the fragment's fragmentAnnotation property returns, so its
     * type depends on the fragment class and may be null.
     */
    abstract fun instantiateFragmentAggregate(fragment: Fragment, fragmentAnnotation: Any?): F
}
