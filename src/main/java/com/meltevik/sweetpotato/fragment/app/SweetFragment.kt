/*
 * Base fragment set up along its lifecycle: onAttach builds the aggregate and interceptor observer
 * once, and onCreate registers its broadcast listener. onCreateView inflates the layout and, when
 * loading and error display is enabled, wraps it in a frame that holds that display, and
 * onViewCreated starts the model load. The load runs in the view lifecycle's scope, so it is
 * cancelled when the view goes. modelRetrieved lets a fragment that survives configuration changes
 * bind again on a new view without retrieving.
 */
package com.meltevik.sweetpotato.fragment.app

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.meltevik.sweetpotato.annotation.SweetFragmentAnnotation
import com.meltevik.sweetpotato.annotation.SweetLoadingAndErrorAnnotation
import com.meltevik.sweetpotato.annotation.SweetSendLoadingIntentAnnotation
import com.meltevik.sweetpotato.app.SweetActivityController
import com.meltevik.sweetpotato.app.SweetLoadingAndErrorInterceptor
import com.meltevik.sweetpotato.content.SweetBroadcastListenerProvider
import com.meltevik.sweetpotato.lifecycle.ModelUnavailableException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base fragment: inflates [getLayoutId], retrieves its model off the UI thread ([onRetrieveModel])
 * each time its view is made (once only when its annotation says it survives) and binds it on the
 * UI thread ([onBindModel]); a failure shows the error with a retry when the class carries
 * [SweetLoadingAndErrorAnnotation].
 */
abstract class SweetFragment<A : SweetFragmentAggregate> : Fragment() {

    var aggregate: A? = null
        private set

    val handler = Handler(Looper.getMainLooper())

    private var display: SweetLoadingAndErrorInterceptor.Display? = null

    /**
     * Set only after onRetrieveModel succeeds. It belongs to the instance, so a newly created
     * fragment always retrieves.
     */
    private var modelRetrieved = false

    /** The annotation the framework reads: SweetFragmentAnnotation here, another in subclasses. */
    protected open val fragmentAnnotation: Any?
        get() = javaClass.getAnnotation(SweetFragmentAnnotation::class.java)

    /**
     * Subclasses that read another annotation override this, fragmentTitleId and getLayoutId,
     * because these defaults read only SweetFragmentAnnotation.
     */
    protected open val surviveOnConfigurationChanged: Boolean
        get() = javaClass.getAnnotation(SweetFragmentAnnotation::class.java)?.surviveOnConfigurationChanged == true

    protected open val fragmentTitleId: Int
        get() = javaClass.getAnnotation(SweetFragmentAnnotation::class.java)?.fragmentTitleId ?: -1

    /**
     * Returns -1 when the annotation is absent, and inflating -1 throws, so such a subclass must
     * override this or inflateContent.
     */
    open fun getLayoutId(): Int = javaClass.getAnnotation(SweetFragmentAnnotation::class.java)?.layoutId ?: -1

    @Throws(ModelUnavailableException::class)
    open suspend fun onRetrieveModel() {
    }

    open fun onBindModel() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The check keeps a reattached fragment from creating a second aggregate and a second
        // observer, which would notify the interceptors twice.
        if (aggregate == null) {
            // The activity lambda is evaluated at each event, so events that occur while no
            // AppCompatActivity is attached are dropped.
            @Suppress("UNCHECKED_CAST")
            aggregate = SweetActivityController.activityInterceptor?.instantiateFragmentAggregate(this, fragmentAnnotation) as A?
            SweetActivityController.observe(lifecycle, { activity as? AppCompatActivity }, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The receiver is unregistered on this fragment's ON_DESTROY, not when its view is
        // destroyed.
        if (this is SweetBroadcastListenerProvider) {
            SweetBroadcastListenerProvider.register(this, this, requireContext())
        }
    }

    protected open fun inflateContent(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val content = inflateContent(inflater, container)
        val loadingAndError = javaClass.getAnnotation(SweetLoadingAndErrorAnnotation::class.java)
        // With no enabled annotation no wrapper is made and display is cleared, so a display built
        // for an earlier view is never reused.
        if (loadingAndError?.enabled != true) {
            display = null
            return content
        }
        // The content is wrapped so the loading and error display can lie over it.
        val host = FrameLayout(inflater.context)
        // With attachToRoot false, the inflater fills in the content's params from the container
        // when there is one, and otherwise match_parent is used. The wrapper takes those params so
        // the container lays it out as it would the content.
        host.layoutParams = content.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        host.addView(content, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        display = SweetLoadingAndErrorInterceptor.Display(host, loadingAndError,
            javaClass.isAnnotationPresent(SweetSendLoadingIntentAnnotation::class.java))
        return host
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, on the first view the arguments are (false && survive) → retrieve true. On
        // a later view with survive true it is (true && true) → retrieve false, so the fragment
        // only binds. With survive false it retrieves again.
        retrieveModelAndBind(!(modelRetrieved && surviveOnConfigurationChanged), true, null)
    }

    override fun onResume() {
        super.onResume()
        // Set on each resume, so the title follows whichever fragment returns to the foreground.
        if (fragmentTitleId != -1) {
            activity?.title = getString(fragmentTitleId)
        }
        // The subtitle is always read from SweetFragmentAnnotation, even when a subclass overrides
        // fragmentAnnotation.
        javaClass.getAnnotation(SweetFragmentAnnotation::class.java)?.fragmentSubtitleId?.takeIf { it != -1 }?.let {
            (activity as? AppCompatActivity)?.supportActionBar?.subtitle = getString(it)
        }
    }

    /** Retrieves the model (when asked) off the UI thread, then binds it and runs [onBound]. */
    internal fun retrieveModelAndBind(retrieve: Boolean, displayLoading: Boolean, onBound: Runnable?) {
        // viewLifecycleOwner throws when there is no view, so this may be called only between
        // onCreateView and onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            if (displayLoading) display?.showLoading(true)
            try {
                // When retrieve is false the IO step is skipped and binding follows at once on
                // Main.
                if (retrieve) {
                    withContext(Dispatchers.IO) { onRetrieveModel() }
                    modelRetrieved = true
                }
                display?.showLoading(false)
                // onBound runs instead of onBindModel, not after it.
                if (onBound == null) onBindModel() else onBound.run()
            } catch (cancellation: CancellationException) {
                // Cancellation from the view's scope is rethrown so it is not reported as a
                // failure.
                throw cancellation
            } catch (throwable: Throwable) {
                display?.showLoading(false)
                SweetActivityController.exceptionHandler?.reportIssueIfNecessary(true, throwable)
                (activity as? AppCompatActivity)?.let {
                    // The retry repeats the call with the same arguments. With no attached
                    // AppCompatActivity the error is reported but not shown.
                    display?.showError(it, throwable) { retrieveModelAndBind(retrieve, displayLoading, onBound) }
                }
            }
        }
    }
}
