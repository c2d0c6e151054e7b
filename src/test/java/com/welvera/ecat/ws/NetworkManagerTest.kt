/*
 * Drives NetworkManager's account and project calls against the local TestServer inside a bare
 * Robolectric Application, and checks both the callback answers and what ends up in the local user
 * database and preferences. Each NetworkManager call reports through a NetworkCallback, and await
 * turns that into a plain return value. setUp restarts Koin, installs the test key store and
 * sample catalogue, resets the cached databases and logs out, so each test begins with no account.
 */
package com.welvera.ecat.ws

import android.app.Application
import com.welvera.ecat.TestServer
import com.welvera.ecat.databases.DatabaseFacade
import com.welvera.ecat.databases.user.UserB2bDatabase
import com.welvera.ecat.databases.user.models.DBProject
import com.welvera.ecat.databases.user.models.DBProjectProduct
import com.welvera.ecat.events.MyWelveraEvent
import com.welvera.ecat.preferences.EcatPreferencesManager
import com.welvera.ecat.preferences.TestAndroidKeyStore
import com.welvera.ecat.room.ecat.db.EcatDatabase
import com.welvera.ecat.room.ecat.db.SampleCatalogue
import com.welvera.ecat.ws.NetworkManager.LoginState
import com.welvera.ecat.ws.myhager.WSProject
import com.welvera.ecat.ws.myhager.WSProjectEdit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkManagerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.start()
        }
    }

    private val context: Application = RuntimeEnvironment.getApplication()
    private val users get() = DatabaseFacade.getInstance(context).mUserDatabase

    /**
     * Returns whatever the callback was handed, null included. The done flag, not the answer, ends
     * the wait, because several calls below report failure as a null result.
     */
    private fun <T> await(call: (NetworkManager.NetworkCallback<T>) -> Unit): T? {
        var done = false
        var answer: T? = null
        call(object : NetworkManager.NetworkCallback<T> {
            override fun networkCallback(result: T?) {
                answer = result
                done = true
            }
        })
        TestServer.idleUntil { done }
        return answer
    }

    /**
     * Each call builds a new address from System.nanoTime, so a login never reuses an account that
     * an earlier test created.
     */
    private fun login() = await<LoginState> { NetworkManager.login("user${System.nanoTime()}@example.com", "secret", it) }

    private fun project(id: Long, title: String, parentId: Long = 0) =
        DBProject().apply { this.id = id; this.title = title; this.parentId = parentId }

    @Before
    fun setUp() {
        stopKoin() // another test class may have left it started
        startKoin { androidContext(context) }
        TestAndroidKeyStore.install() // an expired session reads the remembered login (none here)
        SampleCatalogue.install(context)
        SampleCatalogue.reset(UserB2bDatabase::class.java, "INSTANCE")
        DatabaseFacade.instance = null
        EcatPreferencesManager.logoutFromMyWelvera()
    }

    @After
    fun tearDown() {
        stopKoin()
        EcatDatabase.clear(context)
    }

    @Test
    fun loginKeepsTheAccountAndRefusesAnEmptyPassword() {
        assertEquals(LoginState.Fail, await<LoginState> { NetworkManager.login("someone@example.com", "", it) })
        assertFalse(EcatPreferencesManager.isLoggedOnMyWelvera())
        assertEquals(LoginState.Success, login())
        assertTrue(EcatPreferencesManager.isLoggedOnMyWelvera())
    }

    @Test
    fun projectsGoToTheServerAndAreKeptLocally() {
        login()
        // addProject answers with the id the server gave House; it becomes House's own id and
        // Kitchen's parentId below.
        val id = await<Long> { NetworkManager.addProject(context, null, project(0, "House"), null, it) }!!
        val house = project(id, "House")
        // Kitchen goes up with id 0 inside House's edit and is then read back from the local
        // database, which shows that editProject also stores the sub-project locally.
        val edit = WSProjectEdit.build(house, listOf(project(0, "Kitchen", id)), emptyList())
        assertEquals(true, await<Boolean> { NetworkManager.editProject(context, null, edit, it) })
        val kitchen = users.projectsDao().getSubProjects(id).single()

        val product = DBProjectProduct(kitchen.id, null, 3L).apply { reference = "WV1001" }
        assertEquals(true, await<Boolean> { NetworkManager.editProject(context, null, WSProjectEdit.build(house, listOf(kitchen), listOf(product)), it) })
        // Local products are wiped so the product assertion below can only pass if getProjects
        // writes the server's products back into the local database.
        users.projectProductsDao().deleteAll()
        // Only top-level projects are listed: Kitchen is missing here and appears under
        // getProject's subProjects instead.
        assertEquals(listOf("House"), await<List<DBProject>> { NetworkManager.getProjects(context, null, it) }!!.map { it.title })
        assertEquals(listOf(101L), users.projectProductsDao().getProductsForProject(kitchen.id).map { it.productId })
        assertEquals(listOf("Kitchen"), await<WSProject> { NetworkManager.getProject(context, null, id, it) }!!.subProjects.map { it.title })

        assertEquals(true, await<Boolean> { NetworkManager.deleteProject(context, null, id, it) })
        assertTrue(users.projectsDao().getProjects().isEmpty())
        assertNull(await<WSProject> { NetworkManager.getProject(context, null, id, it) })
    }

    /**
     * EventBus subscriber standing in for a screen; it keeps the last MyWelveraEvent posted so the
     * test can wait for it and read it.
     */
    class Screen {
        var event: MyWelveraEvent? = null

        @Subscribe
        fun onLoginLogout(event: MyWelveraEvent) {
            this.event = event
        }
    }

    @Test
    fun anExpiredSessionLogsOutAndTellsTheScreens() {
        val screen = Screen()
        EventBus.getDefault().register(screen)
        try {
            assertNull(await<List<DBProject>> { NetworkManager.getProjects(context, null, it) })
            assertNull("without an account no session expires", screen.event)

            // A remembered account whose token the test server treats as expired; the failed call
            // must log out and post an event marked as a session expiry.
            EcatPreferencesManager.setAccountWelveraId("1")
            EcatPreferencesManager.setAccountToken("expired")
            assertNull(await<List<DBProject>> { NetworkManager.getProjects(context, null, it) })
            // The event can come after the callback has answered, so the test waits for it.
            // Unregistering in finally keeps this subscriber off the default bus even when an
            // assertion fails.
            TestServer.idleUntil { screen.event != null }
        } finally {
            EventBus.getDefault().unregister(screen)
        }
        assertTrue(screen.event!!.isSessionExpired)
        assertFalse(EcatPreferencesManager.isLoggedOnMyWelvera())
    }
}
