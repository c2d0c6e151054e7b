// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

import android.content.Context;
import android.net.Uri;

import com.pspdfkit.annotations.actions.MediaOptions;
import com.pspdfkit.document.PdfDocument;

import java.util.EnumSet;

public interface MediaAnnotation {
    EnumSet<MediaOptions> getMediaOptions();

    Uri getFileUri(Context context, PdfDocument document);
}
