package com.pspdfkit.framework

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.view.KeyEvent
import com.pspdfkit.R
import com.pspdfkit.annotations.WidgetAnnotation
import com.pspdfkit.annotations.actions.UriAction
import com.pspdfkit.document.image.BitmapUtils
import com.pspdfkit.document.image.ImagePicker
import com.pspdfkit.document.image.SimpleOnImagePickedListener
import com.pspdfkit.document.processor.PdfProcessorTask
import com.pspdfkit.document.sharing.DocumentSharingManager
import com.pspdfkit.document.sharing.SharingOptions
import com.pspdfkit.forms.PushButtonFormElement
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.utils.PdfLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * Handles JavaScript actions for a [PdfFragment]. This implementation remembers the last
 * referenced push button annotation while an icon for it is being imported.
 */
internal class JavaScriptActionHandler2(private val fragment: PdfFragment) : JavaScriptDelegate {

    /**
     * These are set only while the image picker is open. They are cleared on pick, cancel and
     * unknown error.
     */
    private var annotation: WidgetAnnotation? = null
    private var buttonElement: PushButtonFormElement? = null

    /**
     * Printing from JavaScript is not handled.
     */
    override fun print(jsPrintParams: PrintOptions2): Boolean {
        // Returning false reports to the caller that printing was not performed.
        return false
    }

    /**
     * Show alert to user. Uses built-in Android alert dialog.
     */
    override fun showAlert(title: String, message: String): DialogResult {
        // A detached fragment has no context, so no dialog is shown and CANCEL is returned. Past
        // this check, requireContext() below cannot throw.
        val context = fragment.context ?: return DialogResult.CANCEL
        val dialog: AlertDialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(
                ResourceStrings.getString(fragment.requireContext(), R.string.pspdf__ok),
                DismissClickListener
            )
            .setOnKeyListener(EnterKeyDismissListener)
            .create()
        // show() does not wait for the user, so OK is returned before the alert is dismissed.
        dialog.show()
        return DialogResult.OK
    }

    /**
     * @return Current page index of the fragment.
     */
    override fun getPageIndex(): Int? {
        return fragment.pageIndex
    }

    /**
     * Update current page.
     * @param pageIndex Zero-based page index.
     * @return True in all cases.
     */
    override fun setPageIndex(pageIndex: Int): Boolean {
        // Use animated transition.
        fragment.setPageIndex(pageIndex, true)
        return true
    }

    /**
     * Open a URI contained in JavaScript by executing a URI action on the fragment.
     * @return True in all cases.
     */
    override fun openUri(url: String): Boolean {
        fragment.executeAction(UriAction(url))
        // True only means the action was handed to the fragment, not that the URI opened.
        return true
    }

    /**
     * Shares the current document, with flattened annotations, using the given mail parameters.
     * @return True if a document and an activity were available and sharing was started.
     */
    override fun sendMail(jsMailParams: EmailDetails): Boolean {
        val document = fragment.document ?: return false
        // The share only starts when both a document and a host activity exist; otherwise nothing
        // is shared.
        val fragmentActivity = fragment.activity ?: return false

        DocumentSharingManager.shareDocument(
            MailSharingController(fragmentActivity, jsMailParams),
            document,
            SharingOptions(PdfProcessorTask.AnnotationProcessingMode.FLATTEN)
        )
        return true
    }

    /**
     * Lets the user pick an image from the gallery and sets it as the icon of a push button.
     * @return False if the feature is unavailable or no document or context is present, true otherwise.
     */
    override fun importButtonIcon(iconID: Int, iconHash: Int): Boolean {
        // This returns false before any document or context lookup whenever the tracker reports it
        // is disabled.
        if (!AnalyticsTracker.getInstance().isEnabled()) {
            return false
        }
        val document = fragment.document ?: return false
        val context = fragment.context ?: return false

        // Get annotation for the requested ID.
        document.annotationProvider.getAnnotationAsync(iconID, iconHash)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { annotation ->
                if (annotation is WidgetAnnotation) {
                    // Make sure annotation is a button form field.
                    val formElement = annotation.formElement
                    // Other widget kinds are logged and ignored, and the stored references stay
                    // untouched.
                    if (formElement !is PushButtonFormElement) {
                        PdfLog.e(
                            TAG,
                            "Can't import button icon: importButtonIcon action works only on push buttons."
                        )
                        return@subscribe
                    }

                    // Save current element reference as we might spawn another activity.
                    this@JavaScriptActionHandler2.annotation = annotation
                    this@JavaScriptActionHandler2.buttonElement = formElement

                    // Import the bitmap once user has made the decision where to import the data.
                    val imagePicker = ImagePicker(
                        fragment.requireFragmentManager(),
                        IMAGE_PICKER_FRAGMENT_TAG
                    )
                    // The listener gets the element and annotation directly rather than reading
                    // the fields, which may be cleared before the result comes back.
                    imagePicker.setOnImagePickedListener(
                        createImagePickedListenerFor(
                            this@JavaScriptActionHandler2,
                            context,
                            formElement,
                            annotation
                        )
                    )
                    imagePicker.startImageGallery()
                }
            }
        // True only means the lookup was started. The annotation arrives later on the main thread,
        // and a non-widget or non-push-button result does nothing except, for the latter, a log
        // line.
        return true
    }

