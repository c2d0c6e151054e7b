/*
 * Keeps listener lists for selection, deselection, editing-mode, creation-mode,
 * creation-mode-settings and annotation-update events, and sends each incoming call to every
 * listener in the matching list. Selection and mode events must come in on the main thread, and
 * each dispatch method asserts this before iterating. Create, update and remove events come from
 * the document's annotation provider, possibly on another thread; they are delivered directly when
 * already on the main thread and otherwise posted to it through a main-looper Handler. The
 * dispatcher registers itself with the provider only while the update-listener list is non-empty,
 * because every change to that list triggers updateProviderRegistration. Assigning the document
 * field does not register anything by itself; registration happens on the next change to the
 * update-listener list or on an explicit updateProviderRegistration call.
 */
package com.pspdfkit.framework;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.AnnotationProvider.OnAnnotationUpdatedListener;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager.OnAnnotationCreationModeChangeListener;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager.OnAnnotationCreationModeSettingsChangeListener;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager.OnAnnotationDeselectedListener;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager.OnAnnotationEditingModeChangeListener;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager.OnAnnotationSelectedListener;

/**
 * This class manages global annotation event listener lists, while queueing some events
 * to be dispatched on the UI thread.
 */
public final class AnnotationEventDispatcher implements InternalAnnotationManager, AnnotationProvider.OnAnnotationUpdatedListener {

    /**
     * These lists are read by the dispatch methods below on the main thread.
     */
    public final @NonNull ListenerList<OnAnnotationSelectedListener> selectedListeners = new ListenerList<>();
    public final @NonNull ListenerList<OnAnnotationDeselectedListener> deselectedListeners = new ListenerList<>();
    public final @NonNull ListenerList<OnAnnotationEditingModeChangeListener> editingModeListeners = new ListenerList<>();
    public final @NonNull ListenerList<OnAnnotationCreationModeChangeListener> creationModeListeners = new ListenerList<>();
    public final @NonNull ListenerList<OnAnnotationCreationModeSettingsChangeListener> creationModeSettingsListeners = new ListenerList<>();

    /**
     * Bound to the main looper, so posted runnables run on the UI thread no matter which thread
     * posts them.
     */
    public final @NonNull Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * The callback runs whenever this list changes, so provider registration stays tied to whether
     * any update listener exists.
     */
    public final @NonNull ListenerList<OnAnnotationUpdatedListener> annotationUpdatedListeners = new ListenerList<>(new ListenerList.ListenerListCallback<OnAnnotationUpdatedListener>() {
        @Override
        public void onListenerChanged() {
            AnnotationEventDispatcher.this.updateProviderRegistration();
        }
    });

    @UiThread
    @Override
    public void addOnAnnotationSelectedListener(@NonNull final OnAnnotationSelectedListener listener) {
        // The add and remove methods carry the UiThread annotation but do not check the thread
        // themselves; only the dispatch methods assert it.
        selectedListeners.add(listener);
    }

    @UiThread
    @Override
    public void removeOnAnnotationSelectedListener(@NonNull final OnAnnotationSelectedListener listener) {
        selectedListeners.remove(listener);
    }

    @UiThread
    @Override
    public void addOnAnnotationDeselectedListener(@NonNull final OnAnnotationDeselectedListener listener) {
        deselectedListeners.add(listener);
    }

    @UiThread
    @Override
    public void removeOnAnnotationDeselectedListener(@NonNull final OnAnnotationDeselectedListener listener) {
        deselectedListeners.remove(listener);
    }

    @UiThread
    @Override
    public void addOnAnnotationUpdatedListener(@NonNull final OnAnnotationUpdatedListener listener) {
        // Adding the first update listener can register this dispatcher with the document's
        // annotation provider through the list callback.
        annotationUpdatedListeners.add(listener);
    }

    @UiThread
    @Override
    public void removeOnAnnotationUpdatedListener(@NonNull final OnAnnotationUpdatedListener listener) {
        // Removing the last update listener unregisters this dispatcher from the provider, if a
        // document is set.
        annotationUpdatedListeners.remove(listener);
    }

    @UiThread
    @Override
    public void addOnAnnotationCreationModeChangeListener(@NonNull final OnAnnotationCreationModeChangeListener listener) {
        creationModeListeners.add(listener);
    }

    @UiThread
    @Override
    public void removeOnAnnotationCreationModeChangeListener(@NonNull final OnAnnotationCreationModeChangeListener listener) {
        creationModeListeners.remove(listener);
    }

    @UiThread
    @Override
    public void addOnAnnotationCreationModeSettingsChangeListener(@NonNull final OnAnnotationCreationModeSettingsChangeListener listener) {
        creationModeSettingsListeners.add(listener);
    }

    @UiThread
    @Override
    public void removeOnAnnotationCreationModeSettingsChangeListener(@NonNull final OnAnnotationCreationModeSettingsChangeListener listener) {
        creationModeSettingsListeners.remove(listener);
    }

    @UiThread
    @Override
    public void addOnAnnotationEditingModeChangeListener(@NonNull final OnAnnotationEditingModeChangeListener listener) {
        editingModeListeners.add(listener);
    }

    @UiThread
    @Override
    public void removeOnAnnotationEditingModeChangeListener(@NonNull final OnAnnotationEditingModeChangeListener listener) {
        editingModeListeners.remove(listener);
    }

    @Override
    public void selectAnnotation(@NonNull final Annotation annotation, final boolean animated) {
        // The same main-thread assertion guards every selection and mode dispatch below.
        ThreadUtils.assertMainThread("Annotation listeners touched on non ui thread.");
        for (OnAnnotationSelectedListener listener : selectedListeners) {
            listener.onAnnotationSelected(annotation, animated);
        }
    }

