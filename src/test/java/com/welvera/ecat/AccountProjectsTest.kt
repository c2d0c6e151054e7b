/*
 * Drives the account and project screens under Robolectric against TestServer's account API.
 * Results are checked on the server, read over HTTP with the stored bearer token, and in the local
 * user database. setUp starts the server, installs the test key store and sample catalogue, and
 * clears the database and view model singletons and the stored login, so each test starts logged
 * out. Most tests build their project with newProject, which logs in and creates it through the
 * add screen, then act through addProduct, projectScreen or updateScreen and read back with server
 * and products. Views are found by id or by their text and clicked as a user would.
 */
package com.welvera.ecat

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.welvera.ecat.adapters.holder.UpdateProjectProductsHolder
import com.welvera.ecat.bo.UpdateType
import com.welvera.ecat.data.ProjectViewModel
import com.welvera.ecat.databases.DatabaseFacade
import com.welvera.ecat.databases.user.models.DBProject
import com.welvera.ecat.fragment.ProjectProductsReorganizeFragment
import com.welvera.ecat.fragment.ProjectSelectionFragment
import com.welvera.ecat.room.ecat.db.EcatDatabase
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** Jobs 7 (account and projects) through the app's screens, on the replacement server's account API. */
@RunWith(RobolectricTestRunner::class)
class AccountProjectsTest {

