// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.sharing;

import androidx.fragment.app.FragmentActivity;

public class DefaultEmbeddedFileSharingController extends DefaultDocumentSharingController {
    private final ShareTarget shareTarget;

    public DefaultEmbeddedFileSharingController(FragmentActivity activity, ShareTarget shareTarget) {
        super(activity);
        this.shareTarget = shareTarget;
    }
}
