/*
 * Builds the fragment's view hierarchy and lets the fragment act on it whether or not it exists
 * yet. createViews inflates the layout and wires the DocumentView with editing, selection and form
 * hosts built from the fragment, the change recorder and the dependencies, then stores the result
 * in views. Once the document view has laid out, page 0 is pushed into pageSubject. whenViewsReady
 * and getDocumentSingle queue work on that first emission and deliver it on the main thread. A
 * loading drawable and an annotation views factory may be set before createViews, which applies
 * them; the factory can only be set beforehand.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.transition.TransitionManager;

import com.pspdfkit.R;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.framework.utilities.KeepAllowObfuscation;
import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.framework.views.page.PageLayout;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.PdfPasswordView;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

import java.util.EnumSet;

/**
 * Creates and holds the views of the fragment and runs actions on them once they are ready.
 */
public final class PdfFragmentViews {

    @NonNull
    public final PdfFragment fragment;

    /**
     * Null until createViews runs; while it is null, most accessors return null or -1.
     */
    @Nullable
    public FragmentViews views;

    /**
     * Receives exceptions thrown by queued actions. It is read when an action is queued, so
     * replacing it later does not affect actions already waiting.
     */
    @Nullable
    public Consumer<Throwable> errorHandler = null;

    /**
     * Updated only after setViewBackgroundColor has applied the color to the layout.
     */
    public int backgroundColor = Color.WHITE;


    /**
     * The wait for the first page is subscribed on this scheduler; delivery always switches to the
     * main thread.
     */
    @NonNull
    public Scheduler scheduler = Schedulers.single();

    /**
     * The ReplaySubject keeps its values for late subscribers, so an action queued after page 0
     * was emitted still receives it and runs.
     */
    @NonNull
    public ReplaySubject<Integer> pageSubject;

    @Nullable
    public AnnotationChangeRecorder settings;

    @Nullable
    public FragmentDependencies dependencies;

    /**
     * Held until views exist, and kept afterwards as the current drawable until the visible pages
     * first render and clear it.
     */
    @Nullable
    public Drawable loadingDrawable;

    /**
     * When null, createViews builds a default factory.
     */
    @Nullable
    public AnnotationViewRegistry viewsFactory;

    public interface ViewsAction {
        void run(FrameLayout layout, PdfPasswordView passwordView, View errorView, DocumentView documentView);
    }

    /**
     * throbber, progressBar and passwordView may be missing from the layout, so code using them
     * checks for null.
     */
    public static final class FragmentViews {
        public final FrameLayout layout;
        public final DocumentView documentView;
        public final View errorView;
        @Nullable
        public PdfPasswordView passwordView;
        @Nullable
        public final ProgressBar throbber;
        @Nullable
        public final ProgressBar progressBar;
        public final ImageView loadingView;

        public FragmentViews(FrameLayout layout, DocumentView documentView, View errorView, @Nullable PdfPasswordView passwordView, @Nullable ProgressBar throbber, @Nullable ProgressBar progressBar, ImageView loadingView) {
            this.layout = layout;
            this.documentView = documentView;
            this.errorView = errorView;
            this.passwordView = passwordView;
            this.throbber = throbber;
            this.progressBar = progressBar;
            this.loadingView = loadingView;
        }
    }

    public PdfFragmentViews(@NonNull PdfFragment fragment, @NonNull AnnotationChangeRecorder settings, @NonNull FragmentDependencies dependencies) {
        this.fragment = fragment;
        pageSubject = ReplaySubject.create(1);
        this.settings = settings;
        this.dependencies = dependencies;
    }

    @NonNull
    public final FrameLayout createViews(LayoutInflater inflater, ViewGroup container) {

        // Inflated with attachToRoot false, so the caller decides where the layout is attached.
        FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.pspdf__pdf_fragment, container, false);

