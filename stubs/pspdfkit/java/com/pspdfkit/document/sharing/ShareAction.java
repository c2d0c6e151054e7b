// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.sharing;

public enum ShareAction {
    SEND, VIEW
}
