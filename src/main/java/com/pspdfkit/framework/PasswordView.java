/*
 * Inflates the password layout into this frame and wires its controls to an optional
 * PasswordListener. Typing enables or disables the sign button, the sign button hands the typed
 * text to the listener, and the cancel button reports a cancel. Each click reads the listener
 * field when it fires, so the listener may be set or replaced at any time; with no listener set,
 * clicks do nothing.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.pspdfkit.R;

/**
 * A view with a password field and sign and cancel buttons.
 */
public final class PasswordView extends FrameLayout {
    public static final int defaultStyleAttr = R.attr.pspdf__sharingDialogStyle;
    public static final int defaultStyleRes = R.style.PSPDFKit_SharingDialog;

    public View textContainer;
    public View throbber;
    public TextInputEditText passwordField;
    public TextView signButton;

    @Nullable public PasswordListener listener;

    public interface PasswordListener {
        void onPasswordEntered(String password);
        void onPasswordCanceled();
    }

    public PasswordView(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        // With a root and attachToRoot true, inflate returns this frame itself, so the lookups
        // below search the freshly inflated children.
        View view = inflater.inflate(R.layout.pspdf__signature_list_dialog, this, true);

        textContainer = view.findViewById(R.id.pspdf__signature_text_container);
        passwordField = (TextInputEditText) view.findViewById(R.id.pspdf__signature_password_edittext);
        passwordField.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty: a password of three spaces leaves the
                // sign button disabled, while " a " enables it.
                boolean hasEmptyPassword = s.toString().trim().length() == 0;
                if (hasEmptyPassword) {
                    signButton.setEnabled(false);
                } else {
                    signButton.setEnabled(true);
                }
            }
        });
        throbber = view.findViewById(R.id.pspdf__signature_throbber);
        signButton = (TextView) view.findViewById(R.id.pspdf__signature_sign_button);
        signButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null) {
                    // The text is passed untrimmed, so leading or trailing spaces reach the
                    // listener even though they are ignored when enabling the button.
                    listener.onPasswordEntered(passwordField.getText().toString());
                }
            }
        });
        View cancel = view.findViewById(R.id.pspdf__signature_sign_cancel);
        cancel.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null) {
                    listener.onPasswordCanceled();
                }
            }
        });
    }

    public final void setListener(@Nullable PasswordListener listener) {
        this.listener = listener;
    }

}
