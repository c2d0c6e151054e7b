/*
 * Builds the catalogue home screen as one grid list, and drives the download and install of a
 * replacement catalogue database. The list holds three kinds of content: a slot for the database
 * update item, the recent products and the main categories. computeViewModel reads the databases
 * into groups kept on the view model, and onBindModel hands those groups to a group adapter. After
 * a delay, the database slot is filled according to whether a download is running, a ZIP waits on
 * disk, or a newer ZIP is advertised. Between onResume and onPause, a handler runnable polls the
 * download and a broadcast receiver catches its completion. List items report clicks back through
 * broadcast intents, which start the download, run installDatabase (unzip, re-initialise, rebuild
 * the list) or open other screens.
 */
package com.welvera.ecat.fragment

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.CountDownTimer
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.welvera.ecat.EcatActivity
import com.welvera.ecat.EcatApplication
import com.welvera.ecat.LangActivity
import com.welvera.ecat.MainActivity
import com.welvera.ecat.R
import com.welvera.ecat.SearchActivity
import com.welvera.ecat.adapter.EcatGroupAdapter
import com.welvera.ecat.app.AnalyticsTagLoggerAnnotation
import com.welvera.ecat.bo.CategoryBusinessWrapper
import com.welvera.ecat.bo.ProductBusinessWrapper
import com.welvera.ecat.bo.Syncronization
import com.welvera.ecat.bo.ZipFileInfo
import com.welvera.ecat.databinding.FragmentHomecatalogueBinding
import com.welvera.ecat.download.DatabaseDownloadManager
import com.welvera.ecat.item.DatabaseUpdateItem
import com.welvera.ecat.item.HeaderItem
import com.welvera.ecat.item.MainProductCategoryItem
import com.welvera.ecat.item.RecentProductItem
import com.welvera.ecat.item.RecyclerItem
import com.welvera.ecat.preferences.EcatPreferencesManager
import com.welvera.ecat.room.ecat.db.EcatDatabase
import com.welvera.ecat.room.ecat.db.RecentProductsDatabase
import com.welvera.ecat.utils.FileHelper
import com.welvera.ecat.viewmodel.fragment.HomeCatalogueFragmentViewModel
import com.welvera.ecat.viewmodel.item.DatabaseUpdateItemViewModel
import com.welvera.ecat.viewmodel.item.HeaderItemViewModel
import com.welvera.ecat.viewmodel.item.MainProductCategoryItemViewModel
import com.welvera.ecat.widget.MainCategoriesItemDecoration
import com.welvera.ecat.widget.RecentProductItemDecoration
import com.welvera.ecat.worker.DatabaseUpdateWorker
import com.welvera.ecat.ws.APINetworkConstants
import com.welvera.ecat.ws.lang.LangWebServiceCaller
import com.meltevik.sweetpotato.annotation.SweetViewModelBindingFragmentAnnotation
import com.meltevik.sweetpotato.app.SweetActivityController
import com.meltevik.sweetpotato.content.SweetBroadcastListener
import com.meltevik.sweetpotato.content.SweetBroadcastListenerProvider
import com.meltevik.sweetpotato.coroutines.SweetCoroutines
import com.meltevik.sweetpotato.lifecycle.ModelUnavailableException
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.RuntimePermissions
import timber.log.Timber

@SweetViewModelBindingFragmentAnnotation(
    viewModelClass = HomeCatalogueFragmentViewModel::class,
    layoutId = R.layout.fragment_homecatalogue,
    surviveOnConfigurationChanged = false
)
@AnalyticsTagLoggerAnnotation(screenName = "catalog_home")
@RuntimePermissions
class HomeCatalogueFragment : EcatBindingFragment<FragmentHomecatalogueBinding>(), SweetBroadcastListenerProvider {

    /**
     * Non-null only while a pending download is being timed. Every path that leaves the pending
     * state cancels it and sets it back to null, so a later pending phase starts a fresh timeout.
     * Those paths are running or paused, failure, timeout and onPause.
     */
    internal var countDownTimer: CountDownTimer? = null

