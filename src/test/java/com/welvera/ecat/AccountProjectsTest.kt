package com.welvera.ecat

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.welvera.ecat.databases.DatabaseFacade
import com.welvera.ecat.databases.user.UserB2bDatabase
import com.welvera.ecat.fragment.AddProjectFragment
import com.welvera.ecat.preferences.EcatEncryptedPreferencesManager
import com.welvera.ecat.preferences.EcatPreferencesManager
import com.welvera.ecat.preferences.TestAndroidKeyStore
import com.welvera.ecat.room.ecat.db.SampleCatalogue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Jobs 7 (account and projects) through the app's screens, on the replacement server's account API. */
@RunWith(RobolectricTestRunner::class)
class AccountProjectsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.start()
        TestAndroidKeyStore.install()
        SampleCatalogue.install(app)
        SampleCatalogue.reset(UserB2bDatabase::class.java, "INSTANCE")
        DatabaseFacade.instance = null
        EcatPreferencesManager.logoutFromMyWelvera()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun login(email: String, password: String, remember: Boolean = false): Activity {
        val screen = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.authentication_email)!!.setText(email)
        screen.findViewById<EditText>(R.id.authentication_password)!!.setText(password)
        screen.findViewById<CheckBox>(R.id.reminder)!!.isChecked = remember
        screen.findViewById<View>(R.id.authentication_login)!!.performClick()
        return screen
    }

    @Test
    fun aLoginSyncsTheProjectsRemembersTheCredentialsAndReturns() {
        val screen = login("anne@example.com", "secret", remember = true)
        waitFor { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(EcatPreferencesManager.isLoggedOnMyWelvera())
        assertEquals("anne@example.com", EcatEncryptedPreferencesManager.userLogin)
        assertEquals("secret", EcatEncryptedPreferencesManager.userPassword)
    }

    @Test
    fun anEmptyPasswordShowsTheRefusalAndStaysLoggedOut() {
        val screen = login("anne@example.com", "")
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertFalse(screen.isFinishing)
        assertFalse(EcatPreferencesManager.isLoggedOnMyWelvera())
        assertEquals(app.getString(R.string.authentication_login_wrong_login),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun aNewProjectWithASubProjectGoesToTheServerAndTheStore() {
        val screen = login("bob@example.com", "secret")
        waitFor { screen.isFinishing }
        val add = Robolectric.buildActivity(AddProjectActivity::class.java, Intent(app, AddProjectActivity::class.java)
            .putExtra("contextExtra", AddProjectFragment.AddProjectContext.Project)).setup().get()
        add.findViewById<EditText>(R.id.project_title)!!.setText("Kitchen")
        add.findViewById<EditText>(R.id.sub_project_title)!!.setText("Wall")
        add.findViewById<View>(R.id.create_project_btn)!!.performClick()
        waitFor { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        val users = DatabaseFacade.getInstance(app).mUserDatabase
        val project = SampleCatalogue.offMain { users.projectsDao().getProjects() }.single { it.title == "Kitchen" }
        assertEquals(listOf("Wall"), SampleCatalogue.offMain { users.projectsDao().getSubProjects(project.id) }.map { it.title })
    }

    @Test
    fun anExpiredSessionAsksToLogInAgain() {
        val screen = login("carl@example.com", "secret")
        waitFor { screen.isFinishing }
        EcatPreferencesManager.setAccountToken("expired")
        val add = Robolectric.buildActivity(AddProjectActivity::class.java, Intent(app, AddProjectActivity::class.java)
            .putExtra("contextExtra", AddProjectFragment.AddProjectContext.Project)).setup().get()
        add.findViewById<EditText>(R.id.project_title)!!.setText("Garage")
        add.findViewById<EditText>(R.id.sub_project_title)!!.setText("Door")
        add.findViewById<View>(R.id.create_project_btn)!!.performClick()
        val again = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == AuthenticationActivity::class.java.name } }
        assertFalse(EcatPreferencesManager.isLoggedOnMyWelvera())
        Robolectric.buildActivity(AuthenticationActivity::class.java, again).setup()
        assertTrue(ShadowDialog.getLatestDialog().isShowing) // "disconnected"
    }

    /** Runs the main looper (its clock moving) while background work goes on, until [found] gives a value. */
    private fun <T> waitFor(found: () -> T?): T {
        repeat(150) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
            found()?.let { if (it != false) return it }
            Thread.sleep(50)
        }
        throw AssertionError("not reached in time")
    }
}
