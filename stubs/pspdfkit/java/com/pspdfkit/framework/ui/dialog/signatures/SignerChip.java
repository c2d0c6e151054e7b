// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.ui.dialog.signatures;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pspdfkit.signatures.signers.Signer;

/** Shows the name of the signer chosen for a signature. */
public class SignerChip extends AppCompatTextView {
    public Signer signer;

    public SignerChip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSigner(Signer signer) {
        this.signer = signer;
        setText(signer == null ? "" : signer.getDisplayName());
    }
}
