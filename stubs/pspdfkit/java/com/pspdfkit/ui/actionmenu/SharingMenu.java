// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.actionmenu;

import androidx.fragment.app.FragmentActivity;

import com.pspdfkit.document.sharing.ShareTarget;

public class SharingMenu extends ActionMenu {
    private final SharingMenuListener listener;

    public SharingMenu(FragmentActivity activity, SharingMenuListener listener) {
        super(activity);
        this.listener = listener;
    }

    public interface SharingMenuListener {
        void performShare(ShareTarget shareTarget);
    }
}
