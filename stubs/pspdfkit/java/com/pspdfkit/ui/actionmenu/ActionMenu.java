// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.actionmenu;

import androidx.fragment.app.FragmentActivity;

/** A menu of actions shown over the document. */
public class ActionMenu {
    private FragmentActivity activity;

    public ActionMenu(FragmentActivity activity) { this.activity = activity; }

    public void onAttach(FragmentActivity activity) { this.activity = activity; }

    public void onDetach() { this.activity = null; }
}
