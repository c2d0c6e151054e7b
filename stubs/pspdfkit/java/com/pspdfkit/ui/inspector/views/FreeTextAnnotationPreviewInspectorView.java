// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

public class FreeTextAnnotationPreviewInspectorView extends InspectorRow {
    public FreeTextAnnotationPreviewInspectorView(Context context) { super(context, null); }
}
