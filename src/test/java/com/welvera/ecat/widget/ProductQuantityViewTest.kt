/*
 * Tests for the quantity widget's buttons and typed input. Each test gets a new view whose
 * listener records every callback as text in events, so the exact order of callbacks can be
 * compared. The buttons change the quantity directly. Typed text is only expected to be reported
 * once the field is on screen and has focus.
 */
package com.welvera.ecat.widget

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.welvera.ecat.databases.user.models.DBProjectProduct
import com.welvera.ecat.interfaces.ProjectProductsListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductQuantityViewTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val events = mutableListOf<String>()
    /**
     * Each callback records its name and the quantity it received.
     */
    private val view = ProductQuantityView(activity).apply {
        setListener(object : ProjectProductsListener() {
            override fun onQuantityChanged(projectProduct: DBProjectProduct?, quantity: Long?, position: Int) {
                events += "changed $quantity"
            }

            override fun onRemoveFromCart(projectProduct: DBProjectProduct?, quantity: Long) {
                events += "removed $quantity"
            }

            override fun onAddToCart(projectProduct: DBProjectProduct?, quantity: Long) {
                events += "added $quantity"
            }
        })
    }

    @Test
    fun decreaseStopsAtZeroAndIncreaseCountsUp() {
        // At zero, each decrease reports "changed 0" and then "removed 0", and the quantity stays
        // 0.
        view.productQuantityDecrease.performClick()
        view.productQuantityDecrease.performClick()
        // Going from 0 to 1 reports the change and then "added 1".
        view.productQuantityIncrease.performClick()

        assertEquals(1L, view.quantity)
        assertEquals("1", view.mQuantityView.text.toString())
        assertEquals(listOf("changed 0", "removed 0", "changed 0", "removed 0", "changed 1", "added 1"), events)
    }

    @Test
    fun typedQuantityCountsOnlyWhileTheFieldHasFocus() {
        // Text set before the view is on screen and focused is expected to report nothing.
        view.mQuantityView.setText("5")
        activity.setContentView(view)
        // The field can take focus only once it is attached, hence setContentView first.
        view.mQuantityView.requestFocus()
        view.mQuantityView.setText("7")

        // The quantity is read from the typed text, giving 7.
        assertEquals(7L, view.quantity)
        assertEquals(listOf("changed 7"), events)
    }
}
