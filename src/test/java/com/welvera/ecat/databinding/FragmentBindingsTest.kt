/*
 * Checks that two generated data bindings show their view model's state. In the home catalogue
 * layout, values assigned after the model was first bound appear once the model is set again. In
 * the product layout, the add-to-project buttons follow LiveData, observed through the activity as
 * lifecycle owner.
 */
package com.welvera.ecat.databinding

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.welvera.ecat.BR
import com.welvera.ecat.R
import com.welvera.ecat.viewmodel.fragment.HomeCatalogueFragmentViewModel
import com.welvera.ecat.viewmodel.fragment.ProductFragmentViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FragmentBindingsTest {

    /**
     * A real set-up activity supplies a themed inflater and a lifecycle owner for the bindings.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun homeCatalogueShowsLanguageVersionAndTheSearchPlaceholderOnceKnown() {
        // As SweetViewModelBindingFragment does: the model is bound before its values are computed.
        val binding: FragmentHomecatalogueBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_homecatalogue, null, false)
        val model = HomeCatalogueFragmentViewModel(activity.application)
        binding.setVariable(BR.model, model)
        // The first pass runs with the model's values still unset, in the same order the fragment
        // uses.
        binding.executePendingBindings()

        model.currentLang = "Français"
        model.version = "4.2.16"
        model.searchPlaceholderRes = R.string.catalogue_searchbar_placeholder
        // Setting the same model again makes the next executePendingBindings read the values
        // assigned just above.
        binding.setVariable(BR.model, model)
        binding.executePendingBindings()

        val placeholder = binding.root.findViewById<TextView>(R.id.dummySearchText)!!
        assertEquals(activity.getString(R.string.catalogue_searchbar_placeholder), placeholder.text.toString())
        // The language and version views have no ids, so they are reached through the generated
        // Impl class's mboundView fields.
        assertEquals("Français", (binding as FragmentHomecatalogueBindingImpl).mboundView2.text.toString())
        assertEquals("4.2.16", binding.mboundView3.text.toString())
    }

    @Test
    fun productAddToProjectButtonsFollowTheirLiveData() {
        val binding: FragmentProductBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_product, null, false)
        // LiveData expressions in a binding are observed only while it has a lifecycle owner.
        binding.lifecycleOwner = activity
        val model = ProductFragmentViewModel(activity.application)
        binding.setVariable(BR.model, model)
        // Lets the LiveData observers that setVariable registered start before the value changes.
        shadowOf(Looper.getMainLooper()).idle()

        model.addToProjectBottomVisibility.value = View.VISIBLE
        binding.executePendingBindings()

        // Only the bottom LiveData was changed, and the top button is expected to stay invisible
        // next to it.
        assertEquals(View.INVISIBLE, binding.addToProjectTop.visibility)
        assertEquals(View.VISIBLE, binding.addToProjectBottom.visibility)
    }
}
