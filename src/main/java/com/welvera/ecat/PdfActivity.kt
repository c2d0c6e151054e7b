/*
 * Shows a PDF in the PSPDFKit viewer and reports viewer use to AnalyticsWrapper. onCreate reads
 * title, url and id from the launching intent and registers the activity as a PSPDFKit analytics
 * client, and onDestroy removes it again. Menu selections for search, the thumbnail grid and an
 * added share item are logged, and share also builds a plain-text intent from the stored title and
 * url. attachBaseContext applies a locale built from the saved UI language and country.
 * applyOverrideConfiguration keeps that base configuration but retains the requested uiMode.
 */
package com.welvera.ecat

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.app.ShareCompat
import com.welvera.ecat.app.AnalyticsWrapper
import com.welvera.ecat.preferences.EcatPreferencesManager
import com.pspdfkit.PSPDFKit
import com.pspdfkit.analytics.AnalyticsClient
import java.util.Locale
import timber.log.Timber

/**
 * An activity that displays a PDF document and reports viewer events to analytics.
 */
class PdfActivity : com.pspdfkit.ui.PdfActivity(), AnalyticsClient {

    /**
     * Read from PDF_TITLE_EXTRA in onCreate and used as the share subject and in the share text;
     * stays null when the extra is absent.
     */
    @JvmField
    var title: String? = null
    @JvmField
    var url: String? = null
    @JvmField
    var id: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.title = intent.getStringExtra(
            PDF_TITLE_EXTRA
        )
        this.url = intent.getStringExtra(
            PDF_URL_EXTRA
        )
        // getLongExtra returns -1L when PDF_ID_EXTRA is missing, so after onCreate id is never
        // null and -1 reaches the share analytics call in that case.
        this.id = intent.getLongExtra(
            PDF_ID_EXTRA,
            -1L
        )

        // The up arrow arrives as android.R.id.home in onOptionsItemSelected, which turns it into
        // onBackPressed.
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // Register as analytics client
        PSPDFKit.addAnalyticsClient(this)
    }

    /**
     * Runs before onCreate, so every resource lookup uses the preferred locale; for example lang
     * "de" with country "AT" gives Locale("de", "AT").
     */
    override fun attachBaseContext(newBase: Context) {
        val country = EcatPreferencesManager.getUICountry()
        val lang = EcatPreferencesManager.getUILang()
        val locale = Locale(lang, country)
        super.attachBaseContext(EcatApplication.LangContextWrapper.wrap(newBase, locale))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsWrapper.getInstance().setScreenName(
            this,
            "pdf_reader",
            PdfActivity::class.java.simpleName
        )
    }

    /**
     * Adds the share item after the items from super, at order 3 and always shown as an action;
     * returning true lets the menu be displayed.
     */
    override fun onPrepareOptionsMenu(
        menu: Menu
    ): Boolean {
        super.onPrepareOptionsMenu(menu)
        val share = menu.add(
            0,
            R.id.pdf_share,
            3,
            R.string.pspdf__share
        ).setIcon(R.drawable.ic_share)
        share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(
        item: MenuItem
    ): Boolean {
        // The search and grid branches only log and then fall through to super so the viewer still
        // performs its own action; home and share return true and consume the event.
        when {
            item.itemId == android.R.id.home -> {
                onBackPressed()
                return true
            }
            item.itemId == MENU_OPTION_SEARCH -> {
                AnalyticsWrapper.getInstance().selectContentMenuItem(
                    this,
                    "pdfviewer",
                    "search"
                )
            }
            item.itemId == MENU_OPTION_THUMBNAIL_GRID -> {
                AnalyticsWrapper.getInstance().selectContentMenuItem(
                    this,
                    "pdfviewer",
                    "grid"
                )
            }
            item.itemId == R.id.pdf_share -> {
                AnalyticsWrapper.getInstance().share(
                    this,
                    "pdf",
                    "pdfviewer",
                    id
                )
                // The body is R.string.pdf_share_text formatted with title and url, in that
                // argument order.
                val shareIntent = ShareCompat.IntentBuilder.from(this).apply {
                    this.setType("text/plain")
                    this.setSubject(title)
                    this.setText(
                        getString(
                            R.string.pdf_share_text,
                            title,
                            url
                        )
                    )
                }.intent
                // The chooser is given an empty title string.
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        ""
                    )
                )
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Any exception from super.onDestroy or from the removal is logged as a warning and not
        // rethrown; if super throws, the removal call is not reached.
        try {
            super.onDestroy()
            // Remove as analytics client
            PSPDFKit.removeAnalyticsClient(this)
        } catch (exception: java.lang.Exception) {
            Timber.w(exception)
        }
    }

    /**
     * Invoked by PSPDFKit for viewer analytics events while this activity is registered; only
     * "navigate_thumbnail_bar" is forwarded, as a page selection, and all other events are
     * ignored.
     */
    override fun onEvent(
        event: String,
        bundle: Bundle?
    ) {
        if (event == "navigate_thumbnail_bar") {
            AnalyticsWrapper.getInstance().selectContentItem(
                this,
                "pdfviewer",
                null,
                "page"
            )
        }
    }

    override fun applyOverrideConfiguration(
        overrideConfiguration: Configuration?
    ) {
        // Copy the base configuration but keep the requested uiMode.
        if (overrideConfiguration != null) {
            // The requested uiMode is saved first because setTo overwrites every field, including
            // uiMode, with the base context's configuration, which carries the wrapped locale.
            val uiMode: Int = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Intent extra keys a caller uses to pass the document's id, title and url to this activity.
     */
    companion object {
        const val PDF_ID_EXTRA = "pdfIdExtra"
        const val PDF_TITLE_EXTRA = "pdfTitleExtra"
        const val PDF_URL_EXTRA = "pdfUrlExtra"
    }
}