    @Override
    public void deselectAnnotation(@NonNull final Annotation annotation, final boolean animated) {
        ThreadUtils.assertMainThread("Annotation listeners touched on non ui thread.");
        for (OnAnnotationDeselectedListener listener : deselectedListeners) {
            listener.onAnnotationDeselected(annotation, animated);
        }
    }

    @Override
    public void startAnnotationCreation(@NonNull final AnnotationCreationController controller) {
        ThreadUtils.assertMainThread("Annotation listeners touched on non ui thread.");
        for (OnAnnotationCreationModeChangeListener listener : creationModeListeners) {
            // Starting creation maps to the enter callback, resuming maps to the change callback,
            // and stopping maps to the exit callback.
            listener.onEnterAnnotationCreationMode(controller);
        }
    }

    @Override
    public void resumeAnnotationCreation(@NonNull final AnnotationCreationController controller) {
        ThreadUtils.assertMainThread("Annotation listeners touched on non ui thread.");
        for (OnAnnotationCreationModeChangeListener listener : creationModeListeners) {
            listener.onChangeAnnotationCreationMode(controller);
        }
    }

    @Override
    public void stopAnnotationCreation(@NonNull final AnnotationCreationController controller) {
        ThreadUtils.assertMainThread("Annotation listeners touched on non ui thread.");
        for (OnAnnotationCreationModeChangeListener listener : creationModeListeners) {
            listener.onExitAnnotationCreationMode(controller);
        }
    }

    @Override
    public void pauseAnnotationCreation(@NonNull final AnnotationCreationController controller) {
        ThreadUtils.assertMainThread("Annotation listeners touched on non ui thread.");
        // Pausing creation notifies the settings-change listeners, not the creation-mode
        // listeners.
        for (OnAnnotationCreationModeSettingsChangeListener listener : creationModeSettingsListeners) {
            listener.onAnnotationCreationModeSettingsChange(controller);
        }
    }

    @Override
    public void startAnnotationEditing(@NonNull final AnnotationEditingController controller) {
        ThreadUtils.assertMainThread("Annotation listeners touched on non ui thread.");
        for (OnAnnotationEditingModeChangeListener listener : editingModeListeners) {
            listener.onEnterAnnotationEditingMode(controller);
        }
    }

    @Override
    public void stopAnnotationEditing(@NonNull final AnnotationEditingController controller) {
        ThreadUtils.assertMainThread("Annotation listeners touched on non ui thread.");
        for (OnAnnotationEditingModeChangeListener listener : editingModeListeners) {
            listener.onExitAnnotationEditingMode(controller);
        }
    }

    @Override
    public void pauseAnnotationEditing(@NonNull final AnnotationEditingController controller) {
        ThreadUtils.assertMainThread("Annotation listeners touched on non ui thread.");
        for (OnAnnotationEditingModeChangeListener listener : editingModeListeners) {
            // Pausing editing is reported to listeners as a change of editing mode.
            listener.onChangeAnnotationEditingMode(controller);
        }
    }

    @Override
    public boolean handleAnnotationSelection(@NonNull final AnnotationSelectionController controller, @NonNull final Annotation annotation, boolean hitPrecise) {
        ThreadUtils.assertMainThread("Annotation listeners touched on non ui thread.");
        for (OnAnnotationSelectedListener listener : selectedListeners) {
            // Works as a veto: the first listener returning false stops the loop, and later
            // listeners are not asked. For example, with listeners A (true), B (false) and C, only
            // A and B are asked and the result is false. With no listeners, the result is true.
            if (!listener.onPrepareAnnotationSelection(controller, annotation, hitPrecise)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Stays null until assigned from outside. While it is null, updateProviderRegistration does
     * nothing.
     */
    public PdfDocument document;

    public void updateProviderRegistration() {
        if (document == null) {
            return;
        }

        // This runs on every change to the list, so add can be called again while listeners
        // remain.
        if (annotationUpdatedListeners.isEmpty()) {
            document.getAnnotationProvider().removeOnAnnotationUpdatedListener(this);
        } else {
            document.getAnnotationProvider().addOnAnnotationUpdatedListener(this);
        }
    }

    @Override
    public void onAnnotationCreated(@NonNull final Annotation annotation) {
        // On the main thread, listeners are called at once. Otherwise the loop is posted, and it
        // reads the list only when it runs, so it reaches the listeners registered at that later
        // moment.
        if (ThreadUtils.isMainThread()) {
            for (OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
                listener.onAnnotationCreated(annotation);
            }
        } else {
            mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
                        listener.onAnnotationCreated(annotation);
                    }
                }
            });
        }
    }

    @Override
    public void onAnnotationUpdated(@NonNull final Annotation annotation) {
        // Uses the same direct-or-posted delivery as onAnnotationCreated.
        if (ThreadUtils.isMainThread()) {
            for (OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
                listener.onAnnotationUpdated(annotation);
            }
        } else {
            mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
                        listener.onAnnotationUpdated(annotation);
                    }
                }
            });
        }
    }

    @Override
    public void onAnnotationRemoved(@NonNull final Annotation annotation) {
        // Uses the same direct-or-posted delivery; a posted removal is delivered after the
        // provider call has already returned.
        if (ThreadUtils.isMainThread()) {
            for (OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
                listener.onAnnotationRemoved(annotation);
            }
        } else {
            mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
                        listener.onAnnotationRemoved(annotation);
                    }
                }
            });
        }
    }
}