        ProgressBar throbber = layout.findViewById(R.id.pspdf__fragment_throbber);
        ProgressBar progressBar = layout.findViewById(R.id.pspdf__fragment_progressbar);
        View errorView = layout.findViewById(R.id.pspdf__fragment_error_cross);
        PdfPasswordView passwordView = layout.findViewById(R.id.pspdf__fragment_password_view);
        ImageView loadingView = (ImageView) layout.findViewById(R.id.pspdf__fragment_loading_view);
        AnnotationViewRegistry annotationsViewFactory;

        DocumentView documentView = (DocumentView) layout.findViewById(R.id.pspdf__document_view);

        // Create default factory if needed.
        PdfFragment fragment = this.fragment;
        AnnotationChangeRecorder settings = this.settings;
        FragmentDependencies dependencies = this.dependencies;
        // The attachment check comes first, so even a custom factory cannot be used while the
        // fragment has no context.
        if (fragment.getContext() == null) {
            throw new IllegalStateException("Can't create annotation views factory for fragment that is not attached to activity.");
        } else if (viewsFactory != null) {
            annotationsViewFactory = viewsFactory;
        } else {
            annotationsViewFactory = new DefaultAnnotationViewRegistry(fragment.getContext(), fragment, fragment.getConfiguration());
        }

        // Document view
        documentView.setupActionResolver(fragment);
        documentView.configuration = fragment.getConfiguration();
        documentView.getContext();
        documentView.viewConfiguration = new DocumentViewConfiguration(documentView.configuration);
        Context context = documentView.getContext();
        documentView.annotationPreferences = new AnnotationPreferences(context);
        // Order matters. The editor controller is built before the annotation mode host and the
        // editing mode, which both take it. The action handler is created before it is handed to
        // the text selection host and, when one exists, to its selection controller.
        documentView.annotationEditorController = new AnnotationEditorController(documentView, fragment, settings);
        documentView.annotationModeHost = new AnnotationModeHost(documentView.annotationTouchHandler, documentView.annotationEditorController, fragment, documentView.annotationPreferences, settings);
        documentView.textSelectionModeHost = new TextSelectionModeHost(documentView.textTouchHandler, fragment, documentView.annotationPreferences, settings);
        documentView.fragmentActionHandler = new FragmentActionHandler(fragment);
        documentView.textSelectionModeHost.fragmentActionHandler = documentView.fragmentActionHandler;
        if (documentView.textSelectionModeHost.selectionController != null) {
            documentView.textSelectionModeHost.selectionController.fragmentActionHandler = documentView.fragmentActionHandler;
        }
        documentView.getTextSelectionListeners().addOnTextSelectionChangeListener(documentView);
        documentView.annotationEditingMode = new AnnotationEditingModeImpl(documentView.annotationTouchHandler, documentView.annotationEditorController, fragment, settings);
        documentView.formEditingModeHost = new FormEditingModeHost(documentView.formTouchHandler, fragment, settings);
        documentView.pasteManager = fragment.getPasteManager();
        documentView.annotationViewRegistry = annotationsViewFactory;
        documentView.changeRecorder = settings;
        documentView.dependencies = dependencies;
        // The renderer type changes only when GPU rendering is supported for this context, render
        // options and configuration; otherwise the view keeps its default.
        if (RenderingSupport.isGpuRenderingSupported(documentView.getContext(), documentView.renderOptions, documentView.configuration)) {
            documentView.rendererType = 3;
        }
        // Scrollbars are switched off only when the configuration disables them; otherwise the
        // view's own settings stay.
        if (!documentView.configuration.isScrollbarsEnabled()) {
            documentView.setHorizontalScrollBarEnabled(false);
            documentView.setVerticalScrollBarEnabled(false);
        }

        AnalyticsTracker.ensureInitialized();
        final EnumSet<AnnotationType> overlaidAnnotationTypes;
        final boolean shouldShowForms = AnalyticsTracker.getFeatureChecker().shouldShowForms(documentView.configuration);
        final boolean shouldShowSignatures = AnalyticsTracker.getFeatureChecker().shouldShowSignatures(documentView.configuration);