    companion object Companion {
        private const val TAG = "PSPDFKit.JavaScript"
        private const val IMAGE_PICKER_FRAGMENT_TAG = "JavaScript.IMAGE_PICKER_FRAGMENT_TAG"

        /**
         * Creates a new on image picked listener for the given parameters.
         *
         * @param handler The handler the listener belongs to.
         * @param context A context.
         * @param formElement A form element to apply the image to, once done.
         * @param annotation An annotation to be notifying once done.
         * @return The new created on image picked listener.
         */
        fun createImagePickedListenerFor(
            handler: JavaScriptActionHandler2,
            context: Context,
            formElement: PushButtonFormElement,
            annotation: WidgetAnnotation
        ): ImagePicker.OnImagePickedListener {
            return handler.createImagePickedListener(context, formElement, annotation)
        }

        /**
         * Clears all references to buttonElement and annotation.
         *
         * @param handler A handler containing the references to be cleared.
         */
        fun clearReferences(handler: JavaScriptActionHandler2) {
            handler.buttonElement = null
            handler.annotation = null
        }
    }

    /**
     * Creates a new on image picked listener for the given parameters.
     *
     * @param context A context.
     * @param formElement A form element to apply the image to, once done.
     * @param annotation An annotation to be notifying once done.
     * @return The new created on image picked listener.
     */
    private fun createImagePickedListener(
        context: Context,
        formElement: PushButtonFormElement,
        annotation: WidgetAnnotation
    ): ImagePicker.OnImagePickedListener {
        return IconImagePickedListener(this, context, formElement, annotation)
    }

    /**
     * An "On Image Picked Listener" waiting user's response on what file they want to import.
     * After receiving selected bitmap, updates form element's image field after what it
     * notifies the fragment.
     */
    internal class IconImagePickedListener(
        private val handler: JavaScriptActionHandler2,
        private val context: Context,
        private val formElement: PushButtonFormElement,
        private val annotation: WidgetAnnotation
    ) : SimpleOnImagePickedListener() {

        /**
         * References are cleared before decoding starts. This listener keeps its own element and
         * annotation, so the decode still reaches the right button after the handler's fields are
         * null.
         */
        override fun onImagePicked(imageUri: Uri) {
            // Release references to avoid leaks.
            clearReferences(handler)

            // Import the icon.
            BitmapUtils.decodeBitmapAsync(context, imageUri)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(TemporaryFileCleanup(this, imageUri))
                .subscribe(BitmapConsumer(this), BitmapErrorLogger)
        }

        /**
         * Deletes the temporary image file once decoding has finished.
         *
         * @param imageUri The uri to delete the referenced file from.
         */
        private class TemporaryFileCleanup(
            private val iconImagePickedListener: IconImagePickedListener,
            private val imageUri: Uri
        ) : Action {

            /**
             * This runs from doFinally after success or error, so the picked temporary file is
             * deleted in both cases.
             */
            override fun run() {
                ImagePicker.deleteTemporaryFile(iconImagePickedListener.context, imageUri)
            }
        }

        private class BitmapConsumer(private val iconImagePickedListener: IconImagePickedListener) :
            Consumer<Any?> {

            override fun accept(bitmap: Any?) {
                // The value arrives untyped and is cast to a nullable Bitmap, so a null result
                // reaches setBitmap as null.
                iconImagePickedListener.formElement.setBitmap(bitmap as Bitmap?)
                // Notify only after setBitmap, so the fragment sees the annotation with its new
                // icon.
                iconImagePickedListener.handler.fragment.notifyAnnotationHasChanged(iconImagePickedListener.annotation)
            }
        }

        private object BitmapErrorLogger : Consumer<Any?> {

            override fun accept(throwable: Any?) {
                // Decode failures are only logged. No bitmap is set and the fragment is not
                // notified.
                PdfLog.e(TAG, throwable as Throwable?, "Can't import button icon: Bitmap decoding failed.")
            }
        }

        /**
         * Cancel and error must clear the references too, or the handler keeps the last button
         * alive.
         */
        override fun onImagePickerCancelled() {
            clearReferences(handler)
        }

        override fun onImagePickerUnknownError() {
            clearReferences(handler)
        }
    }

    /**
     * Dismiss function for javascript window.
     */
    internal object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }

    internal object EnterKeyDismissListener : DialogInterface.OnKeyListener {
        override fun onKey(dialogInterface: DialogInterface, i: Int, keyEvent: KeyEvent): Boolean {
            // The key listener is invoked for both key down and key up, so the dialog closes on
            // the first Enter event. Other keys return false and keep their default handling, such
            // as Back.
            if (i == KeyEvent.KEYCODE_ENTER) {
                dialogInterface.dismiss()
                return true
            }
            return false
        }
    }
}
