package com.pspdfkit.framework;

public final class SignatureInfoDialog$3 implements Runnable {
    public final SignatureInfoDialog dialog;

    public SignatureInfoDialog$3(SignatureInfoDialog signatureInfoDialog) {
        this.dialog = signatureInfoDialog;
    }

    @Override
    public final void run() {
        // 4 is View.INVISIBLE, so the throbber keeps its layout space.
        SignatureInfoDialog.getThrobberView(this.dialog).setVisibility(4);
    }
}
