/*
 * Size limits for placing a stamp: a 250 by 250 maximum box, a 32 by 32 minimum, and the aspect
 * ratio kept by default.
 */
package com.pspdfkit.framework;

import android.content.Context;

/**
 * Size settings for placing stamp annotations.
 */
public final class StampSizeConfig {
    public final Context context;

    public float minWidth = 32;
    public float minHeight = 32;
    public boolean keepAspectRatio = true;
    public float maxWidth = 250;
    public float maxHeight = 250;

    public StampSizeConfig(Context context) {
        this.context = context;
    }
}
