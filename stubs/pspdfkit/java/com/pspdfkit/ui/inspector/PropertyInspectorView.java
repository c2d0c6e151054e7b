// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.inspector;

import android.view.View;

/** A row of a PropertyInspector. */
public interface PropertyInspectorView {
    View getView();
}
