// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

public class FreeTextClipboardItem {
    public FreeTextClipboardItem(String p0) {
    }
    public static Object /*?*/ createAnnotation(String p0) { return null; }
}
