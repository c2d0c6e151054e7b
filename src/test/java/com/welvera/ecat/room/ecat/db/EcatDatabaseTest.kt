/*
 * Room tests that read the catalogue database, which is rebuilt from the sample SQL before each
 * test and cleared after it. They cover the category tree and its counts, a category's products, a
 * product's detail parts, search and suggestions, and the market rule, news and currency.
 */
package com.welvera.ecat.room.ecat.db

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EcatDatabaseTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each access returns the instance that install() created for the current test.
     */
    private val db get() = EcatDatabase.getInstance()

    @Before
    fun setUp() = SampleCatalogue.install(context)

    @After
    fun tearDown() = EcatDatabase.clear(context)

    @Test
    fun mainCategoriesComeInTheirFixedOrderWithSubtreeCounts() {
        val main = db.getMainCategories()
        // Ids 2502 and 2504 come in this order.
        assertEquals(listOf(2502L, 2504L), main.map { it.category.id })
        // 101, 102 in 2510 and 103 in 2511; the withdrawn 105 is not counted
        assertEquals(3, main[0].count)
        assertTrue(main[0].hasChildren)
        assertEquals(listOf("Circuit breakers", "Enclosures"), db.getCategoriesFromParentId(2502).map { it.getCategoryName() })
        // The name is read straight from the category-names DAO.
        assertEquals("Enclosures", db.categoryNamesDao().getCategoryName(2511)?.value)
    }

    @Test
    fun productsOfACategoryFollowTheirOrderAndLeaveOutWithdrawnOnes() {
        val products = db.getProductsFromCategoryId(2510)
        // WV1002 comes before WV1001, so the order is not by reference.
        assertEquals(listOf("WV1002", "WV1001"), products.map { it.product.reference })
        assertEquals("Circuit breaker 1P 16A curve C", products[1].name)
        assertEquals("WV1001.jpg", products[1].image?.name)
    }

    @Test
    fun productDetailPartsAreGathered() {
        val product = db.getProductById(101)!!
        // The product's category is the leaf 2510 that holds it.
        assertEquals(2510L, product.categoryBusinessWrapper?.category?.id)
        assertEquals(listOf("WV1001.jpg", "WV1001_dim.jpg"), db.getProductImages(101)?.map { it.name })
        // the colour feature has an empty value and is dropped
        assertEquals(listOf("1", "16 A"), db.getProductFeatures(101).map { it.value }.sorted())
        // Sorted because the order of related products isn't checked.
        assertEquals(listOf(102L, 103L), db.getRelatedProducts(101).map { it.id }.sorted())
        assertEquals(setOf("Datasheet WV1001", "Installation guide"), db.getProductDocuments(101)?.map { it.getCaption() }?.toSet())
        // An unknown product gives null rather than an empty list.
        assertNull(db.getProductImages(999))
    }

    @Test
    fun searchFindsProductsByDescriptionAndSuggestsNames() {
        // Two words in a different case from the stored description match product 102 only.
        val found = db.searchProducts("breaker 2p")
        assertEquals(listOf(102L), found.map { it.getId() })
        assertEquals("Breaker 2P 32A", found[0].getShortDescription())
        // Each category id is passed with a count, which comes back unchanged on the result.
        val categories = db.getCategoriesById(mapOf(2510L to 2))
        assertEquals("Circuit breakers", categories.single().categoryNames)
        assertEquals(2, categories.single().count)
        // The prefix "enclos" yields both names, in this order.
        assertEquals(listOf("Enclosure 26M", "Enclosures"), db.suggestProducts("enclos"))
    }

    @Test
    fun marketRuleNewsAndCurrencyAreRead() {
        // The placeholder stays because SampleCatalogue replaces it only when the ecat.server
        // property is set.
        assertEquals("{server}/images/", db.getMarketRule()?.imageBaseUrl)
        assertEquals(listOf(1L, 2L, 3L), db.getAllNews()?.map { it.id })
        assertEquals("EUR", db.getPriceCurrency())
        assertEquals(101L, db.getProductIdByRef("WV1001"))
    }
}
