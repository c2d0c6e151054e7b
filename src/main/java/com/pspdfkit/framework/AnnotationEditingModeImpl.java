package com.pspdfkit.framework;

import android.app.Activity;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.AnnotationInspectorController;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;

/**
 * Editing controller for the currently selected annotation.
 */
public final class AnnotationEditingModeImpl extends ActiveModeBase implements AnnotationEditingController {
    public final PdfFragment fragment;
    public final InternalAnnotationManager annotationManager;
    public final AnnotationEditorPresenter editorPresenter;
    /**
     * Null whenever no annotation is selected, so the recording methods below become no-ops then.
     */
    public AnnotationEditRecorder recorder;

    // Current object state.
    public Annotation selectedAnnotation;
    public PdfConfiguration configuration;
    public AnnotationInspectorController annotationInspectorController;
    public boolean inspectorPending;

    public AnnotationEditingModeImpl(InternalAnnotationManager annotationManager, AnnotationEditorPresenter editorPresenter,
                                     PdfFragment fragment, OnEditRecordedListener modifiedHotspotsHandler) {
        super(fragment.getContext(), fragment, modifiedHotspotsHandler);
        this.fragment = fragment;
        this.annotationManager = annotationManager;
        this.editorPresenter = editorPresenter;
        // Read once at construction and returned as-is by getConfiguration.
        this.configuration = fragment.getConfiguration();
    }

    /**
     * Select a new annotation for editing, or unselect the current one.
     *
     * @param annotation this is what will be edited
     */
    public final void setSelectedAnnotation(Annotation annotation) {
        // Passing null ends editing and drops the recorder along with the selection.
        if (annotation == null) {
            // If the annotation is null, stop editing and clear the current selection.
            annotationManager.stopAnnotationEditing(this);
            selectedAnnotation = null;
            recorder = null;

        } else {
            // Create a recorder for the changes made to the new annotation.
            recorder = AnnotationEditRecorder.create(annotation, getInteractionHandler());

            // This check must run before the assignment: it decides between starting a new edit
            // session and reporting a changed selection. Assigning first would always take the
            // pause branch.
            if (selectedAnnotation == null) {
                // Assign the new currently selected annotation and start editing it.
                selectedAnnotation = annotation;
                annotationManager.startAnnotationEditing(this);
            } else {
                // Assign the new annotation and notify the manager of the changed selection.
                selectedAnnotation = annotation;
                // Switching directly from one annotation to another pauses rather than restarts
                // editing.
                annotationManager.pauseAnnotationEditing(this);
            }
        }
    }

    @Override
    public final Annotation getCurrentlySelectedAnnotation() {
        return selectedAnnotation;
    }

    @Override
    public final AnnotationManager getAnnotationManager() {
        return annotationManager;
    }

    /**
     * Confirm the changes made on the currently selected annotation.
     */
    @Override
    public final void saveCurrentlySelectedAnnotation() {
        if (selectedAnnotation != null) {
            final Activity activity = fragment.getActivity();
            // Without an attached activity, nothing is flushed or reported.
            if (activity == null) {
                return;
            }

            // Flush the current changes to the annotation's native object.
            selectedAnnotation.getInternal().synchronizeToNativeObjectIfAttached();

            // Signal the actual model updates are over.
            fragment.notifyAnnotationHasChanged(selectedAnnotation);
        }
    }

    /**
     * Remove the currently modified/selected annotation from the document.
     */
    @Override
    public final void deleteCurrentlySelectedAnnotation() {
        // A local copy keeps every later step on the same annotation, even if the selection
        // changes during the callbacks.
        final Annotation annotation = selectedAnnotation;
        if (annotation != null) {
            final Activity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }

            final PdfDocument document = fragment.getDocument();
            // Without a document, there is no provider to remove the annotation from.
            if (document == null) {
                return;
            }

            // Get the AnnotationProvider, where the annotations are stored.
            final AnnotationProvider annotationProvider = document.getAnnotationProvider();

            // Create the annotation removal change, and actually remove it from the provider.
            getInteractionHandler().onEditRecorded(AnnotationChangeFactory.createRemoveEdit(annotation));
            // The removal edit is recorded first, while the annotation is still on its page.
            annotationProvider.removeAnnotationFromPage(annotation);

            // Signal the actual model updates are over.
            fragment.notifyAnnotationHasChanged(annotation);

            // Track the annotation was deleted.
            AnalyticsTracker.getAnalytics().event("delete_annotation").addAnnotationData(annotation).send();
        }
    }

    @Override
    public final boolean shouldDisplayPicker() {
        if (selectedAnnotation == null) {
            // There's no annotation selected.
            return false;
        }

        // Marks the inspector as pending so that a later bind notifies the manager.
        if (annotationInspectorController == null) {
            // The controller isn't bound yet; remember to notify the manager once it is.
            inspectorPending = true;
            return false;
        }

        return annotationInspectorController.hasAnnotationInspector();
    }

    @Override
    public final void toggleAnnotationInspector() {
        // Has no effect until a controller is bound.
        if (annotationInspectorController == null) {
            return;
        }
        annotationInspectorController.toggleAnnotationInspector(true);
    }

    /**
     * Bind the AnnotationInspectorController.
     *
     * @param controller object used to control the interaction of this mode with the rest of the document view.
     */
    @Override
    public final void bindAnnotationInspectorController(AnnotationInspectorController controller) {
        // Rebinding over an existing controller also notifies the manager.
        if (annotationInspectorController != null) {
            // A controller was already bound, so the manager has to be notified.
            inspectorPending = true;
        }

        this.annotationInspectorController = controller;

        // The manager is told through pauseAnnotationEditing, the same call used for a selection
        // change.
        if (inspectorPending) {
            inspectorPending = false;
            annotationManager.pauseAnnotationEditing(this);
        }
    }

    /**
     * Unbind the AnnotationInspectorController object in this mode.
     */
    @Override
    public final void unbindAnnotationInspectorController() {
        this.annotationInspectorController = null;
    }

    @Override
    public final PdfConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public final void startRecording() {
        if (recorder != null) {
            recorder.startRecording();
        }
    }

    @Override
    public final void stopRecording() {
        if (recorder != null) {
            recorder.stopRecording();
        }
    }

    @Override
    public final PdfFragment getFragment() {
        return fragment;
    }

    @Override
    public final void showAnnotationEditor(Annotation annotation) {
        editorPresenter.showAnnotationEditor(annotation, false);
    }
}
