// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view; the stand-in takes its text as given. */
public class LocalizedTextView extends AppCompatTextView {
    public LocalizedTextView(Context context) { super(context); }

    public LocalizedTextView(Context context, AttributeSet attrs) { super(context, attrs); }

    public LocalizedTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
