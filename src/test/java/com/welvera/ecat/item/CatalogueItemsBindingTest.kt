/*
 * Tests for catalogue list items, bound through the app's group adapter the way a RecyclerView
 * would bind them. bind() inflates and binds one item, then flushes its data bindings so the
 * assertions see the values. listen() records local broadcasts of one action and category into
 * received. After each click the tests idle the main looper so the queued broadcasts and updates
 * arrive before the checks. JUnit builds a new instance for each test, so the activity and
 * received start fresh each time.
 */
package com.welvera.ecat.item

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welvera.ecat.R
import com.welvera.ecat.adapter.EcatGroupAdapter
import com.welvera.ecat.bo.Category
import com.welvera.ecat.bo.CategoryBusinessWrapper
import com.welvera.ecat.bo.CategoryName
import com.welvera.ecat.bo.MarketRule
import com.welvera.ecat.bo.Product
import com.welvera.ecat.bo.ProductBusinessWrapper
import com.welvera.ecat.viewmodel.item.MainProductCategoryItemViewModel
import com.welvera.ecat.viewmodel.item.ProductInformationItemViewModel
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.databinding.BindableItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogueItemsBindingTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Filled by the receivers that listen() registers.
     */
    private val received = mutableListOf<Intent>()

    @After
    fun tearDown() {
        // Only the product-information test starts Koin. Stopping it here lets a later startKoin
        // run without a context already in place.
        stopKoin()
    }

    /** Creates and binds the item's view through the app's adapter, as a RecyclerView would. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : ViewDataBinding> bind(item: BindableItem<T>): T {
        val adapter = EcatGroupAdapter<GroupieViewHolder>(activity)
        adapter.add(item)
        // The item's view type at position 0 selects its layout. The FrameLayout only serves as
        // the parent for inflation.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        // An empty payload list asks for a full bind.
        adapter.onBindViewHolder(holder, 0, emptyList())
        val binding = (holder as com.xwray.groupie.databinding.GroupieViewHolder<T>).binding
        // Data binding normally applies its expressions on the next frame. This applies them now.
        binding.executePendingBindings()
        return binding
    }

    private fun listen(action: String, category: String) {
        // LocalBroadcastManager delivers on the main looper, hence the idle() after each click.
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                received += intent
            }
        }, IntentFilter(action).apply { addCategory(category) })
    }

    @Test
    fun mainCategoryShowsNameAndCountAndOpensTheProductsOfALeaf() {
        val wrapper = CategoryBusinessWrapper(Category(id = 7), count = 3).apply { addCategoryName(CategoryName(value = "Cables")) }
        listen("openProductsAction", "home")

        // The category "home" matches the one listened for above.
        val binding = bind(MainProductCategoryItem(MainProductCategoryItemViewModel(wrapper, null), "home"))
        binding.root.performClick()
        // Runs the queued broadcast so that received is filled.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Cables", binding.title!!.text.toString())
        assertEquals(activity.getString(R.string.products_count, 3), binding.productsNumber.text.toString())
        // single() also fails if zero or several broadcasts arrived.
        assertEquals(wrapper, received.single().getSerializableExtra("categoryExtra"))
    }

    @Test
    fun productInformationFollowsTheMarketRuleAndCountsUp() {
        // Koin is started here, with the application as its Android context.
        startKoin { androidContext(activity.application) }
        val product = Product(reference = "R1", marketStatus = "5a", price = 12.5, priceCurrency = "EUR")
        // hidePrice = 1 and showBrand = 1 are expected to hide the price and show the brand.
        val model = ProductInformationItemViewModel(activity, MarketRule(hidePrice = 1, showBrand = 1, usesMyWelvera = 1), ProductBusinessWrapper(product))

        val binding = bind(ProductInformationItem(model, "p", 1))
        binding.quantityIncrease.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A second flush, because the quantity change reaches the views only through pending
        // bindings.
        binding.executePendingBindings()

        assertEquals(View.GONE, binding.price.visibility)
        assertEquals(View.VISIBLE, binding.brand.visibility)
        assertEquals(View.VISIBLE, binding.productStatus.visibility)
        assertEquals(activity.getString(R.string.product_5A), binding.productStatus.text.toString())
        assertEquals("2", binding.productQuantity.text.toString())
    }

    @Test
    fun featureButtonShowsItsLabelAndAsksForMoreOrLess() {
        // The category "p" matches the one passed to the item below.
        listen("productMoreOrLessAction", "p")

        val binding = bind(ProductFeatureButtonItem(1, R.string.product_detail_see_all, "p", "R1", 1))
        binding.seeMoreLess.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.product_detail_see_all), binding.seeMoreLess.text.toString())
        // One click is expected to send exactly one broadcast.
        assertEquals(1, received.size)
    }
}