        // With overlay rendering and forms shown, all supported types are overlaid, minus WIDGET
        // when signatures are hidden. Without forms, the always-visible types are used, plus
        // WIDGET when signatures are shown. Without overlay rendering, only the always-visible
        // types are used. For example, forms hidden and signatures shown gives the always-visible
        // set with WIDGET added. EnumSet.copyOf makes a new set, so the shared sets in
        // AnnotationTypeFilter are not changed.
        if (RenderingSupport.isOverlayRenderingSupported(fragment.getContext())) {
            if (shouldShowForms) {
                overlaidAnnotationTypes = EnumSet.copyOf(AnnotationTypeFilter.supportedTypes);
                if (!shouldShowSignatures) {
                    overlaidAnnotationTypes.remove(AnnotationType.WIDGET);
                }
            } else {
                overlaidAnnotationTypes = EnumSet.copyOf(AnnotationTypeFilter.alwaysVisibleTypes);
                if (shouldShowSignatures) {
                    overlaidAnnotationTypes.add(AnnotationType.WIDGET);
                }
            }
        } else {
            // Initialize the overlaid annotation types to the always visible types.
            overlaidAnnotationTypes = EnumSet.copyOf(AnnotationTypeFilter.alwaysVisibleTypes);
        }
        documentView.setOverlaidAnnotationTypes(overlaidAnnotationTypes);

        documentView.setRedactionAnnotationPreviewEnabled(fragment.isRedactionAnnotationPreviewEnabled());
        documentView.setDocumentListener(this.fragment);
        documentView.setDocumentScrollListener(this.fragment);

        views = new FragmentViews(layout, documentView, errorView, passwordView, throbber, progressBar, loadingView);

        if (views.throbber != null) {
            // A null loading drawable hides the throbber. A resource other than the default
            // replaces its indeterminate drawable, and the default leaves the layout's drawable as
            // it is.
            Integer drawableRes = fragment.getConfiguration().getLoadingProgressDrawable();
            if (drawableRes == null) {
                views.throbber.setVisibility(View.GONE);
            } else if (!drawableRes.equals(PdfConfiguration.DEFAULT_LOADING_PROGRESS_DRAWABLE)) {
                views.throbber.setIndeterminateDrawable(AppCompatResources.getDrawable(inflater.getContext(), drawableRes));
            }
        }

        // Page 0 is emitted only after the document view's first layout, which releases every
        // action queued through whenViewsReady and any pending getDocumentSingle.
        DimensionUtils.runAfterLayout(views.documentView, this::emitFirstPage);

