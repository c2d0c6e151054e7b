// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

public class InkAnnotationPreviewInspectorView extends InspectorRow {
    public InkAnnotationPreviewInspectorView(Context context) { super(context, null); }
}