    /**
     * Polls the DownloadManager status and reposts itself every DOWNLOAD_INTERVAL_IN_MILLIS while
     * the status is pending, running or paused. On failure it stops. Any other status, such as
     * successful, falls through without a repost, which leaves completion to the receiver. It is
     * lazy so that addCallback and removeCallback always post and remove the same instance, since
     * handler.removeCallbacks matches by instance.
     */
    private val downloadRunnable: Runnable by lazy {
        return@lazy object : Runnable {
            override fun run() {
                val status = DatabaseDownloadManager.getStatus(context)
                Timber.d("The status of the download is '$status'")
                when (status) {
                    DownloadManager.STATUS_PENDING -> {
                        // Abort the download if it stays pending for too long
                        if (countDownTimer == null) {
                            // Created only on the first pending poll of a phase. If the status
                            // moves to running or paused before TIME_OUT_IN_MILLIS, the next
                            // branch cancels it. The 1000 ms tick only logs.
                            countDownTimer = object : CountDownTimer(DatabaseDownloadManager.TIME_OUT_IN_MILLIS, 1000) {

                                override fun onTick(millisUntilFinished: Long) {
                                    Timber.d("countdowntimer: '$millisUntilFinished' ms left")
                                }

                                override fun onFinish() {
                                    Timber.d("Finishing the countdowntimer")

                                    // On timeout the download is aborted, polling stops and the
                                    // slot item switches to its retry layout. Nulling the field
                                    // afterwards lets a later pending phase start a new timer.
                                    DatabaseDownloadManager.abortDownload(context)
                                    removeCallback()
                                    updateDownloadToError()

                                    countDownTimer = null
                                }
                            }.also { it.start() }
                        }

                        // Reposted after the timer check so polling keeps running while the timer
                        // counts down.
                        handler.postDelayed(this, DownloadDatabaseFragment.DOWNLOAD_INTERVAL_IN_MILLIS)
                    }
                    // Once bytes can move, the pending timeout no longer applies, so the timer is
                    // dropped before progress is reported.
                    DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_PAUSED -> {
                        if (countDownTimer != null) {
                            Timber.d("Canceling the countdowntimer");
                            countDownTimer?.cancel()
                            countDownTimer = null
                        }

                        val bytesDownloadedSoFar = DatabaseDownloadManager.getBytesDownloadedSoFar(context)
                        // The total comes from the advertised ZIP info. When it is unknown or
                        // zero, progress is not reported, which also avoids a division by zero.
                        // The byte count is widened to Long before multiplying by 100. Integer
                        // division truncates: 33,333,333 of 100,000,000 bytes gives 33.
                        val totalSize = EcatApplication.zipIsoFileInfo.value?.size
                        if (totalSize != null && totalSize > 0) {
                            val downloadProgress = bytesDownloadedSoFar.toLong() * 100 / totalSize
                            Timber.d("bytesDownloadedSoFar : '$bytesDownloadedSoFar' / downloadProgress : '$downloadProgress'");

                            updateDownloadProgress(downloadProgress.toInt());
                        }

                        handler.postDelayed(this, DownloadDatabaseFragment.DOWNLOAD_INTERVAL_IN_MILLIS)
                    }
                    // A failed download stops the timer and polling, then shows the retry layout.
                    // The user restarts from there through START_DOWNLOAD_DATABASE_ACTION.
                    DownloadManager.STATUS_FAILED -> {
                        if (countDownTimer != null) {
                            Timber.d("Canceling the countdowntimer");
                            countDownTimer?.cancel()
                            countDownTimer = null
                        }

                        removeCallback()
                        updateDownloadToError()
                    }
                }
            }
        }
    }