    /**
     * The Robolectric application, used to build intents, read strings and reach the database
     * facade.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The server has to be up before anything logs in; server() also calls start to get its
        // base URL.
        TestServer.start()
        TestAndroidKeyStore.install()
        SampleCatalogue.install(app)
        SampleCatalogue.reset(UserB2bDatabase::class.java, "INSTANCE")
        // Dropping these singletons keeps an earlier test's database facade and loaded projects
        // out of this one.
        DatabaseFacade.instance = null
        ProjectViewModel.instance = null
        // Clears the login flag and the stored credentials, so each test starts logged out.
        EcatPreferencesManager.logoutFromMyWelvera()
        EcatEncryptedPreferencesManager.forgetMyWelveraData()
    }

    @After
    fun tearDown() {
        // Koin's global context is stopped after each test so the next test can start it anew.
        stopKoin()
    }

    /**
     * Fills the authentication screen and taps login. It returns without waiting, so callers wait
     * either for the screen to finish (accepted) or for a dialog (refused).
     */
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
        // remember = true ticks the reminder box, which is why the email and password are expected
        // in the encrypted preferences afterwards.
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
        // A refusal shows as a dialog: the screen must not finish, and the dialog's message must
        // be the wrong-login string.
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertFalse(screen.isFinishing)
        assertFalse(EcatPreferencesManager.isLoggedOnMyWelvera())
        assertEquals(app.getString(R.string.authentication_login_wrong_login),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun aNewProjectWithASubProjectGoesToTheServerAndTheStore() {
        val project = newProject("bob@example.com", "Kitchen", "Wall")
        val users = DatabaseFacade.getInstance(app).mUserDatabase
        // Both copies are checked: the sub-project stored locally under the project's id, and the
        // one the server returns.
        assertEquals(listOf("Wall"), SampleCatalogue.offMain { users.projectsDao().getSubProjects(project.id) }.map { it.title })
        assertEquals(listOf("Wall"), server(project.id)!!["subProjects"].map { it["title"].asText() })
    }

    @Test
    fun aProductAddedTwiceToASubProjectAddsUpItsQuantity() {
        val project = newProject("erin@example.com", "Kitchen", "Wall", "Zone")
        addProduct(project, "Wall", 101, 2)
        addProduct(project, "Wall", 101, 3, "Zone") // Zone picked too before the screen closes: it gets the 3 asked
        // Wall gets 2 and then 3 more, for 5. Zone gets the 3 of the second add. Sorting puts
        // WV1001 x 3 before WV1001 x 5.
        waitFor { products(project.id).sorted() == listOf("WV1001 x 3", "WV1001 x 5") }
    }

    @Test
    fun aQuantityBroughtToZeroAsksToRemoveTheProduct() {
        val project = newProject("fred@example.com", "Kitchen", "Wall")
        addProduct(project, "Wall", 101, 1)
        val screen = projectScreen(project)
        // The increase button takes the quantity from 1 to 2, and the server must show 2 before
        // the decreases start.
        waitFor { screen.findViewById<View>(R.id.product_quantity_increase) }.performClick()
        waitFor { products(project.id) == listOf("WV1001 x 2") }
        // Two decreases take 2 down to 0. Instead of saving 0, the removal sheet opens; dismissing
        // it keeps the product.
        repeat(2) { screen.findViewById<View>(R.id.product_quantity_decrease)!!.performClick() }
        sheetButton(R.id.bottom_sheet_dismiss_button).performClick() // the quantity comes back to 1
        waitFor { products(project.id) == listOf("WV1001 x 1") }
        assertEquals("1", screen.findViewById<TextView>(R.id.product_quantity)!!.text.toString())
        // From 1, a single decrease reaches zero again. This time the sheet is confirmed and the
        // product must be gone from the server.
        screen.findViewById<View>(R.id.product_quantity_decrease)!!.performClick()
        sheetButton(R.id.bottom_sheet_confirme_button).performClick()
        waitFor { products(project.id).isEmpty() }
        waitFor { EcatPreferencesManager.hasSeenDialogTutorial() } // the swipe tutorial, once
    }

    @Test
    @Config(qualifiers = "h1600dp") // every row shown
    fun aSwipedProductIsRemovedAndTheRowsAfterItStayRight() {
        val project = newProject("gina@example.com", "Kitchen", "Wall", "Floor")
        addProduct(project, "Wall", 101, 1)
        addProduct(project, "Wall", 102, 1)
        addProduct(project, "Floor", 103, 1)
        val screen = projectScreen(project)
        // More than five rows must be bound: the Wall and Floor titles, three products and the
        // total row.
        val list = waitFor { screen.findViewById<RecyclerView>(R.id.project_products_list)?.takeIf { it.childCount > 5 } }
        // The last ItemTouchHelper among the list's decorations is taken as the swipe handler. Its
        // private mCallback is read by reflection so a swipe can be delivered directly.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().last()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // Position 0 is the Wall title, so position 1 is the first product under Wall, WV1001
        // (product 101).
        callback.onSwiped(list.findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.LEFT)
        sheetButton(R.id.bottom_sheet_confirme_button).performClick()
        waitFor { products(project.id) == listOf("WV1002 x 1", "WV2001 x 1") }
        // After the removal, position 1 must hold WV1002. Increasing it to 2 checks that the rows
        // after the removed one were rebound to the right products.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.product_quantity_increase)!!.performClick()
        waitFor { products(project.id) == listOf("WV1002 x 2", "WV2001 x 1") }
        // The total is 138,80 €: two WV1002 at 24,90 make 49,80, so WV2001 accounts for 89,00.
        assertEquals(listOf("Wall", "WV1002 2", "Floor", "WV2001 1", "138,80 €"), rows(list))
        // Position 3 is WV2001 under Floor. Decreasing its quantity of 1 reaches zero, and the
        // confirmed sheet removes it, leaving 49,80 € for two WV1002.
        list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.product_quantity_decrease)!!.performClick()
        sheetButton(R.id.bottom_sheet_confirme_button).performClick()
        waitFor { products(project.id) == listOf("WV1002 x 2") }
        assertEquals(listOf("Wall", "WV1002 2", "Floor", "49,80 €"), rows(list))
    }

    @Test
    fun theQuoteSharesTheProductsAndTheDiscount() {
        val project = newProject("hugo@example.com", "Kitchen", "Wall")
        addProduct(project, "Wall", 102, 2)
        val screen = projectScreen(project)
        // The estimate is shared through a chooser, whose wrapped target intent in EXTRA_INTENT
        // carries the text in EXTRA_TEXT.
        waitFor { screen.findViewById<EditText>(R.id.discount_value) }.setText("10")
        screen.findViewById<View>(R.id.project_details_estimate_button)!!.performClick()
        val text = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text must open with the project title, a blank line and the sub-project title, and
        // must name the product with its quantity and the 10 % discount. Passing text as the
        // message shows the whole text on failure.
        assertTrue(text, text.startsWith("Kitchen\n\nWall\n") && "WV1002 x 2" in text && "10 %" in text)
    }

