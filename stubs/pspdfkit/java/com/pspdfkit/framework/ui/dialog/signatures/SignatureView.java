// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.ui.dialog.signatures;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pspdfkit.signatures.Signature;

/** Shows a stored signature; the stand-in's signatures carry no ink lines, so nothing is drawn. */
public class SignatureView extends View {
    public Signature signature;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSignature(Signature signature) {
        this.signature = signature;
        invalidate();
    }
}
