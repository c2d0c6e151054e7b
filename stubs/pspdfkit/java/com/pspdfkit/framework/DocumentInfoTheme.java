// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;

public class DocumentInfoTheme {
    public DocumentInfoTheme(Context p0) {
    }
    public Object alertGroupIcon;
    public Object defaultGroupIcon;
    public Object defaultIcon;
    public Object editingIcon;
    public Object fabBackgroundColor;
    public Object fabIconTint;
    public Object groupIconColor;
    public Object groupTitleColor;
    public Object highlightGroupIcon;
    public Object itemHintColor;
    public Object itemTitleColor;
    public Object itemValueColor;
}
