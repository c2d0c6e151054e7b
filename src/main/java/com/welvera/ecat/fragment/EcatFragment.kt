package com.welvera.ecat.fragment

import com.welvera.ecat.app.EcatFragmentAggregate
import com.meltevik.sweetpotato.annotation.SweetLoadingAndErrorAnnotation
import com.meltevik.sweetpotato.annotation.SweetSendLoadingIntentAnnotation
import com.meltevik.sweetpotato.fragment.app.SweetFragment
import com.meltevik.sweetpotato.fragment.app.SweetFragmentAggregate
import kotlinx.coroutines.delay

@SweetLoadingAndErrorAnnotation
@SweetSendLoadingIntentAnnotation
abstract class EcatFragment : SweetFragment<EcatFragmentAggregate>()
        , SweetFragmentAggregate.OnBackPressedListener {
    /**
     * By default does nothing and returns false
     * Return true if the event is managed by this fragment or its children
     */
    override fun onBackPressed(): Boolean {
        // Returning false leaves the back press to the default handling.
        return false
    }


    /**
     * The base retrieval runs first, then a fixed 200 ms pause is added to every load.
     */
    override suspend fun onRetrieveModel() {
        super.onRetrieveModel()
        // simulate loading
        delay(200)
    }

}
