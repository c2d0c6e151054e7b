/*
 * Shows the result of checking a digital signature: a colored title band, a summary text, a
 * progress throbber and a confirm button. The constructor themes itself from the sharing dialog
 * style, inflates the layout and puts a SignatureTitleView at the top of the content container.
 * Callers then set the status and summary, and can hide the throbber through HideThrobberAction.
 * The positive button only reports to the dismiss listener and leaves removing the view to it.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import com.pspdfkit.R;
import com.pspdfkit.signatures.ValidationStatus;

@SuppressLint("ViewConstructor")
public final class SignatureInfoDialog extends FrameLayout {

    /**
     * Theme attribute and fallback style that ThemeUtils uses to pick the dialog theme.
     */
    public static final int defStyleAttr = R.attr.pspdf__sharingDialogStyle;
    public static final int defStyleRes = R.style.PSPDFKit_SharingDialog;

    public final ViewGroup contentContainer;
    public final View throbberView;
    public final TextView summaryView;

    public final View rootView;
    public final SignatureTitleView titleView;

    /**
     * Interface used to signal dismissal.
     */
    public interface OnDismissListener {
        void onDismiss(final SignatureInfoDialog dialog);
    }

    /**
     * Static accessor through which HideThrobberAction reaches the throbber view.
     */
    public static View getThrobberView(SignatureInfoDialog dialog) {
        return dialog.throbberView;
    }

    public SignatureInfoDialog(final Context context, final OnDismissListener onDismissListener) {
        // The wrapper applies the resolved theme to this view's own context, which is what
        // getContext returns later in setStatus.
        super(new ContextThemeWrapper(context, ThemeUtils.getThemeResourceId(context, defStyleAttr, defStyleRes)));
        rootView = LayoutInflater.from(context).inflate(R.layout.pspdf__signature_info_dialog, this, true);
        contentContainer = rootView.findViewById(R.id.pspdf__signature_info_content);
        throbberView = rootView.findViewById(R.id.pspdf__signature_info_throbber);
        summaryView = rootView.findViewById(R.id.pspdf__signature_info_summary);

        titleView = new SignatureTitleView(context);
        // Index 0 puts the title above every view already inflated into the container.
        contentContainer.addView(titleView, 0);

        rootView.findViewById(R.id.pspdf__positive_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The listener receives this dialog itself, not the clicked button.
                onDismissListener.onDismiss(SignatureInfoDialog.this);
            }
        });
    }

    public void setStatus(ValidationStatus status) {
        // status must not be null, since switching on a null enum throws NullPointerException; a
        // value with no matching case leaves the title as it was.
        switch (status) {
            // Each case sets the band color, a text color that reads on it and a title made of a
            // status symbol followed by the localized message.
            case VALID:
                titleView.setTitleColor(ContextCompat.getColor(getContext(), R.color.pspdf__color_signature_green));
                titleView.setTitleTextColor(Color.WHITE);
                titleView.setTitle(String.format("\u2714 %s",
                        ResourceStrings.getString(getContext(), R.string.pspdf__digital_signature_valid)));
                break;
            case WARNING:
                titleView.setTitleColor(ContextCompat.getColor(getContext(), R.color.pspdf__color_signature_yellow));
                // Text is black on the yellow band and white on the green and red bands.
                titleView.setTitleTextColor(Color.BLACK);
                titleView.setTitle(String.format("\u26a0\ufe0e %s",
                        ResourceStrings.getString(getContext(), R.string.pspdf__digital_signature_valid_warnings)));
                break;
            case ERROR:
                titleView.setTitleColor(ContextCompat.getColor(getContext(), R.color.pspdf__color_signature_red));
                titleView.setTitleTextColor(Color.WHITE);
                titleView.setTitle(String.format("\u2718 %s",
                        ResourceStrings.getString(getContext(), R.string.pspdf__digital_signature_invalid)));
                break;
        }
    }

    public void setSummary(CharSequence summary) {
        // Takes any CharSequence, so styled text keeps its spans.
        summaryView.setText(summary);
    }

    /**
     * Runnable that holds one dialog and hides its throbber when run, so the hiding can be handed
     * over as a task.
     */
    public static final class HideThrobberAction implements Runnable {
        public final SignatureInfoDialog dialog;

        public HideThrobberAction(SignatureInfoDialog signatureInfoDialog) {
            this.dialog = signatureInfoDialog;
        }

        @Override
        public final void run() {
            // INVISIBLE, so the throbber keeps its layout space.
            SignatureInfoDialog.getThrobberView(this.dialog).setVisibility(View.INVISIBLE);
        }
    }
}
