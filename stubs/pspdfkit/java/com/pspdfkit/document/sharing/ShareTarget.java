// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.sharing;

public class ShareTarget {
    private final ShareAction shareAction;
    private final String packageName;

    public ShareTarget(ShareAction shareAction, String packageName) {
        this.shareAction = shareAction;
        this.packageName = packageName;
    }

    public ShareAction getShareAction() { return shareAction; }
    public String getPackageName() { return packageName; }
}
