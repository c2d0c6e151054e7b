/*
 * Loads a page's annotations in the background, keeps the whole list for hit testing, and turns
 * the link annotations that pass configuration, visibility and video checks into overlay items
 * that it draws on the page. An update to any annotation on the same page reloads everything, and
 * each new load disposes the previous one so only the latest result lands. The nested
 * TouchHandler, exposed as gestureHandler, marks the pressed item on down and clears it on up or
 * cancel. On taps it hands the annotation under the finger to the click or selection interceptor.
 * This class reads and replaces linkItems only while holding the list's own lock.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.actions.ActionResolver;
import com.pspdfkit.annotations.actions.UriAction;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.framework.views.page.PageLayout;
import com.pspdfkit.media.MediaUri;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public final class LinkAnnotationOverlay extends PageView.PageRenderState implements AnnotationProvider.OnAnnotationUpdatedListener
{
    @NonNull public final GestureHandler gestureHandler = new TouchHandler();
    @NonNull public final ClickInterceptor clickInterceptor;
    @NonNull public final SelectionInterceptor selectionInterceptor;
    /**
     * Overlay items for the page's eligible links, replaced as a whole when a load completes; the
     * list object itself never changes, so it also serves as the lock.
     */
    @NonNull public final List<AnnotationOverlay> linkItems;
    @NonNull public final PdfConfiguration configuration;
    @Nullable public final ActionResolver actionResolver;
    @NonNull public final AnnotationHitTester hitTester;

    /**
     * Full, unfiltered annotation list from the last load; it is null until the current load emits
     * its list, and findAnnotationAt then returns null.
     */
    @Nullable public List<Annotation> annotations;
    @Nullable public Disposable loadSubscription;

    public LinkAnnotationOverlay(@NonNull PageView page, @NonNull PdfConfiguration configuration, @NonNull PageLayout.State pageInfo, @Nullable ActionResolver actionResolver, @NonNull ClickInterceptor clickInterceptor, @NonNull SelectionInterceptor selectionInterceptor)
    {
        super(page, pageInfo);
        this.clickInterceptor = clickInterceptor;
        this.selectionInterceptor = selectionInterceptor;
        this.linkItems = new ArrayList<>();
        this.configuration = configuration;
        this.actionResolver = actionResolver;
        int minTouchSize = page.getResources().getDimensionPixelSize(R.dimen.pspdf__min_clickable_annotation_touch_size);
        this.hitTester = new AnnotationHitTester(pageInfo.document, minTouchSize);

        loadLinkAnnotations();
    }

    /**
     * Creations and removals leave the loaded items as they are; only onAnnotationUpdated triggers
     * a reload.
     */
    @Override
    public final void onAnnotationCreated(Annotation annotation)
    {

    }

    @Override
    public final void onAnnotationUpdated(Annotation annotation)
    {
        if (pageIndex == annotation.getPageIndex()) {
            loadLinkAnnotations();
        }
    }

    @Override
    public final void onAnnotationRemoved(Annotation annotation)
    {

    }

    /**
     * Returns true only when at least one item was drawn, so callers can tell an empty overlay
     * from a drawn one.
     */
    public final boolean drawItems(Canvas canvas) {
        synchronized (linkItems) {
            if (linkItems.size() > 0) {
                for (AnnotationOverlay item : linkItems) {
                    item.draw(page.getContext(), canvas);
                }
                return true;
            }

            return false;
        }
    }

    /**
     * Recomputes each item's screen rect from the current PDF-to-view matrix; it must run again
     * whenever that matrix changes or the items are replaced, otherwise drawing and hit testing
     * use stale positions.
     */
    public final void updateItemTransforms() {
        synchronized (linkItems) {
            Matrix pageToScreenMatrix = page.getPDFToPageViewTransformation();
            for (AnnotationOverlay item : linkItems) {
                item.updateScreenRect(pageToScreenMatrix);
            }
        }
    }

    @Override
    public final void recycle() {
        // Disposing first keeps a load still in flight from refilling linkItems after it is
        // cleared.
        if (loadSubscription != null) {
            loadSubscription.dispose();
            loadSubscription = null;
        }

        synchronized (this.linkItems) {
            linkItems.clear();
        }
    }

    private void loadLinkAnnotations() {
        // Resetting the list stops taps from hitting annotations of a previous load while the new
        // one runs.
        annotations = null;

        // Disposing the older load keeps a slower earlier result from overwriting this one.
        if (loadSubscription != null) {
            loadSubscription.dispose();
        }
        loadSubscription = pageState.document.getAnnotationProvider()
            .getAnnotationsAsync(pageIndex)
            .doOnNext(new Consumer<List<Annotation>>() {
                @Override
                public void accept(List<Annotation> annotations) throws Exception {
                    // Stored before filtering, so taps can hit every annotation on the page, not
                    // just the links kept as items.
                    LinkAnnotationOverlay.this.annotations = annotations;
                }
            })
            .flatMap(new Function<List<Annotation>, Observable<Annotation>>() {
                @Override
                public Observable<Annotation> apply(List<Annotation> annotations) throws Exception {
                    return Observable.fromIterable(annotations);
                }
            })
            .filter(new Predicate<Annotation>() {
                @Override
                public boolean test(Annotation annotation) throws Exception {
                    // Drops annotations excluded by the configuration or not visible, then
                    // non-links, then links whose URI action points to a video while video
                    // playback is disabled; a link with a null URI or a non-URI action is kept.
                    if (!isAnnotationIncluded(annotation)) {
                        return false;
                    }

                    if (annotation.getType() != AnnotationType.LINK) {
                        return false;
                    }

                    LinkAnnotation linkAnnotation = (LinkAnnotation) annotation;

                    if (!configuration.isVideoPlaybackEnabled()) {
                        if (linkAnnotation.getAction() instanceof UriAction) {
                            UriAction action = (UriAction) linkAnnotation.getAction();
                            if (action.getUri() != null && MediaUri.parse(action.getUri()).isVideoUri()) {
                                return false;
                            }
                        }
                    }

                    return true;
                }
            })
            .map(new Function<Annotation, AnnotationOverlay>()
            {
                @Override
                public AnnotationOverlay apply(Annotation annotation) throws Exception {
                    if (annotation.getType() == AnnotationType.LINK) {
                        return new LinkAnnotationItem((LinkAnnotation) annotation, actionResolver);
                    } else {
                        return new AnnotationOverlay(annotation);
                    }
                }
            })
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new Consumer<List<AnnotationOverlay>>() {
                    @Override
                    public void accept(List<AnnotationOverlay> items) throws Exception {
                        // toList gathers the whole page into one list, so a page without eligible
                        // links clears any old items here.
                        PdfLog.d("PSPDFKit.PdfView", "Link annotations retrieved.");

                        synchronized (linkItems) {
                            linkItems.clear();
                            linkItems.addAll(items);
                        }
                        // Screen rects are computed before invalidating so the new items are drawn
                        // in place on the next frame.
                        updateItemTransforms();
                        page.invalidate();
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error, linkItems keeps whatever it held before this load.
                        PdfLog.e("PSPDFKit.PdfView", throwable, "Exception while retrieving link annotations.");
                    }
                }
            );
    }

    /**
     * Shared by the load filter and both tap handlers, so an excluded type is neither drawn nor
     * passed to an interceptor.
     */
    private boolean isAnnotationIncluded(@NonNull Annotation annotation) {
        return !configuration.getExcludedAnnotationTypes().contains(annotation.getType()) &&
                AnnotationUiUtils.isVisibleAnnotation(annotation);
    }


    /**
     * Receives a confirmed single tap with the position in PDF coordinates; its result becomes the
     * return value of onSingleTapConfirmed.
     */
    public interface SelectionInterceptor {
        boolean intercept(Annotation annotation, MotionEvent e, PointF position);
    }


    /**
     * Receives a tap with the position in PDF coordinates; returning true stops the link item's
     * own onClick from running.
     */
    public interface ClickInterceptor {
        boolean intercept(Annotation annotation, MotionEvent e, PointF position);
    }


    /**
     * Handles touches on the page's annotations.
     */
    public final class TouchHandler extends BaseTouchHandler {
        /**
         * The item currently pressed, set on down and cleared on up or cancel.
         */
        @Nullable public AnnotationOverlay selectedItem;

        public TouchHandler() {}

        @Override
        public final boolean hasAnnotationAt(@NonNull MotionEvent e) {
            // Asks the hit tester over the full annotation list rather than the link items, so
            // non-link annotations count too.
            return findAnnotationAt(e) != null;
        }

        @Override
        public final boolean hasSelection() {
            return selectedItem != null;
        }

        @Override
        public final void onDown(@NonNull MotionEvent e) {
            // A previous press that never got an up or cancel is cancelled before a new one
            // starts.
            if (selectedItem != null) {
                selectedItem.onTouchCancel();
            }

            selectedItem = findItemAt(e);
            if (selectedItem != null) {
                selectedItem.onTouchDown();
                // The rect is refreshed first because the size check below reads its screen rect.
                selectedItem.getPageRect().updatePageRect(page.getPDFToPageViewTransformation());

                // Both sides must exceed their thresholds, so an item over 128 wide but only 50
                // tall (after DimensionUtils.toPixels) still counts as small.
                final boolean preciseInvalidation = selectedItem.getPageRect().getScreenRect().height() > DimensionUtils.toPixels(page.getContext(), 64) &&
                        selectedItem.getPageRect().getScreenRect().width() > DimensionUtils.toPixels(page.getContext(), 128);

                // Large items are invalidated with a short delay, small ones right away.
                page.postInvalidateDelayed(preciseInvalidation ? 100 : 0);
            }
        }

        @Override
        public final void onUp(@NonNull MotionEvent e) {
            if (selectedItem != null) {
                selectedItem.onTouchUp();
                selectedItem = null;

                page.postInvalidate();
            }
        }

        @Override
        public final void onCancel(@NonNull MotionEvent e) {
            if (selectedItem != null) {
                selectedItem.onTouchCancel();
                selectedItem = null;

                page.postInvalidate();
            }
        }

        @Override
        public final boolean onTap(@NonNull MotionEvent e) {
            // A padded link item takes precedence, and the hit tester searches all annotations
            // only when there is none.
            AnnotationOverlay item = findItemAt(e);
            Annotation annotation;

            if (item != null) {
                annotation = item.getAnnotation();
            } else {
                annotation = findAnnotationAt(e);
            }

            if (annotation != null) {
                PointF point = new PointF(e.getX(), e.getY());
                final PointF pointInPdfCoordinates = new PointF(point.x, point.y);
                // Inverting the PDF-to-view matrix turns the touch point into PDF coordinates for
                // the interceptor.
                MatrixUtils.mapPointInverse(pointInPdfCoordinates, page.getPDFToPageViewTransformation());

                boolean consumed = false;
                if (isAnnotationIncluded(annotation)) {
                    consumed = clickInterceptor.intercept(annotation, e, pointInPdfCoordinates);
                }

                // The item's onClick runs only for a tap on a link item that the interceptor did
                // not consume; the method returns false in every case.
                if (!consumed && item != null) {
                    item.onClick();
                }
            }

            return false;
        }

        /**
         * Uses the same lookup and coordinate conversion as onTap but lets the selection
         * interceptor decide the result; when no annotation is found, or the found one is
         * excluded, it returns false.
         */
        @Override
        public final boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
            AnnotationOverlay item = findItemAt(e);
            Annotation annotation;

            if (item != null) {
                annotation = item.getAnnotation();
            } else {
                annotation = findAnnotationAt(e);
            }

            if (annotation != null) {
                PointF point = new PointF(e.getX(), e.getY());
                final PointF pointInPdfCoordinates = new PointF(point.x, point.y);
                MatrixUtils.mapPointInverse(pointInPdfCoordinates, page.getPDFToPageViewTransformation());

                if (isAnnotationIncluded(annotation)) {
                    return selectionInterceptor.intercept(annotation, e, pointInPdfCoordinates);
                }
            }

            return false;
        }

        @Nullable
        private Annotation findAnnotationAt(MotionEvent e) {
            Annotation result = null;
            if (annotations != null) {
                // The list is handed over on every call because each load replaces it.
                hitTester.setAnnotations(annotations);
                result = hitTester.hitTest(e, page.getPDFToPageViewTransformation(), true);
            }
            return result;
        }

        @Nullable
        private AnnotationOverlay findItemAt(MotionEvent e) {
            synchronized (linkItems) {
                for (AnnotationOverlay item : linkItems) {
                    RectF screenRect = item.getPageRect().getScreenRect();

                    int scaledReferenceSize = DimensionUtils.toPixels(page.getContext(), 10);

                    Rect rect = new Rect();
                    screenRect.roundOut(rect);
                    rect.left -= scaledReferenceSize;
                    rect.right += scaledReferenceSize;
                    rect.top -= scaledReferenceSize;
                    rect.bottom += scaledReferenceSize;

                    // Touch coordinates are truncated to ints before the check.
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        return item;
                    }
                }
            }

            return null;
        }
    }
}