        // A drawable set before views existed is applied now, which also registers the listener
        // that later clears it.
        if (loadingDrawable != null) {
            setLoadingDrawable(loadingDrawable);
        }
        return views.layout;
    }

    private void emitFirstPage() {
        pageSubject.onNext(0);
    }

    /**
     * @return Current page index or -1 if views are not ready
     */
    public final int getPage() {
        return views == null ? -1 : views.documentView.getPage();
    }

    /**
     * @return The preferences object used to store annotation persistent state
     * or null if views are not ready
     */
    @Nullable
    public final AnnotationPreferences getAnnotationPreferences() {
        return views == null ? null : views.documentView.getAnnotationPreferences();
    }

    /**
     * @return If views are ready return view otherwise null
     */
    @Nullable
    public final DocumentView getDocumentView() {
        return views == null ? null : views.documentView;
    }


    /**
     * Runs the provided action once the views are ready. Runs it right away when the views are ready,
     * nothing is waiting for them and the call is made on the main thread, unless forced to wait.
     */
    public final void whenViewsReady(@NonNull final ViewsAction action, boolean forceReady) {
        final Consumer<? super Throwable> handler = errorHandler;
        // Running at once needs four things: views exist, the caller does not force waiting, no
        // earlier action is still waiting on pageSubject, and the call is on the main thread. The
        // third condition keeps this action from jumping ahead of queued ones. Otherwise the
        // action waits for the first page and runs on the main thread.
        if (views != null && !forceReady && !pageSubject.hasObservers() && ThreadUtils.isMainThread()) {
            action.run(views.layout, views.passwordView, views.errorView, views.documentView);
        } else {
            pageSubject.firstElement().subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableMaybeObserver<Integer>() {
                        @Override
                        public void onSuccess(Integer pageIndex) {
                            // Views may be gone by delivery time, in which case the action is
                            // dropped.
                            if (views != null) {
                                try {
                                    action.run(views.layout, views.passwordView, views.errorView, views.documentView);
                                } catch (Throwable throwable) {
                                    // An exception from the action goes to the handler captured
                                    // when the action was queued. If the handler itself throws,
                                    // fatal errors are rethrown and others are only logged. With
                                    // no handler, the exception is rethrown.
                                    if (handler != null) {
                                        try {
                                            handler.accept(throwable);
                                        } catch (Throwable t) {
                                            Exceptions.throwIfFatal(t);
                                            PdfLog.w("PSPDFKit.PdfFragment", t, "Custom error handler illegally threw unhandled exception.");
                                        }
                                    } else {
                                        throw throwable;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Errors from the subject are logged and the action is not run.
                            PdfLog.e("PSPDFKit.PdfFragment", throwable, throwable.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            // by default we do nothing
                        }
                    });
        }
    }


    /**
     * @return Single that eagerly emits document view or emits it lazily if views are not initialized yet
     */

    @NonNull
    public final Single<DocumentView> getDocumentSingle() {
        FragmentViews views = this.views;
        if (views != null) {
            // With views present, the view is emitted at once without switching threads.
            return Single.just(views.documentView);
        } else {
            // Otherwise the Single waits for page 0. If the subject completes without a value,
            // firstOrError makes it fail with NoSuchElementException.
            return pageSubject.firstOrError().subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
                    .map(pageIndex -> {
                        // Reads views only after the first page has been emitted, by which point
                        // createViews has set it.
                        return this.views.documentView;
                    });
        }
    }

    /**
     * Shows/hides a loading indicator to indicate that the document is being loaded/processed
     */
    public final void setLoadingVisibility(final int visibility) {
        // Each loading method below is deferred through whenViewsReady and checks views and the
        // optional bar again, since the layout may not contain that bar.
        whenViewsReady(((layout, passwordView, errorView, documentView) -> {
            if (this.views != null) {
                if (this.views.throbber != null) {
                    this.views.throbber.setVisibility(visibility);
                }
            }
        }), false);
    }

    /**
     * Sets the loading progress indicator to indicate the progress of the loading operation.
     */
    public final void setLoadingProgress(final double progress) {
        whenViewsReady(((layout, passwordView, errorView, documentView) -> {
            if (this.views != null) {
                if (this.views.progressBar != null) {
                    // Progress is scaled to a 0 to 1000 range: 0.42 becomes 420, and because the
                    // cast truncates, 0.4239 gives 423.
                    this.views.progressBar.setMax(1000);
                    this.views.progressBar.setProgress((int) (progress * 1000));
                }
            }
        }), false);
    }

    /**
     * Animates the loading indicators.
     */
    public final void animateLoadingIndicator() {
        whenViewsReady(((layout, passwordView, errorView, documentView) -> {
            // Runs only when both bars exist. The animators from ViewCompat.animate start on their
            // own, without an explicit start call.
            if (this.views != null && this.views.progressBar != null && this.views.throbber != null) {
                // Shrink the throbber away while the progress bar scales in.
                ViewPropertyAnimatorCompat animator1 = ViewCompat.animate(this.views.throbber);
                animator1.scaleX(0f);
                animator1.scaleY(0f);
                animator1.setInterpolator(new AccelerateDecelerateInterpolator());

                ViewPropertyAnimatorCompat animator2 = ViewCompat.animate(this.views.progressBar);
                // Only the horizontal scale grows, and with the overshoot the bar stretches past
                // full width briefly before settling.
                animator2.scaleX(1.0f);
                animator2.setInterpolator(new OvershootInterpolator());
            }
        }), false);
    }

    /**
     * Hides the loading indicator.
     */
    public final void hideLoadingIndicator() {
        whenViewsReady(((layout, passwordView, errorView, documentView) -> {
            if (this.views != null) {
                if (this.views.progressBar != null) {
                    // The delayed transition must begin before the visibility change so that the
                    // parent animates the bar's removal.
                    TransitionManager.beginDelayedTransition((ViewGroup) this.views.progressBar.getParent());
                    this.views.progressBar.setVisibility(View.GONE);
                }
            }
        }), false);
    }


    public final void setViewBackgroundColor(final int color) {
        whenViewsReady(((layout, passwordView, errorView, documentView) -> {
            if (this.views != null) {
                this.views.layout.setBackgroundColor(color);
                // The stored color changes only once views exist and the color has been applied.
                backgroundColor = color;
            }
        }), false);
    }

    /**
     * Returns the PageEditor instance for interacting with the given page.
     */
    public final PageEditor getPageEditor(final int pageIndex) {
        PageLayout pageLayout = this.getPageLayout(pageIndex);
        // Null when the index is negative, views are absent, no document is loaded, or the page
        // has no layout.
        return pageLayout == null ? null : pageLayout.getPageEditor();
    }

    /**
     * Returns the FormEditor instance for interacting with the forms on the given page.
     */
    public final FormEditor getFormEditor(final int pageIndex) {
        PageLayout pageLayout = this.getPageLayout(pageIndex);
        return pageLayout == null ? null : pageLayout.getFormEditor();
    }

    private PageLayout getPageLayout(final int pageIndex) {
        // Negative indices are rejected before views are touched.
        return pageIndex < 0 ? null : (this.views != null && this.views.documentView.getDocument() != null ? this.views.documentView.getPageLayout(pageIndex) : null);
    }

    public final void setScrollingEnabled(final boolean scrollingEnabled) {
        whenViewsReady(((layout, passwordView, errorView, documentView) -> {
            // Before views exist, the setting is queued and applied once the first page is
            // emitted.
            documentView.setScrollingEnabled(scrollingEnabled);
        }), false);
    }

    public final void setZoomingEnabled(final boolean zoomingEnabled) {
        whenViewsReady(((layout, passwordView, errorView, documentView) -> {
            documentView.setZoomingEnabled(zoomingEnabled);
        }), false);
    }

    /**
     * Once views exist, a non-null drawable is shown and a listener is registered to clear it
     * after the visible pages first render. Before views exist, the drawable is only stored, and
     * createViews applies it.
     */
    public final void setLoadingDrawable(@Nullable Drawable drawable) {
        if (views != null) {
            this.loadingDrawable = drawable;
            views.loadingView.setVisibility(drawable != null ? View.VISIBLE : View.GONE);
            views.loadingView.setImageDrawable(drawable);
            if (drawable != null) {
                views.documentView.setOnVisiblePagesRenderedListener(this::onPagesRendered);
            }
        } else {
            loadingDrawable = drawable;
        }
    }

    private void onPagesRendered() {
        // The clear is posted to the next animation frame rather than done inside the callback,
        // and the listener is removed so that this runs only once.
        views.documentView.postOnAnimation(this::clearLoadingDrawable);
        views.documentView.setOnVisiblePagesRenderedListener(null);
    }

    private void clearLoadingDrawable() {
        // Passing null hides the loading view, empties it and clears the stored drawable; no
        // listener is registered for null.
        setLoadingDrawable(null);
    }

    /**
     * Only allowed before createViews. It throws once views exist, because the factory is read
     * only while the views are created.
     */
    @KeepAllowObfuscation
    public final void setAnnotationViewsFactory(@Nullable AnnotationViewRegistry factory) {
        if (views != null) {
            throw new IllegalStateException("Custom annotation views factory must be injected before calling createViews()");
        }
        // Passing null makes createViews build the default factory.
        viewsFactory = factory;
    }
}
