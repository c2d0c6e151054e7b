/*
 * Applies redactions to a document in a headless, retained fragment and then shows the result in
 * the hosting PdfActivity. onCreate runs the work on the io scheduler along one of two paths. With
 * an output Uri it writes a redacted copy there through PdfProcessor. Without one it saves the
 * document with redactions applied and reopens its sources. Results wait on attachedSubject, which
 * onStart and onStop toggle, so activity changes happen only while the fragment is started inside
 * a PdfActivity, and each path ends in removeFragment.
 */
package com.pspdfkit.framework

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pspdfkit.R
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.document.PdfDocumentLoader
import com.pspdfkit.document.processor.PdfProcessor
import com.pspdfkit.document.processor.PdfProcessorTask
import com.pspdfkit.ui.DocumentDescriptor
import com.pspdfkit.ui.PdfActivity
import com.pspdfkit.ui.document.editor.DocumentEditorProgressDialog
import com.pspdfkit.utils.PdfLog
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.FileNotFoundException

/** This fragment processes a document and replaces it in the [PdfActivity]. */
internal class RedactionProcessorFragment : Fragment() {

    companion object {

        private const val TAG = "PSPDFKit.Redaction"

        /** Fragment tag on [FragmentManager]. */
        private const val FRAGMENT_TAG = "RedactionProcessorFragment"

        /** Starts a new [RedactionProcessorFragment] if one isn't running already. */
        fun start(activity: PdfActivity, document: InternalDocument, outputUri: Uri?) {
            // The tag lookup keeps a second redaction from starting while one is attached. The
            // fields are set before the commit because onCreate reads them.
            if (!isRunning(activity)) {
                val fragment = RedactionProcessorFragment()
                fragment.document = document
                fragment.outputUri = outputUri

                activity.supportFragmentManager.beginTransaction()
                        .add(fragment, FRAGMENT_TAG)
                        .commit()
            }
        }

        /** Checks if we already have a [RedactionProcessorFragment] added to the [PdfActivity]. */
        fun isRunning(activity: PdfActivity): Boolean =
                activity.supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) != null
    }

    /** A link to the [PdfActivity] that holds this fragment. */
    private var activity: PdfActivity? = null

    /** Mark when this fragment is attached to an activity. */
    private val attachedSubject = BehaviorSubject.create<Boolean>()

    /** Handles showing a progress bar dialog for redaction of a document. */
    private val progressDialog = DocumentEditorProgressDialog()

    /** A link to the [InternalDocument] that is being processed. */
    private var document: InternalDocument? = null

    /** The uri of redacted output. */
    private var outputUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Mark ourselves as retained, so we can actually outlive our activity.
        retainInstance = true

        // Fragment is getting recreated, we don't know what document to redact...
        val document = document
        // The document and Uri live only in fields, not in arguments or a saved Bundle. After the
        // fragment is recreated they are null, so it removes itself and dismisses the progress
        // dialog.
        if (document == null) {
            removeFragment(true)
            return
        }

        val outputUri = outputUri

        if (outputUri != null) {
            // defer opens the output stream only at subscription, so it happens on the io thread
            // rather than the main thread. Both callbacks run off the main thread and hand over to
            // methods that wait for attachment.
            Completable.defer { createRedactionTask(document, outputUri) }
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { showRedactedDocument(document, outputUri) },
                            { error ->
                                PdfLog.w(TAG, error, "Document couldn't be redacted.")
                                showRedactionError()
                            }
                    )
        } else {
            // The document is saved back to its own sources with redactions applied. There is no
            // separate output in this branch.
            val saveOptions = document.createSaveOptions(false)
            saveOptions.setApplyRedactions(true)

            val destinationStream = document.saveDocumentAsync(saveOptions)

            destinationStream
                    .flatMap {
                        // Reopening the same sources after the save yields a new document instance
                        // that holds the redacted content, which then replaces the current one.
                        PdfDocumentLoader.openDocumentsAsync(requireContext(),
                                document.getDocumentSources())
                    }
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { document -> replaceDocument(document as InternalDocument) },
                            { error ->
                                PdfLog.w(TAG, error, "Document couldn't be redacted.")
                                showRedactionError()
                            }
                    )
        }
    }

    /**
     * Builds a Completable that writes a redacted copy of the document into outputUri and
     * completes when processing ends.
     */
    private fun createRedactionTask(document: PdfDocument, outputUri: Uri) : Completable {
        val stream = try {
            requireContext().contentResolver.openOutputStream(outputUri, "w")
        } catch (e: FileNotFoundException) {
            // Returning the exception as a failed Completable sends it to the same error handler
            // as a processing failure.
            return Completable.error(e)
        }

        val task = PdfProcessorTask.fromDocument(document)
        task.applyRedactions()

        // lastOrError waits for the final progress emission, or fails if none arrives.
        // ignoreElement then drops that value so only completion or error remain.
        return PdfProcessor.processDocumentAsync(task, stream).lastOrError().ignoreElement()
    }

    /**
     * Clears the document and Uri and removes this fragment. Pass false to keep the dialog, so an
     * error shown through progressDialog stays visible.
     */
    private fun removeFragment(dismissDialog: Boolean) {
        // Cleanup our fragment once we are done.
        document = null
        outputUri = null
        fragmentManager?.beginTransaction()?.let {
            it.remove(this)
            it.commit()
        }

        if (dismissDialog) {
            progressDialog.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The indeterminate progress is shown whenever the view is created. The super call
        // supplies no layout, so the fragment stays headless.
        progressDialog.showIndeterminateProgressDialog(requireContext(), R.string.pspdf__redaction_redacting)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        val context = context
        // Only a PdfActivity host marks the fragment attached. Under any other context, pending
        // results keep waiting.
        if (context is PdfActivity) {
            // Set activity instance and mark as attached.
            activity = context
            attachedSubject.onNext(true)
        }

        // If the document is missing now, something went wrong.
        if (document == null)
            // A null document here means removeFragment already ran or recreation lost the state,
            // so there is nothing left to show.
            removeFragment(true)
    }

    override fun onStop() {
        super.onStop()

        // Unset activity.
        attachedSubject.onNext(false)
        // Emitting false means pending waits will not act until the next onStart emits true again.
        // Because BehaviorSubject replays its latest value, a wait that begins while started
        // proceeds at once.
        activity = null
    }

    private fun showRedactedDocument(document: PdfDocument, outputUri: Uri) {
        // Opens the redacted copy at outputUri as an additional document once the fragment is
        // attached. firstElement takes the first true value, and a completion without one still
        // removes the fragment.
        attachedSubject
                .filter { it }
                .firstElement()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { isAttached ->
                            val activity = activity
                            // The activity is checked again on the main thread because onStop may
                            // have cleared it after the true value was emitted.
                            if (isAttached && activity != null) {
                                val documentSource = document.getDocumentSource()
                                // The new descriptor reuses the password of the source document,
                                // since the copy comes from the same file.
                                val documentDescriptor = DocumentDescriptor.fromUri(outputUri, documentSource.getPassword())
                                activity.documentCoordinator.addDocument(documentDescriptor)
                                // The copy is added to the coordinator first and then made the
                                // visible document.
                                activity.documentCoordinator.visibleDocument = documentDescriptor
                            }

                            // And finally remove ourselves from the fragment manager.
                            removeFragment(true)
                        },
                        { error ->
                            PdfLog.w(TAG, error, "Document couldn't be redacted.")
                            showRedactionError()
                        },
                        { removeFragment(true) }
                )
    }

    /**
     * Shows the failure dialog once attached. removeFragment(false) then leaves progressDialog in
     * place, so that dialog is not dismissed straight away.
     */
    private fun showRedactionError() {
        attachedSubject
                .filter { it }
                .firstElement()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { isAttached ->
                            val activity = activity
                            if (isAttached && activity != null) {
                                progressDialog.showErrorDialog(activity, R.string.pspdf__redaction_apply_dialog_failed)
                            }

                            // And finally remove ourselves from the fragment manager.
                            removeFragment(false)
                        },
                        { removeFragment(true) },
                        { removeFragment(true) }
                )
    }

    /**
     * Swaps the reopened, redacted document into the activity in place of the current one once the
     * fragment is attached.
     */
    private fun replaceDocument(document: InternalDocument) {
        attachedSubject
                .filter { it }
                .firstElement()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { isAttached ->
                            val activity = activity
                            if (isAttached && activity != null) {
                                // Replace the new document in our activity.
                                val oldPageIndex = activity.pageIndex
                                val documentDescriptor = DocumentDescriptor.fromDocument(document)
                                activity.documentCoordinator.setDocument(documentDescriptor)
                                activity.setPageIndex(oldPageIndex)
                            }

                            // And finally remove ourselves from the fragment manager.
                            removeFragment(true)
                        },
                        { error ->
                            PdfLog.w(TAG, error, "Document couldn't be redacted.")
                            showRedactionError()
                        },
                        { removeFragment(true) }
                )
    }

}
