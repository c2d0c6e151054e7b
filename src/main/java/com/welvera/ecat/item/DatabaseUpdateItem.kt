/*
 * Drives the database-update row as a state machine held in four visibility LiveData fields of the
 * view model: downloadable, downloading, install and retry. Callers move it between layouts with
 * trackDownload, displayInstallDatabaseLayout and displayRetryLayout, and each of these makes one
 * layout visible and the other three invisible. A tap is routed by whichever layout is visible
 * into a local broadcast that another component must register for. Progress lives in
 * currentProgress, and both non-download layouts reset it to 0.
 */
package com.welvera.ecat.item

import android.content.Intent
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.welvera.ecat.R
import com.welvera.ecat.app.AnalyticsWrapper
import com.welvera.ecat.databinding.ItemDatabaseUpdateBinding
import com.welvera.ecat.viewmodel.item.DatabaseUpdateItemViewModel
import com.xwray.groupie.databinding.BindableItem

class DatabaseUpdateItem(val model: DatabaseUpdateItemViewModel) :
    BindableItem<ItemDatabaseUpdateBinding>(model.id) {

    enum class State {
        ReadyToDownload,
        Downloading,
        ReadyToInstall,
        Error
    }

    override fun getLayout(): Int = R.layout.item_database_update

    override fun bind(viewBinding: ItemDatabaseUpdateBinding, position: Int) {
        viewBinding.model = model

        // The checks run in order (downloadable, then install, then retry), and the first visible
        // layout wins; when only the downloading layout is visible, a tap does nothing. Retry
        // sends the same startDownloadDatabaseAction as the first download and differs only in its
        // analytics label.
        viewBinding.mainContainer.setOnClickListener {
            when {
                model.downloadableVisibility.value == View.VISIBLE -> {
                    AnalyticsWrapper.getInstance().selectContentButton(
                        viewBinding.mainContainer.context,
                        "catalog",
                        null,
                        "update_database"
                    )
                    LocalBroadcastManager.getInstance(viewBinding.mainContainer.context)
                        .sendBroadcast(Intent("startDownloadDatabaseAction"))
                }
                model.installDatabaseVisibility.value == View.VISIBLE -> {
                    AnalyticsWrapper.getInstance().selectContentButton(
                        viewBinding.mainContainer.context,
                        "catalog",
                        null,
                        "update_database_install"
                    )
                    LocalBroadcastManager.getInstance(viewBinding.mainContainer.context)
                        .sendBroadcast(Intent("installDatabaseAction"))
                }
                model.retryDownloadVisibility.value == View.VISIBLE -> {
                    AnalyticsWrapper.getInstance().selectContentButton(
                        viewBinding.mainContainer.context,
                        "catalog",
                        null,
                        "update_database_retry"
                    )
                    LocalBroadcastManager.getInstance(viewBinding.mainContainer.context)
                        .sendBroadcast(Intent("startDownloadDatabaseAction"))
                }
            }
        }
    }

    /**
     * Uses postValue throughout, so it can be called off the main thread, but the guard reads
     * value, which reflects only updates already delivered and not ones still pending.
     */
    fun trackDownload(progress: Int) {
        // Layouts are switched only when downloading is not yet visible, so later calls update
        // progress alone. Example: calls with 10, 20 and 30 switch layouts once and post three
        // progress values.
        if (model.downloadingVisibility.value != View.VISIBLE) {
            model.downloadingVisibility.postValue(View.VISIBLE)
            model.downloadableVisibility.postValue(View.INVISIBLE)
            model.retryDownloadVisibility.postValue(View.INVISIBLE)
            model.installDatabaseVisibility.postValue(View.INVISIBLE)
        }

        model.currentProgress.postValue(progress)
    }

    /**
     * Shows only the install layout; progress is posted back to 0 so the bar does not keep the
     * last download value.
     */
    fun displayInstallDatabaseLayout() {
        if (model.installDatabaseVisibility.value != View.VISIBLE) {
            model.downloadingVisibility.postValue(View.INVISIBLE)
            model.downloadableVisibility.postValue(View.INVISIBLE)
            model.retryDownloadVisibility.postValue(View.INVISIBLE)
            model.installDatabaseVisibility.postValue(View.VISIBLE)
        }

        model.currentProgress.postValue(0)
    }

    /**
     * Same pattern with only the retry layout visible, again resetting progress to 0.
     */
    fun displayRetryLayout() {
        if (model.retryDownloadVisibility.value != View.VISIBLE) {
            model.downloadingVisibility.postValue(View.INVISIBLE)
            model.downloadableVisibility.postValue(View.INVISIBLE)
            model.retryDownloadVisibility.postValue(View.VISIBLE)
            model.installDatabaseVisibility.postValue(View.INVISIBLE)
        }

        model.currentProgress.postValue(0)
    }

}
