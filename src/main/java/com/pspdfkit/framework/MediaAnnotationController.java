package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.RichMediaAnnotation;
import com.pspdfkit.annotations.ScreenAnnotation;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.RenditionAction;
import com.pspdfkit.annotations.actions.RichMediaExecuteAction;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.views.page.PageLayout;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A controller for managing media annotations of a page. It creates and removes the media views
 * and controls their playback.
 */
public final class MediaAnnotationController implements Recyclable {

    /** Types of annotations managed by this controller */
    public static final EnumSet<AnnotationType> mediaAnnotationTypes =
            EnumSet.of(AnnotationType.SCREEN, AnnotationType.RICHMEDIA, AnnotationType.LINK);

    public final PageLayout pageLayout;
    public final PdfConfiguration configuration;

    public GestureHandler gestureHandler;
    public final AnnotationHitTester annotationHelper;

    public PdfDocument document;

    public MediaView.MediaPlaybackListener playbackChangeListener;

    /**
     * Contains the media content of the page and the media view registered for it, if any.
     */
    public Map<MediaContentHandler, MediaView> mediaViews = new HashMap<>();

    // Lifecycle

    /** Whether the controller is currently attached */
    public boolean attached = false;

    /** Whether the media annotations have finished loading */
    public boolean contentReady = false;

    // Pending media actions

    /** Whether the media states have been set */
    public boolean annotationsLoaded = false;

    /** Whether we need to restore (or choose method for) media playback state. */
    public boolean needsStateUpdate = true;

    /** States of media last time it was released. */
    public List<PendingMediaState> pendingMediaStates = null;

    /** The subscription for media annotations. */
    public Disposable subscription;

    public MediaAnnotationController(PageLayout pageLayout, PdfConfiguration configuration) {
        this.pageLayout = pageLayout;
        this.configuration = configuration;
        gestureHandler = new TouchHandler();
        annotationHelper = new AnnotationHitTester(pageLayout.getContext());
        annotationHelper.applyConfiguration(ConfigurationMapper.map(configuration));
    }

    public int getPageIndex() {
        return pageLayout.getState().pageIndex;
    }

    /**
     * Drops views and map entries of any previous document and cancels its load before subscribing
     * again, so a late result from the old document cannot register content here.
     */
    public void attachDocument(InternalDocument document) {
        this.document = document;
        annotationHelper.document = document;

        removeAllMediaViews();
        mediaViews.clear();

        // Loaded annotations are handled on the main thread; completion sets contentReady, and
        // pending states are applied then only if the controller is already attached, otherwise
        // activate() applies them.
        subscription =
                document.getAnnotationProvider()
                        .getAllAnnotationsOfType(mediaAnnotationTypes, getPageIndex(), 1).toList().toObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(() -> markContentReady())
                        .subscribe(
                                annotations -> onAnnotationsLoaded(annotations),
                                e ->
                                        PdfLog.e(
                                                "PSPDFKit.MediaAnnotation",
                                                e,
                                                "Error while retrieving video annotations."));
    }

    /**
     * Also stored for views created later, which get it in createMediaView(); null map values have
     * no view and are skipped.
     */
    public void setPlaybackChangeListener(MediaView.MediaPlaybackListener playbackChangeListener) {
        this.playbackChangeListener = playbackChangeListener;
        for (final MediaView mediaView : mediaViews.values()) {
            if (mediaView != null) {
                mediaView.setOnMediaPlaybackChangeListener(playbackChangeListener);
            }
        }
    }

    /** Called by {@link #attachDocument(InternalDocument)} */
    private void markContentReady() throws Exception {
        contentReady = true;
        if (attached) {
            applyPendingStates();
        }
    }

    /** Sets the media states to restore. */
    public void setMediaStates(List<PendingMediaState> pendingMediaStates) {
        // An empty list still counts as loaded but keeps any earlier pending states; a null list
        // throws.
        annotationsLoaded = true;
        if (!pendingMediaStates.isEmpty()) {
            this.pendingMediaStates = pendingMediaStates;
        }
    }

