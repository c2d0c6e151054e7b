// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.actionmenu;

import android.graphics.drawable.Drawable;

public class ActionMenuItem {
    private final Drawable icon;
    private final String label;
    private boolean enabled = true;

    public ActionMenuItem(Drawable icon, String label) {
        this.icon = icon;
        this.label = label;
    }

    public Drawable getIcon() { return icon; }
    public String getLabel() { return label; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