    /**
     * Dispatches the intents sent by list items. The start and install actions go through the
     * permission wrappers, and the other actions push a fragment on the EcatActivity aggregate.
     * Nothing happens when the host activity is not an EcatActivity or its aggregate is null.
     */
    override fun getBroadcastListener(): SweetBroadcastListener
        {
            return object : SweetBroadcastListener {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // The WithPermissionCheck functions come from PermissionsDispatcher because of
                    // @RuntimePermissions. They call startDownload or installDatabase only once
                    // WRITE_EXTERNAL_STORAGE is granted.
                    if (intent?.action == START_DOWNLOAD_DATABASE_ACTION) {
                        this@HomeCatalogueFragment.startDownloadWithPermissionCheck()
                    } else if (intent?.action == INSTALL_DATABASE_ACTION) {
                        this@HomeCatalogueFragment.installDatabaseWithPermissionCheck()
                    } else if (intent?.action == OPEN_RECENT_PRODUCT_ACTION) {
                        (activity as? EcatActivity)?.aggregate?.apply {
                            // A missing product id arrives as -1 and is passed to ProductFragment
                            // unchanged.
                            val args = bundleOf(
                                    PRODUCT_ID_EXTRA to intent?.getLongExtra(PRODUCT_ID_EXTRA, -1))
                            addFragmentToBackstack(ProductFragment::class, args)
                        }
                    }
                    // This starts a second if chain. Because the actions are distinct, at most one
                    // branch runs for any intent. The extra must deserialize as a
                    // CategoryBusinessWrapper, otherwise the intent is ignored.
                    if (intent?.action == OPEN_CATEGORY_ACTION) {
                        (intent?.getSerializableExtra(CATEGORY_EXTRA) as? CategoryBusinessWrapper)?.also {
                            (activity as? EcatActivity)?.aggregate?.apply {
                                val args = bundleOf(
                                        CATEGORY_EXTRA to it)
                                addFragmentToBackstack(CategoriesFragment::class, args)
                            }
                        }
                    } else if (intent?.action == OPEN_PRODUCTS_ACTION) {
                        (intent?.getSerializableExtra(CATEGORY_EXTRA) as? CategoryBusinessWrapper)?.also {
                            val aggregate = (activity as? EcatActivity)?.aggregate
                            if (aggregate != null) {
                                val args = bundleOf(
                                        CATEGORY_EXTRA to it)
                                aggregate.addFragmentToBackstack(ProductsFragment::class, args)
                            }
                        }
                    }
                }

                override fun getIntentFilter(): IntentFilter
                    {
                        val filter = IntentFilter()
                        // The category is this instance's identity hash, so an intent carrying a
                        // different category does not match. The same hash is given to
                        // MainProductCategoryItem and RecyclerItem when the list is built.
                        filter.addCategory(System.identityHashCode(this@HomeCatalogueFragment).toString())
                        filter.addAction(START_DOWNLOAD_DATABASE_ACTION)
                        filter.addAction(INSTALL_DATABASE_ACTION)
                        filter.addAction(OPEN_RECENT_PRODUCT_ACTION)
                        filter.addAction(OPEN_CATEGORY_ACTION)
                        filter.addAction(OPEN_PRODUCTS_ACTION)

                        return filter
                    }
            }

        }

    /**
     * The two-argument overload is the PermissionsDispatcher extension. It routes the grant result
     * to startDownload, installDatabase or onPermissionsNeverAskAgain.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        this@HomeCatalogueFragment.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Registered in onResume and unregistered in onPause, so completions are only seen while the
     * fragment is resumed. On a successful completion of the tracked download, it stops polling
     * and switches the slot item to its install layout. Failed completions are left to the polling
     * runnable.
     */
    private val receiver: BroadcastReceiver by lazy {
        return@lazy object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                Timber.d("Receiving an Intent from the DownloadManager")

                if (intent?.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                    Timber.d("Receiving the 'android.intent.action.DOWNLOAD_COMPLETE' action from the DownloadManager")

                    // The completed id is compared with the id stored in preferences, so
                    // completions of other downloads in the system are ignored.
                    val downloadId = intent.extras?.getLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                    val currentDownloadId = EcatPreferencesManager.ecatDatabaseDownloadId
                    if (downloadId == currentDownloadId) {
                        Timber.d("The downloadId which is complete is the one we are spying")

                        val downloadStatus = DatabaseDownloadManager.getStatus(context)
                        if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                            removeCallback()

                            (viewModel as? HomeCatalogueFragmentViewModel)?.apply {
                                // The slot stays empty until addDatabaseUpdateItem fills it, hence
                                // the count check before getItem(0).
                                if ((databaseSection?.itemCount ?: 0) > 0) {
                                    (databaseSection?.getItem(0) as? DatabaseUpdateItem)?.displayInstallDatabaseLayout()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Polling is re-attached if a download is still running from before the pause, because onPause
     * removed the callback.
     */
    override fun onResume() {
        super.onResume()

        if (DatabaseDownloadManager.isDownloading(context)) {
            addCallback()
        }

        context?.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    /**
     * Mirrors onResume. The timer is cancelled so that it cannot abort the download while the
     * fragment is paused. If the download is still pending after resume, the runnable creates a
     * new timer.
     */
    override fun onPause() {
        super.onPause()

        context?.unregisterReceiver(receiver)
        removeCallback()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * The first poll happens one interval later, not immediately. Each call queues one more copy
     * of the runnable, and removeCallback drops every queued copy.
     */
    private fun addCallback() {
        handler.postDelayed(downloadRunnable, DownloadDatabaseFragment.DOWNLOAD_INTERVAL_IN_MILLIS)
    }

    internal fun removeCallback() {
        Timber.d("Removing the callback")
        handler.removeCallbacks(downloadRunnable)
    }

    /**
     * Builds the list groups in a fixed order: database slot, recents, categories header, then
     * main categories. Any exception is logged and rethrown as ModelUnavailableException.
     */
    @Throws(ModelUnavailableException::class)
    override suspend fun computeViewModel() {
        super.computeViewModel()

        try {
            val items = ArrayList<Group>()

            val lang = LangWebServiceCaller.getCurrentLang(requireContext())
            val marketRule = EcatDatabase.getInstance()?.getMarketRule()

            // Main categories whose ids appear in the market rule are replaced by their first
            // child, at the same position. Example: [A(1), B(2), C(3)] with ids ["2"] and children
            // of 2 being [B1, B2] gives [A, B1, C]. If the parent has no child, it is removed and
            // the list shrinks.
            val considerChildCategoriesAsTopLevelIds = marketRule?.getConsiderChildCategoriesAsTopLevelIds()
            val mainCategories = EcatDatabase.getInstance()?.getMainCategories()?.toMutableList()
            EcatDatabase.getInstance().getMarketRule()?.apply {
                considerChildCategoriesAsTopLevelIds?.forEach {
                    var id = it.toLong()
                    // The ids are strings parsed with toLong. A non-numeric id throws, and the
                    // catch below turns that into ModelUnavailableException.
                    var indexFound = mainCategories?.indexOfFirst { it.category.id == id } ?: -1
                    if (indexFound != -1) {
                        // Replace the category by its first child category, at the same position
                        val parentCategory = mainCategories?.removeAt(indexFound)
                        val categories = EcatDatabase.getInstance().getCategoriesFromParentId(parentCategory?.category?.id!!)
                        categories?.firstOrNull()?.also { category -> mainCategories?.add(indexFound, category) }

                    }
                }
            }


            // Recent entries hold only ids. mapNotNull drops any id that the catalogue database no
            // longer knows.
            val recentProducts = ArrayList<ProductBusinessWrapper>()
            (RecentProductsDatabase.getInstance().getRecentProducts())?.apply {
                recentProducts += this.mapNotNull { EcatDatabase.getInstance()?.getProductById(it.id) }
            }

            // Adding an empty Section to display the download/install database
            val databaseSection = Section()
            // The slot is kept on the view model so that addDatabaseUpdateItem, the receiver and
            // the progress updates can fill or change it later. Being first, it appears at the top
            // of the list, which is where addDatabaseUpdateItem keeps the view.
            items += databaseSection

            // Kept as its own Section so observeRecentsProducts can update it in place without
            // rebuilding the adapter.
            val recentSection = Section()
            computeRecentSection(marketRule?.imageBaseUrl, recentProducts).also { recentSection.addAll(it) }
            items += recentSection
            items += HeaderItem(HeaderItemViewModel(R.string.catalogue_header_categories_title, R.color.white))
            // Each category item gets the fragment's identity hash as a string, the same value as
            // the listener's filter category.
            items += mainCategories?.map {
                MainProductCategoryItem(MainProductCategoryItemViewModel(
                        categoryBusinessWrapper = it,
                        lang = lang),
                        System.identityHashCode(this@HomeCatalogueFragment).toString())
            } ?: emptyList()

            // If the view model is not a HomeCatalogueFragmentViewModel, nothing is stored and the
            // list stays as it was.
            val catalogueFragmentModel = viewModel as? HomeCatalogueFragmentViewModel
            catalogueFragmentModel?.apply {
                this.currentLang = lang?.display ?: ""
                this.recentsSection = recentSection
                this.databaseSection = databaseSection
                this.searchPlaceholderRes = R.string.catalogue_searchbar_placeholder
                this.version = getString(R.string.version_text,
                        "4.2.16",
                        135.toString())
                this.marketRule = marketRule

                // The items are cleared before adding, so a recompute through refreshModelAndBind
                // replaces the groups instead of appending to them.
                catalogueFragmentModel.items.clear()
                catalogueFragmentModel.items.addAll(items)
            }

        } catch (e: Exception) {
            Timber.w(e, "Cannot display the home catalog")

            throw ModelUnavailableException(e)
        }
    }

    /**
     * Returns an empty list when there are no recent products, which collapses the section, header
     * included. Otherwise it returns the header plus one RecyclerItem holding one
     * RecentProductItem per product. The same identity hash is used here as a Long.
     */
    internal fun computeRecentSection(imageBaseUrl: String?, recentProducts: List<ProductBusinessWrapper>): List<Group> {
        val recentSection = ArrayList<Group>()
        if (recentProducts.isNotEmpty()) {
            val headerViewModel = HeaderItemViewModel(stringRes = R.string.catalogue_header_recents_title,
                    backgroundRes = R.color.white)
            recentSection.add(HeaderItem(headerViewModel))
            recentSection.add(
                    RecyclerItem(System.identityHashCode(this@HomeCatalogueFragment).toLong(),
                            viewLifecycleOwner,
                            recentProducts.map {
                                RecentProductItem(imageBaseUrl, it.product)
                            },
                            R.color.white,
                            RecentProductItemDecoration(requireContext())))
        }
        return recentSection
    }

    /**
     * A new adapter is created on each bind. The grid uses the adapter's span lookup, so groups
     * can take more than one column. The database and recents sections are the same Section
     * objects as on the view model, so later updates to them show without rebinding.
     */
    override fun onBindModel() {
        super.onBindModel()

        val adapter = EcatGroupAdapter<com.xwray.groupie.GroupieViewHolder>(viewLifecycleOwner)
        // Stable ids let RecyclerView keep each item's view when the sections update in place.
        adapter.setHasStableIds(true)
        adapter.spanCount = resources.getInteger(R.integer.catalogue_home_span)
        val items = (viewModel as? HomeCatalogueFragmentViewModel)?.items ?: ArrayList<Group>()
        adapter.addAll(items)

        // The span count from resources is shared by the adapter and the GridLayoutManager, so the
        // span lookup and the grid agree.
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            setHasFixedSize(true)

            addItemDecoration(MainCategoriesItemDecoration(requireContext(), 1))
            layoutManager = GridLayoutManager(context, adapter.spanCount).also { layoutManager ->
                layoutManager.spanSizeLookup = adapter.spanSizeLookup
            }
            this.adapter = adapter
        }

        // Both views share onClick, which tells them apart by comparing against the views looked
        // up at click time.
        requireView().findViewById<FrameLayout>(R.id.langContainer)?.setOnClickListener(this)
        requireView().findViewById<View>(R.id.dummySearchOverlay)?.setOnClickListener(this)

        // Observation starts after the adapter is set, so the first emission updates a section
        // that is already attached.
        observeRecentsProducts()

        updateUIWithDatabaseState()
    }

    // region Download

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun startDownload() {
        // Delete the database ZIP file if it exists
        deleteZip()

        // Download the database from the server
        var downloadUrl = EcatPreferencesManager.catalogCountry
        val uiLang = EcatPreferencesManager.uiLang

        // Fills the URL template by replacing {countryIsoCode} with the catalogue country and
        // {language} with the UI language. The downloadUrl variable first holds the country, then
        // the finished URL.
        downloadUrl = APINetworkConstants.BASE_URL_DATABASE_ECAT.replace("{countryIsoCode}", downloadUrl).replace("{language}", uiLang)
        DatabaseDownloadManager.startDownload(context, downloadUrl)

        // Polling starts here. The first poll sets the pending timer or reports progress, and the
        // slot shows 0% until that poll runs.
        addCallback()

        // Display the progress bar with a 0% progression
        updateDownloadProgress(0)
    }

    // endregion Download

    // region UI -> Database state

    // Called when the model is bound, with a delay
    private fun updateUIWithDatabaseState() {
        // Runs 1000 ms after binding. The branch order sets priority: an active download wins over
        // a ZIP on disk, which wins over checking the server. Only the last branch observes the
        // ZIP info and schedules the update worker.
        handler.postDelayed({
            // A download is in progress
            if (DatabaseDownloadManager.isDownloading(context)) {
                // Fill the DatabaseUpdateItem::viewModel
                addDatabaseUpdateItem(EcatApplication.zipIsoFileInfo.value,
                        DatabaseUpdateItem.State.Downloading)
            } else if (DatabaseDownloadManager.DATABASE_ZIP_FILE.exists()) {
                // Fill the DatabaseUpdateItem::viewModel
                addDatabaseUpdateItem(EcatApplication.zipIsoFileInfo.value,
                        DatabaseUpdateItem.State.ReadyToInstall)
            } else {
                // The observer reacts whenever zipIsoFileInfo emits, including a value it already
                // holds. The worker is enqueued right after.
                observeZipIsoFileInfo()

                // Schedule the database update worker
                createDatabaseUpdateWorker()
            }
        }, 1000)
    }

    /**
     * WorkManager holds this one-time request until a network connection is available. Each call
     * enqueues a separate request.
     */
    private fun createDatabaseUpdateWorker() {
        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val databaseUpdateWorkRequest = OneTimeWorkRequest.Builder(DatabaseUpdateWorker::class.java)
                .setConstraints(constraints)
                .build()

        // Nothing is enqueued when the fragment has no context.
        context?.also { WorkManager.getInstance(it).enqueue(databaseUpdateWorkRequest) }
    }

    private fun observeRecentsProducts() {
        // Tied to the view lifecycle, so it stops when the view is destroyed. Each emission
        // rebuilds the recent groups in a guarded coroutine. Failures are logged and reported, and
        // the section is left unchanged.
        RecentProductsDatabase.getInstance().getRecentProductsLiveData().observe(viewLifecycleOwner, Observer { recentProducts ->
            SweetCoroutines.execute(lifecycleScope, object : SweetCoroutines.SweetGuardedCoroutine(context) {

                override suspend fun run() {
                    val items = ArrayList<Group>()

                    // Retrieve the products from the products database
                    recentProducts?.also { recentProducts ->
                        val products = ArrayList<ProductBusinessWrapper>()

                        for (recentProduct in recentProducts) {
                            EcatDatabase.getInstance()?.getProductById(recentProduct.id)?.also {
                                products += it
                            }
                        }

                        // The market rule was stored on the view model by computeViewModel, so it
                        // may be null if that failed.
                        val imageBaseUrl = (viewModel as? HomeCatalogueFragmentViewModel)?.marketRule?.imageBaseUrl

                        // A null list leaves items empty, and the update below then clears the
                        // section.
                        items += computeRecentSection(imageBaseUrl, products)
                    }

                    // Section.update notifies the adapter, so it is run on the main dispatcher.
                    lifecycleScope.launch(Dispatchers.Main) {
                        (viewModel as? HomeCatalogueFragmentViewModel)?.recentsSection?.update(items)
                    }
                }

                override suspend fun onThrowable(throwable: Throwable): Throwable? {
                    Timber.w(throwable, "Cannot retrieve the recent products")

                    SweetActivityController.exceptionHandler?.reportIssueIfNecessary(true, throwable)
                    return null
                }

            })
        })
    }

    /**
     * Returns without observing when the view lifecycle owner is null, so the update check is
     * skipped for that bind.
     */
    private fun observeZipIsoFileInfo() {
        // Check if there is an update of the database
        EcatApplication.zipIsoFileInfo.observe(viewLifecycleOwnerLiveData.value ?: return, Observer { zipIsoFileInfo ->
            SweetCoroutines.execute(lifecycleScope, object : SweetCoroutines.SweetGuardedCoroutine(context) {
                override suspend fun run() {
                    // Alright, we retrieved it -> check if we have to update
                    val lastSynchoDate = EcatPreferencesManager.ecatLastDatabaseSync
                    // The ZIP's lastModification is parsed with the web-service format and
                    // compared with the install time stored by installDatabase.
                    val zipDateTime = Syncronization.webServiceDateTimeFormat.parseDateTime(zipIsoFileInfo?.lastModification)
                    // With no install recorded, the last sync is taken as one day before the ZIP
                    // date, so the isAfter check below offers the download. Example: a ZIP at
                    // 10:00 with no sync gives 10:00 the day before, so the check is true.
                    val lastSynchoDateTime = lastSynchoDate?.let { DateTime(it) } ?: DateTime(zipDateTime).minusDays(1)

                    Timber.d("zipDateTime : '$zipDateTime' / lastSynchoDateTime : '$lastSynchoDateTime'")

                    // The item is added on the main dispatcher because it touches the Section and
                    // the RecyclerView.
                    if (zipDateTime.isAfter(lastSynchoDateTime)) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            addDatabaseUpdateItem(zipIsoFileInfo, DatabaseUpdateItem.State.ReadyToDownload)
                        }
                    }
                }

                override suspend fun onThrowable(throwable: Throwable): Throwable? {
                    Timber.w(throwable, "Cannot check if there is any update on the databse")

                    SweetActivityController.exceptionHandler?.reportIssueIfNecessary(true, throwable)
                    return null
                }
            })
        })
    }

    /**
     * Replaces the slot's contents with one new DatabaseUpdateItem, whose layout is chosen by
     * state. Each call builds a new view model, so progress shown earlier is not carried over.
     */
    internal fun addDatabaseUpdateItem(zipFileInfo: ZipFileInfo?, state: DatabaseUpdateItem.State) {
        // Generate the DatabaseItemViewModel based on the previous values
        val databaseSize = zipFileInfo?.getDatabaseSize(requireContext(), 0, 1E06) ?: ""
        val databaseUpdateItemViewModel = DatabaseUpdateItemViewModel(
                downloadWithSize = getString(R.string.catalogue_update_button1) + " " + databaseSize,
                downloadingWithSize = getString(R.string.catalogue_update_button2) + " " + databaseSize,
                errorWithSize = getString(R.string.catalogue_update_button3) + " " + databaseSize)
        // Exactly one visibility is set per state. postValue applies it asynchronously on the main
        // thread.
        when (state) {
            DatabaseUpdateItem.State.Downloading -> databaseUpdateItemViewModel.downloadingVisibility.postValue(View.VISIBLE)
            DatabaseUpdateItem.State.ReadyToDownload -> databaseUpdateItemViewModel.downloadableVisibility.postValue(View.VISIBLE)
            DatabaseUpdateItem.State.ReadyToInstall -> databaseUpdateItemViewModel.installDatabaseVisibility.postValue(View.VISIBLE)
            DatabaseUpdateItem.State.Error -> databaseUpdateItemViewModel.retryDownloadVisibility.postValue(View.VISIBLE)
        }

        // Display the database update item
        (viewModel as? HomeCatalogueFragmentViewModel)
                ?.databaseSection
                ?.update(listOf(DatabaseUpdateItem(databaseUpdateItemViewModel)))

        // Stay at the top of the list if it was already there
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The list is only scrolled when it is already at offset 0, so the new top item becomes
        // visible. A user who has scrolled down is not moved.
        if (recyclerView != null) {
            if (recyclerView.computeVerticalScrollOffset() == 0) {
                requireView().findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0)
            }
        }
    }

    /**
     * Does nothing when the slot is empty or holds another item type. An example is a
     * startDownload call before the delayed slot fill has run.
     */
    internal fun updateDownloadProgress(progress: Int) {
        (viewModel as? HomeCatalogueFragmentViewModel)
                ?.databaseSection
                ?.let {
                    if (it.itemCount > 0) {
                        (it.getItem(0) as? DatabaseUpdateItem)?.trackDownload(progress)
                    }
                }
    }

    /**
     * Same guard as updateDownloadProgress. It switches the existing item to its retry layout
     * instead of replacing it.
     */
    internal fun updateDownloadToError() {
        (viewModel as? HomeCatalogueFragmentViewModel)
                ?.databaseSection
                ?.let {
                    if (it.itemCount > 0) {
                        (it.getItem(0) as? DatabaseUpdateItem)?.displayRetryLayout()
                    }
                }
    }

    /**
     * PermissionsDispatcher calls this when storage permission is permanently denied. OK opens
     * this package's app details screen in system settings, and Cancel only closes the dialog.
     */
    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onPermissionsNeverAskAgain() {
        context?.also {
            AlertDialog.Builder(it).apply {
                setMessage(R.string.launch_permissions)
                setNegativeButton(R.string.general_cancel, null)
                setPositiveButton(android.R.string.ok, { _, _ ->
                    val myAppSettings = Intent()
                    myAppSettings.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // A package URI with no fragment, as the application details settings action
                    // expects.
                    myAppSettings.data = Uri.fromParts("package", it.packageName, null)
                    startActivity(myAppSettings)
                })
                show()
            }
        }
    }

    // endregion UI -> Database state

    // region Click listeners

    override fun onClick(v: View?) {
        super.onClick(v)

        // The views are compared by reference after being looked up from the current view.
        if (v == requireView().findViewById<View>(R.id.dummySearchOverlay)) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("searchContextExtra", SearchActivity.SearchContext.Catalog)
            startActivity(intent)
        } else if (v == requireView().findViewById<FrameLayout>(R.id.langContainer)) {
            startActivity(Intent(context, LangActivity::class.java))
        }
    }

    // endregion Click listeners

    // region Zip file stuff

    internal fun deleteZip() {
        // The result of delete is not checked, so a file that cannot be deleted stays and still
        // counts as ready to install.
        if (DatabaseDownloadManager.DATABASE_ZIP_FILE.exists()) {
            DatabaseDownloadManager.DATABASE_ZIP_FILE.delete()
        }
    }

    /**
     * The order matters: unzip, delete the ZIP, clear and init the database, store the sync time,
     * set the currency, then rebuild the list on the main thread. The overlay shown first is
     * hidden at the end of both the success and the failure paths.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun installDatabase() {
        // Display a progress bar
        (activity as? MainActivity)?.displayInstallingDatabaseLayout()

        SweetCoroutines.execute(lifecycleScope, object : SweetCoroutines.SweetGuardedCoroutine(context) {
            override suspend fun run() {
                Timber.d("Unzipping the database archive")
                // The unzip target is the parent folder of a database path, which is the app's
                // database directory, so the archive's files land beside the existing databases.
                FileHelper.unzip(DatabaseDownloadManager.DATABASE_ZIP_FILE.absolutePath,
                        context?.getDatabasePath("welvera_ecat_documents_database.db")?.parent)

                // Delete the Zip file
                deleteZip()

                // Init the database
                context?.also {
                    Timber.d("Init the database");

                    // Captured before clear and init. It serves both as the stored sync time, so a
                    // later check compares the ZIP date against this install, and as the start of
                    // the timing log.
                    val now = System.currentTimeMillis();

                    // Clear the existing database(s)
                    EcatDatabase.clear(it)
                    // Clear runs before init, so init opens the freshly unzipped files instead of
                    // any instance kept from before.
                    EcatDatabase.init(it)

                    // Write the date of the database install operation
                    EcatPreferencesManager.ecatLastDatabaseSync = now

                    // Init the currency
                    EcatDatabase.getInstance().getPriceCurrency()?.also {
                        EcatApplication.setCurrency(it)
                    }

                    // Measures only the database clear, init, preference write and currency
                    // lookup, not the unzip.
                    val timeTaken = System.currentTimeMillis() - now;
                    Timber.d("Database has been initialized into ${timeTaken}ms");

                    // Refresh the list on the main thread
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Remove all the children in the recyclerView
                        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.also {
                            (it as? EcatGroupAdapter<*>)?.clear()
                        }

                        // Recompute the model, then add the new items to the adapter
                        refreshModelAndBind(true, Runnable {
                            // Update the recyclerView by using the new view model items
                            requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.also {
                                (it as? EcatGroupAdapter<*>)?.also { adapter ->
                                    ((viewModel as? HomeCatalogueFragmentViewModel)?.items ?: ArrayList<Group>()).also { items ->
                                        adapter.addAll(items)
                                        adapter.notifyDataSetChanged()
                                    }
                                }
                            }
                        }, true)

                        (activity as? MainActivity)?.hideInstallingDatabaseLayout()
                    }
                }
            }

            // The ZIP is deleted so the next state check does not offer a broken archive for
            // install again. The slot shows retry if it holds an item, and the overlay is hidden
            // either way.
            override suspend fun onThrowable(throwable: Throwable): Throwable? {
                Timber.w(throwable, "Cannot unzip or init the databases")

                // Delete the zip file
                deleteZip()

                // UI changes run on the main dispatcher because onThrowable may not be called on
                // the main thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    (viewModel as? HomeCatalogueFragmentViewModel)?.let {
                        if ((it.databaseSection?.itemCount ?: 0) > 0) {
                            (it.databaseSection?.getItem(0) as? DatabaseUpdateItem)?.displayRetryLayout()
                        }
                    }
                    (activity as? MainActivity)?.hideInstallingDatabaseLayout()
                }
                return null
            }
        })
    }

    // endregion Zip file stuff

    companion object {

        /**
         * Action names and extra keys shared by the broadcast listener above and the list items
         * that send the intents.
         */
        const val OPEN_RECENT_PRODUCT_ACTION = "openRecentProductAction"
        const val PRODUCT_ID_EXTRA = "productIdExtra"

        const val OPEN_CATEGORY_ACTION = "openCategoryAction"
        const val CATEGORY_EXTRA = "categoryExtra"

        const val START_DOWNLOAD_DATABASE_ACTION = "startDownloadDatabaseAction"
        const val INSTALL_DATABASE_ACTION = "installDatabaseAction"

        const val OPEN_PRODUCTS_ACTION = "openProductsAction"
    }

}