    @Test
    fun theMenuRemovesTheProject() {
        val project = newProject("ines@example.com", "Kitchen", "Wall")
        val screen = projectScreen(project)
        // The update menu item opens a dialog whose remove entry is found by its text. Confirming
        // the sheet must delete the project from the server and from the local store.
        shadowOf(screen).clickMenuItem(R.id.update)
        click(waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.window!!.decorView, app.getString(R.string.contextual_menu_edit_remove_project))
        sheetButton(R.id.bottom_sheet_confirme_button).performClick()
        waitFor { screen.isFinishing }
        // server returns null for any status other than 200, which is what a deleted id must give.
        assertEquals(null, server(project.id))
        assertTrue(SampleCatalogue.offMain { DatabaseFacade.getInstance(app).mUserDatabase.projectsDao().getProjects() }.isEmpty())
    }

    @Test
    fun theAddScreenAddsASubProjectAndRenamesTheProjectShown() {
        val project = newProject("mona@example.com", "Kitchen", "Wall")
        // Opening the add screen with an existing project in the Project context edits that
        // project. On create, the new title and a Floor sub-project are saved alongside Wall.
        val add = Robolectric.buildActivity(AddProjectActivity::class.java, Intent(app, AddProjectActivity::class.java)
            .putExtra("projectExtra", project).putExtra("contextExtra", AddProjectFragment.AddProjectContext.Project)).setup().get()
        add.findViewById<EditText>(R.id.project_title)!!.setText("Kitchen 2")
        add.findViewById<EditText>(R.id.sub_project_title)!!.setText("Floor")
        add.findViewById<View>(R.id.create_project_btn)!!.performClick()
        waitFor { add.isFinishing }
        assertEquals(listOf("Wall", "Floor"), server(project.id)!!["subProjects"].map { it["title"].asText() })
        val screen = projectScreen(project) // opened with the title it had
        // The action bar must switch to the new title, and the view model's copy of the project
        // must hold it too.
        waitFor { screen.supportActionBar!!.title == "Kitchen 2" }
        assertEquals("Kitchen 2", ProjectViewModel.getInstance().getProject(project.id).title)
    }

    @Test
    fun renamingChangesTheProjectAndSubProjectTitles() {
        val project = newProject("jack@example.com", "Kitchen", "Wall")
        val screen = updateScreen(project, UpdateType.UPDATE)
        // Two rows: position 0 edits the project title, position 1 edits the Wall sub-project's
        // title.
        val list = waitFor { screen.findViewById<RecyclerView>(R.id.update_project_products_list)?.takeIf { it.childCount == 2 } }
        (list.findViewHolderForAdapterPosition(0) as UpdateProjectProductsHolder).mUpdateProjectTitle.setText("Kitchen 2")
        (list.findViewHolderForAdapterPosition(1) as UpdateProjectProductsHolder).mUpdateProjectTitle.setText("Wall 2")
        screen.findViewById<View>(R.id.update_project_products_confirm_button)!!.performClick()
        waitFor { screen.isFinishing }
        assertEquals("Kitchen 2", server(project.id)!!["title"].asText())
        assertEquals(listOf("Wall 2"), server(project.id)!!["subProjects"].map { it["title"].asText() })
    }

    @Test
    fun aRemovedSubProjectGoesWithItsProducts() {
        val project = newProject("kate@example.com", "Kitchen", "Wall", "Floor")
        addProduct(project, "Wall", 101, 2)
        val screen = updateScreen(project, UpdateType.REMOVE)
        val list = waitFor { screen.findViewById<RecyclerView>(R.id.update_project_products_list)?.takeIf { it.childCount == 2 } }
        (list.findViewHolderForAdapterPosition(0) as UpdateProjectProductsHolder).mRemoveIcon.performClick()
        screen.findViewById<View>(R.id.update_project_products_confirm_button)!!.performClick()
        sheetButton(R.id.bottom_sheet_confirme_button).performClick()
        waitFor { screen.isFinishing }
        assertEquals(listOf("Floor"), server(project.id)!!["subProjects"].map { it["title"].asText() })
        assertEquals(emptyList<String>(), products(project.id))
        assertEquals(listOf("Floor"), SampleCatalogue.offMain { DatabaseFacade.getInstance(app).mUserDatabase.projectsDao().getSubProjects(project.id) }.map { it.title })
    }

