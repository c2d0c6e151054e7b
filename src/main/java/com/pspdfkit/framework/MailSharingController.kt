/*
 * Emails a prepared PDF. Once the document is ready, it builds a send intent that carries the file
 * stream plus the recipients, subject and body from the EmailDetails. It then narrows that intent
 * to apps that handle mailto and starts a chooser. If no chooser can be made, the base class is
 * told that no sharing app was found.
 */
package com.pspdfkit.framework

import android.content.Context
import android.net.Uri

import androidx.core.app.ShareCompat

import com.pspdfkit.document.sharing.DefaultDocumentSharingController
import com.pspdfkit.document.sharing.DocumentSharingIntentHelper

/**
 * Helper class for mail sharing.
 */
class MailSharingController(context: Context, private val mailParams: EmailDetails) : DefaultDocumentSharingController(context) {

    override fun onDocumentPrepared(shareUri: Uri) {
        // Returns without sharing if the base controller no longer holds a context.
        val currentContext = context ?: return
        // Address fields are split on ';', so "a@x;b@y" gives two recipients; a null field becomes
        // an empty array, and a null subject or message becomes an empty string.
        val builder = ShareCompat.IntentBuilder.from(unwrapActivity(currentContext))
            .setType("application/pdf")
            .addStream(shareUri)
            .addEmailTo(mailParams.to?.split(";")?.toTypedArray() ?: emptyArray())
            .addEmailBcc(mailParams.bcc?.split(";")?.toTypedArray() ?: emptyArray())
            .addEmailCc(mailParams.cc?.split(";")?.toTypedArray() ?: emptyArray())
            .setSubject(mailParams.subject ?: "")
            .setText(mailParams.message ?: "")

        // Start chooser with application to open mailto URL.
        val sendIntent = DocumentSharingIntentHelper.queryMailToActivities(currentContext, builder.intent)
        val chooserIntent = DocumentSharingIntentHelper.createChooser(sendIntent, null)

        // Start email activity.
        if (chooserIntent != null) {
            currentContext.startActivity(chooserIntent)
        } else {
            // Reached when createChooser returns null, which this code treats as no app being able
            // to take the mail intent.
            notifyNoApplicationFoundForSharing()
        }
    }

}