    /**
     * Runs only once all three of states set, update needed and content loaded hold, so it is
     * called from both markContentReady() and activate().
     */
    private void applyPendingStates() {
        if (!annotationsLoaded || !needsStateUpdate || !contentReady) {
            return;
        }
        // With no saved states, every registered item with autoPlay starts instead.
        if (pendingMediaStates == null || pendingMediaStates.isEmpty()) {
            for (final MediaContentHandler mediaContent : mediaViews.keySet()) {
                if (mediaContent.autoPlay) {
                    playMedia(mediaContent);
                }
            }
            needsStateUpdate = false;
            return;
        }
        if (pendingMediaStates != null && !pendingMediaStates.isEmpty()) {
            for (final PendingMediaState mediaState : pendingMediaStates) {
                for (final MediaContentHandler mediaAnnotation : mediaViews.keySet()) {
                    final Annotation annotation = mediaAnnotation.annotation;
                    // States match media by page index and object number, not by handler identity.
                    if (annotation.getPageIndex() == mediaState.pageIndex
                            && annotation.getObjectNumber() == mediaState.objectNumber) {
                        if (mediaState.playing) {
                            playMedia(mediaAnnotation);
                        } else {
                            pauseMedia(mediaAnnotation);
                        }
                        // Seeking follows play or pause, so the restored position applies in
                        // either state.
                        seekMedia(mediaAnnotation, mediaState.position);
                        // Outdated pendingMediaStates
                        pendingMediaStates = null;
                    }
                }
            }
        }

        needsStateUpdate = false;
    }

    /**
     * Marks the controller as attached, loads the content again when no load has finished or is
     * running, and applies pending media states.
     */
    public void activate() {
        attached = true;
        if (!contentReady
                && (subscription == null || subscription.isDisposed())
                && document instanceof InternalDocument) {
            attachDocument((InternalDocument) document);
        }
        applyPendingStates();
    }

    /** Remove all media views. */
    public void deactivate() {
        if (attached) {
            removeAllMediaViews();
            attached = false;
            // Views are gone after this, so the next activate() restores playback again; keys stay
            // in the map with null values.
            needsStateUpdate = true;
        }
    }

    @Override
    public void recycle() {
        // Unlike deactivate(), also drops the map keys, so content must be loaded again.
        removeAllMediaViews();
        mediaViews.clear();
    }

    private void cancelSubscription() {
        // Cancel the subscription.
        subscription =
                DisposableUtilsKt.disposeAndRun(
                        subscription,
                        () -> {
                            // Mark the content as no longer ready.
                            markContentNotReady();
                        });
    }

    /** Called by {@link #cancelSubscription()} */
    private void markContentNotReady() throws Exception {
        // Blocks applyPendingStates() until a new load completes.
        contentReady = false;
    }

    private void removeAllMediaViews() {
        // The load is cancelled first, so it cannot add views while these are torn down.
        cancelSubscription();
        // Remove the views from the page layout.
        for (MediaContentHandler mediaContent : mediaViews.keySet()) {
            final MediaView mediaView = mediaViews.get(mediaContent);
            if (mediaView != null) {
                mediaView.stop();
                mediaView.setMediaContent(null);
                // Replacing the value of an existing key is not a structural change, so this is
                // allowed while iterating keySet().
                mediaViews.put(mediaContent, null);
                pageLayout.removeView(mediaView);
            }
        }
    }

