/*
 * Exercises DatabaseFacade against the user database and the sample catalogue under Robolectric.
 * Each test stores a server-style project tree through replaceProjectsAndProjectProducts, then
 * reads it back through the DAOs or the ProjectViewModel cache. Facade calls answer through
 * callbacks on the main looper, so await idles that looper before it returns. setUp rebuilds the
 * singletons the facade relies on (Koin, the catalogue, the user database instance, the facade and
 * the project cache), so rows and cached trees do not carry over from one test to the next.
 */
package com.welvera.ecat.databases

import android.app.Application
import android.os.Looper
import com.welvera.ecat.data.ProjectViewModel
import com.welvera.ecat.databases.user.UserB2bDatabase
import com.welvera.ecat.databases.user.models.DBProject
import com.welvera.ecat.databases.user.models.DBProjectProduct
import com.welvera.ecat.room.ecat.db.EcatDatabase
import com.welvera.ecat.room.ecat.db.SampleCatalogue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseFacadeTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private lateinit var facade: DatabaseFacade
    /**
     * Reads go through the facade's own database handle, so DAO checks see what the facade wrote.
     */
    private val users get() = facade.mUserDatabase

    /**
     * A parentId of 0 makes a top-level project; children give 1 as their parent, as in replace.
     */
    private fun project(id: Long, title: String, parentId: Long = 0) =
        DBProject().apply { this.id = id; this.title = title; this.parentId = parentId }

    private fun product(projectId: Long, reference: String, amount: Long) =
        DBProjectProduct(projectId, null, amount).apply { this.reference = reference }

    /** Runs a facade call and returns what its callback received on the main looper. */
    private fun <T> await(call: (DatabaseFacade.DatabaseCallback<T>) -> Unit): T? {
        // This stays null if the callback has not been posted by the time the main looper runs out
        // of work.
        var result: T? = null
        call(DatabaseFacade.DatabaseCallback { result = it })
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    /**
     * Stores one root (1) holding Kitchen (11) and Garage (12). NOT-IN-CATALOGUE has no catalogue
     * match, which leaves WV1001 in 11 and WV2001 in 12.
     */
    private fun replace(title: String) = await<Boolean> {
        facade.replaceProjectsAndProjectProducts(
            mutableListOf(project(1, title), project(11, "Kitchen", 1), project(12, "Garage", 1)),
            mutableListOf(product(11, "WV1001", 2), product(11, "NOT-IN-CATALOGUE", 1), product(12, "WV2001", 1)), it)
    }

    @Before
    fun setUp() {
        startKoin { androidContext(context) }
        SampleCatalogue.install(context)
        SampleCatalogue.reset(UserB2bDatabase::class.java, "INSTANCE")
        DatabaseFacade.instance = null
        ProjectViewModel.getInstance().clear()
        facade = DatabaseFacade.getInstance(context)
    }

    @After
    fun tearDown() {
        stopKoin()
        // Drops the catalogue that SampleCatalogue.install set up, so the next test installs it
        // again.
        EcatDatabase.clear(context)
    }

    @Test
    fun serverProjectsReplaceTheStoredOnesEachTime() {
        assertEquals(true, replace("House"))
        // A second replace with a different title shows the old rows are dropped, not merged: only
        // "Home" remains.
        assertEquals(true, replace("Home"))
        assertEquals(listOf("Home"), users.projectsDao().getProjects().map { it.title })
        // the product unknown to the catalogue is dropped, the others carry their catalogue id
        assertEquals(listOf(101L, 103L), users.projectProductsDao().getAll().map { it.productId })
    }

    @Test
    fun refreshBuildsTheProjectTreeWithCatalogueProducts() {
        replace("House")
        await<Void> { facade.refreshProjectViewModel(it) }
        val cache = ProjectViewModel.getInstance()
        assertEquals(listOf(1L), cache.projects.map { it.id })
        assertEquals(listOf(11L, 12L), cache.getSubProjects(1L).map { it.id })
        val breaker = cache.getSubProjectProduct(11L, 101L)
        // The amount 2 comes from product(11, "WV1001", 2) in replace.
        assertEquals(2L, breaker.amount)
        assertEquals("Circuit breaker 1P 16A curve C", breaker.product.name)
        // Only WV1001 is listed because the unmatched reference was dropped when it was stored.
        assertEquals(listOf("WV1001"), cache.getSubProjectProducts(11L).map { it.reference })
    }

    @Test
    fun projectsAreRenamedQuantitiesChangedAndSubProjectsRemoved() {
        replace("House")
        users.projectsDao().rename("Flat", 1)
        users.projectProductsDao().update(5, 11, 101)
        // Gives Garage a second product, so that removing Kitchen can be shown to leave Garage's
        // rows (103, 104) alone.
        users.projectProductsDao().insert(DBProjectProduct(12, 104, 3))
        await<Any> { facade.removeSubProjects(listOf(project(11, "Kitchen", 1)), it) }
        assertEquals("Flat", users.projectsDao().get(1)?.title)
        assertEquals(5L, users.projectProductsDao().get(11, 101)?.amount)
        assertEquals(listOf(103L, 104L), users.projectProductsDao().getProductsForProject(12).map { it.productId })
        assertEquals(listOf(12L), users.projectsDao().getSubProjects(1).map { it.id })
        // With no list argument, this clears every project, which the empty table below confirms.
        await<Any> { facade.removeProjects(it) }
        assertTrue(users.projectsDao().getProjects().isEmpty())
    }
}