    @Test
    fun aProductDraggedToAnotherSubProjectMovesThere() {
        val project = newProject("liam@example.com", "Kitchen", "Wall", "Zone")
        addProduct(project, "Wall", 101, 2)
        // Loads the view model before the reorganize screen opens, since that screen is given only
        // the project's id.
        reload()
        val screen = Robolectric.buildActivity(ProjectProductsReorganizeActivity::class.java, Intent(app, ProjectProductsReorganizeActivity::class.java)
            .putExtra("businessObjectExtra", project.id)).setup().get()
        // Three rows: the Wall title, its product, and the Zone title.
        val list = waitFor { screen.findViewById<RecyclerView>(R.id.project_products_list)?.takeIf { it.childCount == 3 } }
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.fragment_container_layout) as ProjectProductsReorganizeFragment
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(fragment.mItemTouchHelper) as ItemTouchHelper.Callback
        val product = list.findViewHolderForAdapterPosition(1)!!
        // onMove followed by clearView replays a drag that ends on Zone. Confirming must then save
        // the product under Zone's server id.
        callback.onMove(list, product, list.findViewHolderForAdapterPosition(2)!!) // onto "Zone"
        callback.clearView(list, product)
        screen.findViewById<View>(R.id.rearrange_product_confirm_button)!!.performClick()
        waitFor { screen.isFinishing }
        // Zone's server id is found by its title; it must be the projectId of the project's only
        // product.
        val zone = server(project.id)!!["subProjects"].single { it["title"].asText() == "Zone" }["id"].asLong()
        assertEquals(zone, server(project.id)!!["products"].single()["projectId"].asLong())
    }

    @Test
    fun anExpiredSessionAsksToLogInAgain() {
        val screen = login("carl@example.com", "secret")
        waitFor { screen.isFinishing }
        // With the token set to "expired", creating a project must start AuthenticationActivity
        // and leave the user logged out.
        EcatPreferencesManager.setAccountToken("expired")
        val add = Robolectric.buildActivity(AddProjectActivity::class.java, Intent(app, AddProjectActivity::class.java)
            .putExtra("contextExtra", AddProjectFragment.AddProjectContext.Project)).setup().get()
        add.findViewById<EditText>(R.id.project_title)!!.setText("Garage")
        add.findViewById<EditText>(R.id.sub_project_title)!!.setText("Door")
        add.findViewById<View>(R.id.create_project_btn)!!.performClick()
        // The started intent is matched by class name, then used to build the authentication
        // screen, which must show a dialog.
        val again = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == AuthenticationActivity::class.java.name } }
        assertFalse(EcatPreferencesManager.isLoggedOnMyWelvera())
        Robolectric.buildActivity(AuthenticationActivity::class.java, again).setup()
        assertTrue(ShadowDialog.getLatestDialog().isShowing) // "disconnected"
    }

    @Test
    fun rememberedCredentialsRenewAnExpiredSession() {
        // The credentials are remembered here, so the expired token must be renewed without the
        // user: the rename reaches the server, the login stays on and no authentication screen is
        // started.
        val remember = login("nina@example.com", "secret", remember = true)
        waitFor { remember.isFinishing }
        val project = newProject("nina@example.com", "Kitchen", "Wall")
        EcatPreferencesManager.setAccountToken("expired")
        val screen = updateScreen(project, UpdateType.UPDATE)
        val list = waitFor { screen.findViewById<RecyclerView>(R.id.update_project_products_list)?.takeIf { it.childCount == 2 } }
        (list.findViewHolderForAdapterPosition(0) as UpdateProjectProductsHolder).mUpdateProjectTitle.setText("Kitchen 2")
        screen.findViewById<View>(R.id.update_project_products_confirm_button)!!.performClick()
        waitFor { screen.isFinishing }
        assertEquals("Kitchen 2", server(project.id)!!["title"].asText())
        assertTrue(EcatPreferencesManager.isLoggedOnMyWelvera())
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    /** Logs in and adds [title] with its [subProjects] through the add screen; the project as the store holds it. */
    private fun newProject(email: String, title: String, vararg subProjects: String): DBProject {
        // Each call logs in again with the given email and the password "secret". Sub-projects are
        // added one at a time with the sub-project button before the create button saves the
        // project.
        val screen = login(email, "secret")
        waitFor { screen.isFinishing }
        val add = Robolectric.buildActivity(AddProjectActivity::class.java, Intent(app, AddProjectActivity::class.java)
            .putExtra("contextExtra", AddProjectFragment.AddProjectContext.Project)).setup().get()
        add.findViewById<EditText>(R.id.project_title)!!.setText(title)
        subProjects.forEach {
            add.findViewById<EditText>(R.id.sub_project_title)!!.setText(it)
            add.findViewById<View>(R.id.create_subproject_btn)!!.performClick()
        }
        add.findViewById<View>(R.id.create_project_btn)!!.performClick()
        waitFor { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        // The project is picked from the reloaded store by its title, so titles must be unique
        // within a test; single throws when there are none or several.
        return reload().single { it.title == title }
    }

    /** The projects of the store, loaded into the view model (as the projects home does). */
    private fun reload(): List<DBProject> {
        var done = false
        // refreshProjectViewModel signals completion through its callback, which sets done. The
        // view model's projects are read only after that.
        DatabaseFacade.getInstance(app).refreshProjectViewModel { done = true }
        waitFor { done }
        return ProjectViewModel.getInstance().projects
    }

    /** The last step of adding a product from its page: the sub-project [sub] of [project] chosen, then any [more]. */
    private fun addProduct(project: DBProject, sub: String, productId: Long, amount: Long, vararg more: String) {
        // The selection screen gets the project, the product read from the catalogue database and
        // the amount as extras. Each named sub-project is then clicked by its text.
        val select = Robolectric.buildActivity(ProjectSelectionActivity::class.java, Intent(app, ProjectSelectionActivity::class.java)
            .putExtra(ProjectSelectionFragment.EXTRA_PROJECT, project)
            .putExtra(ProjectSelectionFragment.EXTRA_PRODUCT, EcatDatabase.getInstance().getProductById(productId))
            .putExtra(ProjectSelectionFragment.EXTRA_AMOUNT, amount)).setup().get()
        (listOf(sub) + more).forEach { click(select.window.decorView, it) }
        waitFor { select.isFinishing }
    }

    private fun projectScreen(project: DBProject) = Robolectric.buildActivity(ProjectProductsActivity::class.java,
        Intent(app, ProjectProductsActivity::class.java).putExtra("businessObjectExtra", project)).setup().get()

    private fun updateScreen(project: DBProject, type: UpdateType) = Robolectric.buildActivity(UpdateProjectProductsActivity::class.java,
        Intent(app, UpdateProjectProductsActivity::class.java).putExtra("EXTRA_PROJECT_ID", project.id).putExtra("EXTRA_PROJECT_TYPE", type)).setup().get()

    /** What the project screen's rows show: a sub-project's title, a product's reference and quantity, the estimate's total. */
    private fun rows(list: RecyclerView) = waitFor { list.takeIf { !it.isAnimating && !it.isLayoutRequested } }.let {
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }.map { row ->
            listOf(R.id.sub_projects_title, R.id.ref, R.id.product_quantity, R.id.total_without_discount_value)
                .mapNotNull { row.findViewById<TextView>(it)?.text }.joinToString(" ").replace(Regex("\\h"), " ")
        }
    }

    /** A button of the confirmation sheet shown. */
    private fun sheetButton(id: Int): View = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(id) }

    /** Clicks the view showing [text], as a touch would (the nearest clickable view holding it). */
    private fun click(root: View, text: String) {
        // find walks the view tree depth first and returns the first TextView whose text equals
        // text exactly.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var view = waitFor { find(root) }
        // Climbs from the matched text to the nearest view that has a click listener, which may be
        // the text view itself.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** The project as the server keeps it (null when it has none with that id). */
    private fun server(id: Long): JsonNode? {
        // TestServer.start() supplies the base URL. The request carries the app's current token,
        // so it sees the projects of whoever is logged in.
        val call = URL("${TestServer.start()}/myaccount/api/projects/$id").openConnection() as HttpURLConnection
        call.setRequestProperty("Authorization", "Bearer ${EcatPreferencesManager.getAccountToken()}")
        // Any status other than 200 counts as no project; a 200 body is parsed into a JSON tree.
        return if (call.responseCode == 200) ObjectMapper().readTree(call.inputStream) else null
    }

    /**
     * Each product as "ref x amount", in the server's order. The project must exist, or !! throws.
     */
    private fun products(id: Long) = server(id)!!["products"].map { "${it["ref"].asText()} x ${it["amount"].asLong()}" }
}