    /**
     * All media types, links included, are registered at once through getOrCreateMediaContent();
     * links become touchable for the hit tester on a later pass of the main thread.
     */
    public void onAnnotationsLoaded(List<Annotation> annotations) {
        // Hook up the annotation helper.
        Observable.fromIterable(annotations)
                .filter(annotation -> annotation instanceof LinkAnnotation)
                .cast(LinkAnnotation.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(
                        links -> annotationHelper.setTouchableAnnotations(links),
                        e ->
                                PdfLog.e(
                                        "PSPDFKit.MediaAnnotation",
                                        e,
                                        "Failed to set touchable annotations!"));

        // Update any media annotations.
        Observable.fromIterable(annotations)
                .filter(annotation -> mediaAnnotationTypes.contains(annotation.getType()))
                .subscribe(
                        (annotation) -> {
                            updateMediaForAnnotation(annotation);
                        });
    }

    private void updateMediaForAnnotation(Annotation annotation) throws Exception {
        final MediaContentHandler mediaInfo = getOrCreateMediaContent(annotation);
        // Starts autoplay at once only after states were applied; until then applyPendingStates()
        // decides.
        if (!needsStateUpdate && mediaInfo != null) {
            if (mediaInfo.autoPlay) {
                playMedia(mediaInfo);
            }
        }
    }

    /**
     * Creates and registers a media view for the given media content.
     *
     * @param mediaContent The media to create a view for.
     * @return The MediaView, or null if there is no document or video playback is disabled.
     */
    private MediaView createMediaView(MediaContentHandler mediaContent) {
        // Returns before touching the map, so content stays registered with a null view.
        if (document == null || !configuration.isVideoPlaybackEnabled()) {
            return null;
        }

        final MediaView mediaView = new MediaView(pageLayout.getContext(), document);
        // The view takes the annotation's bounding box in page coordinates with a fixed size.
        mediaView.setLayoutParams(
                new ZoomablePageGroup.PageLayoutParams(
                        mediaContent.annotation.getBoundingBox(),
                        ZoomablePageGroup.PageLayoutParams.SizeMode.FIXED));

        mediaView.setOnMediaPlaybackChangeListener(playbackChangeListener);
        mediaView.setMediaContent(mediaContent);
        mediaViews.put(mediaContent, mediaView);
        pageLayout.addView(mediaView);
        return mediaView;
    }

    /**
     * Removes the media view associated with the given media content.
     *
     * @param mediaContent The media whose view is removed.
     */
    public void removeMediaView(MediaContentHandler mediaContent) {
        for (final MediaContentHandler existing : mediaViews.keySet()) {
            // Matches by identity, so an equal but different handler leaves the view in place.
            if (existing != mediaContent) {
                continue;
            }
            final MediaView mediaView = mediaViews.get(mediaContent);
            if (mediaView == null) {
                continue;
            }
            mediaView.stop();
            mediaView.setMediaContent(null);
            // The key is kept with a null value, so a later play creates a new view.
            mediaViews.put(mediaContent, null);
            pageLayout.removeView(mediaView);
            break;
        }
    }
    /**
     * Starts playing the given media if it is not playing yet. If there is no media view, one is
     * created for it.
     *
     * @param content The media to play.
     */
    public void playMedia(MediaContentHandler content) {
        // May create the view, so playing media that has none adds it to the page.
        MediaView mediaView = getMediaView(content);
        if (mediaView != null && !mediaView.player.isPlaying()) {
            mediaView.play();
        }
    }

    /**
     * Pauses the media if it is playing.
     *
     * @param content The media to pause
     */
    private void pauseMedia(MediaContentHandler content) {
        // getMediaView() creates a missing view, so pausing or seeking media without a view also
        // adds one.
        MediaView mediaView = getMediaView(content);
        if (mediaView != null && mediaView.player.isPlaying()) {
            mediaView.pause();
        }
    }

    /**
     * Seeks the given media to the given location.
     *
     * @param content The media to seek.
     * @param time The position to seek to.
     */
    private void seekMedia(MediaContentHandler content, int time) {
        MediaView mediaView = getMediaView(content);
        if (mediaView != null) {
            mediaView.seekTo(time);
        }
    }

    /**
     * Performs a MediaAction tied to a RichMediaAnnotation.
     *
     * @param action The media action to perform.
     */
    public void handleRichMediaAction(RichMediaExecuteAction action) {
        PdfDocument document = this.document;
        if (document == null) {
            return;
        }

        action.getRichMediaAnnotationAsync(document)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((richMediaAnnotation) -> {
                    performRichMediaAction(action, richMediaAnnotation);
                });
    }

    /**
     * Executes a RichMediaExecuteAction on its rich media annotation.
     *
     * @param action The action to run.
     * @param annotation The rich media annotation the action is tied to.
     */
    private void performRichMediaAction(RichMediaExecuteAction action,
            RichMediaAnnotation annotation) throws Exception {
        final MediaContentHandler mediaContent = findMediaContent(annotation);
        if (mediaContent == null) {
            return;
        }
        switch (action.getRichMediaExecuteActionType()) {
            // Any action type other than pause, seek or rewind plays the media.
            default:
                playMedia(mediaContent);
                break;
            case PAUSE:
                pauseMedia(mediaContent);
                break;
            case SEEK:
                // Seek and rewind step 5000 from the current position, e.g. 3000 gives 8000 or
                // -2000.
                seekMedia(mediaContent, getPlaybackPosition(mediaContent) + 5000);
                break;
            case REWIND:
                seekMedia(mediaContent, getPlaybackPosition(mediaContent) - 5000);
                break;
        }
    }

    /**
     * Performs a RenditionAction tied to a ScreenAnnotation.
     *
     * @param action The action to perform.
     */
    public void handleRenditionAction(RenditionAction action) {
        PdfDocument document = this.document;
        if (document == null) {
            return;
        }

        action.getScreenAnnotationAsync(document)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(annotation -> {
                    performRenditionAction(action, annotation);
                });
    }

    /**
     * Executes a RenditionAction on its screen annotation.
     *
     * @param action The action to run.
     * @param annotation The screen annotation the action is tied to.
     */
    private void performRenditionAction(RenditionAction action,
            ScreenAnnotation annotation) throws Exception {
        final MediaContentHandler mediaContent = findMediaContent(annotation);
        if (mediaContent == null) {
            return;
        }

        switch (action.getRenditionActionType()) {
            case PLAY:
                playMedia(mediaContent);
                break;
            case PAUSE:
                pauseMedia(mediaContent);
                break;
            case RESUME:
                playMedia(mediaContent);
                break;
            case STOP:
                // Remove media on stop
                removeMediaView(mediaContent);
                break;
            case PLAY_STOP:
                // Getting the view may create it, so toggling media that has no view creates it
                // and starts playback.
                MediaView mediaView = getMediaView(mediaContent);
                if (mediaView != null) {
                    // Play - stop toggle button
                    if (mediaView.player.isPlaying()) {
                        removeMediaView(mediaContent);
                    } else {
                        playMedia(mediaContent);
                    }
                }
                break;
        }
    }

    /**
     * Finds the registered media handler for the specified annotation, or creates a new one if
     * none is registered.
     *
     * @param annotation The annotation to get or create a MediaHandler for.
     * @return The media handler, or null if the annotation has no media.
     */
    private MediaContentHandler findMediaContent(Annotation annotation) {
        // Compares annotations by identity; when none matches, a new handler is returned without
        // being registered, and it is only added once a view is created for it.
        for (final MediaContentHandler content : mediaViews.keySet()) {
            if (content != null && content.annotation == annotation) {
                return content;
            }
        }
        return MediaContentHandler.create(annotation);
    }

    /**
     * Creates a media handler for the specified annotation and registers it if it is not
     * registered yet.
     *
     * @param annotation The annotation to get or create a MediaHandler for.
     * @return The media handler, or null if the annotation has no media.
     */
    private MediaContentHandler getOrCreateMediaContent(Annotation annotation) {
        // Always builds a new handler; if an equal key is already in the map, that entry and its
        // view are kept and only the new object is returned.
        final MediaContentHandler content = MediaContentHandler.create(annotation);
        if (content != null && !mediaViews.containsKey(content)) {
            mediaViews.put(content, null);
        }
        return content;
    }

    /**
     * Gets the MediaView associated with the given media, or if no MediaView exists for the
     * media, creates one for it.
     *
     * @param mediaContent The media to get the view for.
     * @return The MediaView, or null if the media does not have one.
     */
    private MediaView getMediaView(MediaContentHandler mediaContent) {
        // An identity match without a view falls through to creating one, which also registers the
        // handler.
        for (MediaContentHandler existing : mediaViews.keySet()) {
            if (existing == mediaContent) {
                final MediaView mediaView = mediaViews.get(existing);
                if (mediaView != null) {
                    return mediaView;
                }
            }
        }

        return createMediaView(mediaContent);
    }

    /**
     * Gets the playback position of the given media, or 0 if it has no media view.
     *
     * @param mediaContent The media to get the position for.
     * @return The current playback position of the media.
     */
    public int getPlaybackPosition(MediaContentHandler mediaContent) {
        // Asking for a position creates the view when there is none; 0 is returned only if no view
        // can be made.
        final MediaView mediaView = getMediaView(mediaContent);
        if (mediaView != null) {
            return mediaView.getPosition();
        }
        return 0;
    }

    public final class TouchHandler extends BaseTouchHandler {

        public boolean mediaTouched;

        public final Matrix touchMatrix = new Matrix();

        @Override
        public boolean shouldHandle(MotionEvent event) {
            // Only gestures that began on an annotation are handled here.
            return mediaTouched;
        }

        @Override
        public void onDown(MotionEvent event) {
            // Check whether an annotation is under the touch.
            mediaTouched =
                    (annotationHelper.findAnnotationAt(
                                    event,
                                    pageLayout.getPdfToViewTransformation(touchMatrix),
                                    true)
                            != null);
        }

        @Override
        public boolean onTap(MotionEvent event) {
            final Annotation annotation =
                    annotationHelper.findAnnotationAt(event, touchMatrix, true);

            // Widget annotation types have priority.
            if (annotation instanceof WidgetAnnotation) {
                final Action action = ((WidgetAnnotation) annotation).getAction();
                if (action != null) {
                    pageLayout.getActionResolver().executeAction(action);
                    return true;
                }
            } else if (annotation != null) {
                // Other annotation types...
                final MediaContentHandler media = findMediaContent(annotation);
                if (media != null) {
                    playMedia(media);
                }
            }
            // Also returned after media starts playing, so the tap is not reported as consumed.
            return false;
        }
    }
}
