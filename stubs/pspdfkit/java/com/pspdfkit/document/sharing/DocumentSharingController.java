// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.sharing;

import androidx.fragment.app.FragmentActivity;

public interface DocumentSharingController {
    void onAttach(FragmentActivity activity);

    void onDetach();
}
