package com.meltevik.sweetpotato.fragment.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.meltevik.sweetpotato.annotation.SweetViewModelBindingFragmentAnnotation
import com.meltevik.sweetpotato.lifecycle.SweetViewModel

/**
 * A fragment whose layout is data-bound to a view model of the annotation's class: the model is
 * computed off the UI thread ([computeViewModel]) and set as the variable [getBindingVariable].
 * A surviving fragment keeps its view model across configuration changes and computes it once.
 */
abstract class SweetViewModelBindingFragment<A : SweetFragmentAggregate, B : ViewDataBinding> : SweetFragment<A>() {

    var viewModel: SweetViewModel? = null
        private set

    var binding: B? = null
        private set

    private val annotation: SweetViewModelBindingFragmentAnnotation
        get() = javaClass.getAnnotation(SweetViewModelBindingFragmentAnnotation::class.java)
            ?: throw IllegalStateException("${javaClass.simpleName} has no SweetViewModelBindingFragmentAnnotation")

    override val fragmentAnnotation: Any?
        get() = annotation

    override val surviveOnConfigurationChanged: Boolean
        get() = annotation.surviveOnConfigurationChanged

    override val fragmentTitleId: Int
        get() = annotation.fragmentTitleId

    override fun getLayoutId(): Int = annotation.layoutId

    abstract fun getBindingVariable(): Int

    open suspend fun computeViewModel() {
    }

    override suspend fun onRetrieveModel() {
        val model = viewModel
        if (model != null && model.isModelComputed && surviveOnConfigurationChanged) {
            return
        }
        computeViewModel()
        model?.isModelComputed = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireActivity().application
        val viewModelClass = annotation.viewModelClass.java
        viewModel = if (surviveOnConfigurationChanged) {
            ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(viewModelClass)
        } else {
            viewModelClass.getConstructor(android.app.Application::class.java).newInstance(application)
        }
    }

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        val inflated: B = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        inflated.lifecycleOwner = viewLifecycleOwner
        inflated.setVariable(getBindingVariable(), viewModel)
        binding = inflated
        return inflated.root
    }

    override fun onBindModel() {
        super.onBindModel()
        bindViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun bindViewModel() {
        binding?.apply {
            setVariable(getBindingVariable(), viewModel)
            executePendingBindings()
        }
    }

    /**
     * Computes the view model again (when [recomputeViewModel]) off the UI thread, binds it, then
     * runs [onRefreshed] on the UI thread; a failure shows the error with a retry.
     */
    fun refreshModelAndBind(recomputeViewModel: Boolean, onRefreshed: Runnable?, displayLoading: Boolean) {
        if (recomputeViewModel) viewModel?.isModelComputed = false
        retrieveModelAndBind(recomputeViewModel, displayLoading, Runnable {
            bindViewModel()
            onRefreshed?.run()
        })
    }
}
