/*
 * A Room test for the recently seen products: adding the same product again must update its single
 * entry, not add a second one. The work runs on a worker thread and the resulting list is checked
 * afterwards.
 */
package com.welvera.ecat.room.ecat.db

import android.app.Application
import com.welvera.ecat.bo.RecentProduct
import com.welvera.ecat.room.ecat.db.SampleCatalogue.offMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecentProductsDatabaseTest {

    @After
    fun tearDown() = SampleCatalogue.reset(RecentProductsDatabase::class.java, "recentProductsDatabase")

    @Test
    fun aProductSeenAgainMovesToTheFrontWithoutADuplicate() {
        RecentProductsDatabase.init(RuntimeEnvironment.getApplication())
        val db = RecentProductsDatabase.getInstance()
        val recents = offMain {
            db.addRecentProduct(RecentProduct(101, 1000))
            db.addRecentProduct(RecentProduct(102, 2000))
            // Product 101 again, now with order 3000, replaces its earlier entry at 1000.
            db.addRecentProduct(RecentProduct(101, 3000))
            db.getRecentProducts()
        }
        // The entry with the higher order comes first: 3000 before 2000.
        assertEquals(listOf(101L, 102L), recents.map { it.id })
        assertEquals(3000L, recents[0].order)
    }
}
