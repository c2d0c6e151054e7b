// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Where a password-protected document asks for its password; the stand-in opens none. */
public class PdfPasswordView extends FrameLayout {
    public PdfPasswordView(Context context) { super(context); }

    public PdfPasswordView(Context context, AttributeSet attrs) { super(context, attrs); }
}
