/*
 * Shared base for editing modes: it holds the context, the controller that owns the active mode
 * and the listener that receives recorded edits, and it hands exiting over to that controller.
 */
package com.pspdfkit.framework;

import android.content.Context;

/**
 * Base class for the internal modes.
 */
public abstract class ActiveModeBase {
    public Context context;
    public AnnotationModeController modeManager;

    public OnEditRecordedListener interactionHandler;

    public ActiveModeBase(Context context, AnnotationModeController modeManager, OnEditRecordedListener interactionHandler) {
        this.context = context;
        this.modeManager = modeManager;
        this.interactionHandler = interactionHandler;
    }

    public void exitActiveMode() {
        modeManager.exitCurrentlyActiveMode();
    }

    public final OnEditRecordedListener getInteractionHandler() {
        return interactionHandler;
    }
}
