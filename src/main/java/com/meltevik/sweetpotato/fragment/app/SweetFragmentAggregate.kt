package com.meltevik.sweetpotato.fragment.app

import androidx.fragment.app.Fragment

/**
 * What an application adds to every framework fragment (made by the SweetActivityInterceptor).
 */
open class SweetFragmentAggregate(val fragment: Fragment, val fragmentAnnotation: Any?) {

    /** Implemented by a fragment that may consume the back press of its activity. */
    interface OnBackPressedListener {
        /** True when the fragment handled the back press. */
        fun onBackPressed(): Boolean
    }
}
