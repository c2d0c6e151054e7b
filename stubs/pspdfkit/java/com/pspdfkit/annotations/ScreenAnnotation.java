// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

import android.content.Context;
import android.net.Uri;

import com.pspdfkit.annotations.actions.MediaOptions;
import com.pspdfkit.document.PdfDocument;

import java.util.EnumSet;

public class ScreenAnnotation extends Annotation implements MediaAnnotation {
    public ScreenAnnotation(int pageIndex) { super(pageIndex); }

    @Override public AnnotationType getType() { return AnnotationType.SCREEN; }

    @Override public EnumSet<MediaOptions> getMediaOptions() { return EnumSet.of(MediaOptions.NO_FLAGS); }

    /** The embedded media file; none is extracted without a PDF engine. */
    @Override public Uri getFileUri(Context context, PdfDocument document) { return Uri.EMPTY; }
}
