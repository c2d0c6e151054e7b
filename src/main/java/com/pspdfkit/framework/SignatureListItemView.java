/*
 * Shows one saved signature as a list row: the signature drawing fills the left half and, when its
 * signer is registered, a signer chip fills the right half. The row implements Checkable, using a
 * theme color as background when checked and the theme's selectable background otherwise.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.pspdfkit.R;
import com.pspdfkit.framework.ui.dialog.signatures.SignatureView;
import com.pspdfkit.framework.ui.dialog.signatures.SignerChip;
import com.pspdfkit.signatures.Signature;
import com.pspdfkit.signatures.SignatureManager;
import com.pspdfkit.signatures.signers.Signer;

/**
 * An item in the signature list.
 */
public final class SignatureListItemView extends LinearLayout implements Checkable {

    public SignatureView signatureView;

    public SignerChip signerChip;

    public Signature signature;

    /**
     * Starts unchecked, but the constructor sets no background, so none of the two backgrounds
     * applies until the first setChecked call.
     */
    public boolean checked = false;

    public int unselectedBackgroundRes;

    public int selectedBackgroundColor;

    public SignatureListItemView(Context context) {
        super(context);
        final Context themedContext = getContext();
        LayoutInflater.from(themedContext).inflate(R.layout.pspdf__signature_list_item, this, true);

        setGravity(Gravity.CENTER_VERTICAL);
        // With a weight sum of 2 and weight 1 for each child at width 0, each child gets exactly
        // half the row; -1 is MATCH_PARENT for the height.
        setWeightSum(2);
        setOrientation(LinearLayout.HORIZONTAL);

        signatureView = findViewById(R.id.pspdf__signature_view);
        signatureView.setLayoutParams(new LayoutParams(0, -1, 1));
        signerChip = findViewById(R.id.pspdf__signer_chip);
        findViewById(R.id.pspdf__signer_chip_container).setLayoutParams(new LayoutParams(0, -1, 1));

        TypedValue backgroundValue = new TypedValue();
        themedContext.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, backgroundValue, true);
        // Keeps the resource id of the selectable background so it can be set again whenever the
        // row is unchecked.
        unselectedBackgroundRes = backgroundValue.resourceId;
        // Falls back to the translucent color when the theme lacks the selected background
        // attribute.
        selectedBackgroundColor = ThemeUtils.getThemeColorOrDefault(getContext(), R.attr.pspdf__signatureListSelectedItemBackground,
                R.color.pspdf__color_translucent);
    }

    public void setSignature(final Signature signature) {
        this.signature = signature;
        signatureView.setSignature(signature);

        // The chip is hidden when the signature is null, has no signer identifier, or names a
        // signer that SignatureManager does not hold.
        String signerIdentifier = signature != null ? signature.getSignerIdentifier() : null;
        Signer signer = signerIdentifier != null ? SignatureManager.getSigners().get(signerIdentifier) : null;
        if (signer != null) {
            signerChip.setSigner(signer);
            signerChip.setVisibility(VISIBLE);
        } else {
            signerChip.setVisibility(GONE);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;

        // A checked row gets a flat color, which replaces the selectable background and its touch
        // feedback.
        if (isChecked()) {
            setBackgroundColor(selectedBackgroundColor);
        } else {
            setBackgroundResource(unselectedBackgroundRes);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the background follows the new state.
        setChecked(!checked);
    }
}
