/*
 * Hosts one resizable content view as a bottom sheet whose height is kept between a styled minimum
 * and maximum. onMeasure picks the height in one of two ways: from an explicit targetHeight, which
 * dragging, flings or restored state set, or else from the content's suggested height. While
 * expanded, height changes are animated through the PropertyAnimator. The state field tracks
 * expanded, dragging, hiding or hidden, and entering EXPANDED records the height that locks
 * non-resizable content. Sizing only applies once setContentView has supplied content; before
 * that, onMeasure uses default sizes.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.pspdfkit.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressLint("ViewConstructor")
public final class ViewContainer<V extends View & Resizable> extends ViewGroup {
    /**
     * Largest maximum height computed so far. getMaxHeight only lets it grow, and only a content
     * change or an offset change sets it back to zero.
     */
    public int cachedMaxHeight;
    public VisibilityListener callback;
    public V contentView;
    public PropertyAnimator animator = new PropertyAnimator(this);
    public boolean retainMaxHeight;
    public GestureDetectorImpl gestureDetector;
    public int minHeight;
    public int maxHeight;
    /**
     * Extra pixels added to both the styled minimum and the styled maximum height.
     */
    public int maximumHeightOffset;
    /**
     * Together with lastMeasuredHeight, this remembers the previous measure pass, so onMeasure
     * animates only when the height changes while the available height stays the same.
     */
    public int lastAvailableHeight = 0;
    public int lastMeasuredHeight = 0;
    /**
     * Height captured on entering EXPANDED. For non-resizable content it becomes both the minimum
     * and the maximum.
     */
    public int expandedHeight;
    public float touchStartY;
    public int touchStartHeight;
    /**
     * Integer.MAX_VALUE means there is no explicit target, so onMeasure follows the content's
     * suggested height instead.
     */
    public int targetHeight = Integer.MAX_VALUE;
    public boolean resizable;
    /**
     * Restored state is held here until a content view exists and a layout pass has run.
     */
    public SavedState pendingState;
    public int state = State.HIDDEN;

    public interface VisibilityListener {
        void onShow(@NonNull ViewContainer bottomSheetLayout);

        void onHide(@NonNull ViewContainer bottomSheetLayout);
    }

    /**
     * Source-retained, so states are plain ints at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ State.EXPANDED, State.DRAGGING, State.HIDING, State.HIDDEN })
    @interface State {
        int EXPANDED = 1;
        int DRAGGING = 2;
        int HIDING = 3;
        int HIDDEN = 4;
    }

    public ViewContainer(Context context) {
        super(context);

        // Parse values from style.
        TypedArray styles = PropertyInspectorStyles.obtainStyledAttributes(getContext());
        this.minHeight = styles.getDimensionPixelSize(R.styleable.pspdf__PropertyInspector_pspdf__minHeight,
                DimensionUtils.dpToPx(getContext(), 100));
        this.maxHeight = styles.getDimensionPixelSize(R.styleable.pspdf__PropertyInspector_pspdf__maxHeight,
                DimensionUtils.dpToPx(getContext(), 400));
        int maxWidth =
                styles.getDimensionPixelSize(R.styleable.pspdf__PropertyInspector_pspdf__maxWidth, DimensionUtils.dpToPx(getContext(), 480));
        int backgroundColor = styles.getColor(R.styleable.pspdf__PropertyInspector_pspdf__backgroundColor, Color.WHITE);
        styles.recycle();

        // Set up the background and resize the width of the sheet if the screen is too large.
        final int screenWidth = getResources().getDisplayMetrics().widthPixels;
        ViewCompat.setElevation(this, DimensionUtils.dpToPx(getContext(), 16));
        // On a screen narrower than maxWidth the sheet spans the full width with a plain
        // background. Otherwise it is capped at maxWidth, centered, with rounded top corners.
        if (screenWidth < maxWidth) {
            setBackgroundColor(backgroundColor);
        } else {
            // Corner radius plus 2 pixels, applied to the top corners only.
            final int cornerRadius =
                    getResources().getDimensionPixelSize(R.dimen.pspdf__inspector_corner_radius) + 2;
            DimensionUtils.setRoundedBackground(this, backgroundColor, new float[] {
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    0,
                    0,
                    0,
                    0
            });
        }

        setLayoutParams(new FrameLayout.LayoutParams(screenWidth < maxWidth ? LayoutParams.MATCH_PARENT : maxWidth,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        setOnClickListener(new View.OnClickListener() { // Set empty click handler so clicks
            // are consumed by this view.
            @Override
            public void onClick(final View v) {}
        });
        setId(R.id.pspdf__bottom_sheet_layout);
    }

    public final void setContentView(@NonNull final V contentView) {
        this.contentView = contentView;
        removeAllViews();
        // Every cached size and the target are cleared, so the new content is sized from scratch.
        cachedMaxHeight = 0;
        maximumHeightOffset = 0;
        lastMeasuredHeight = lastAvailableHeight = 0;
        expandedHeight = 0;
        targetHeight = Integer.MAX_VALUE;
        resizable = this.contentView != null && this.contentView.isResizable();
        // Zeroed because onMeasure never measures content below the current measured height;
        // otherwise the old content's height would carry over.
        setMeasuredDimension(0, 0);
        addView(contentView);

        // Only touches on the view with this id drive resizing, so content without it cannot be
        // dragged.
        final View dragView = contentView.findViewById(R.id.pspdf__bottom_sheet_drag_to_resize_view);
        if (dragView != null) {
            dragView.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(final View v, final MotionEvent event) {
                    return ViewContainer.this.handleDragEvent(event);
                }
            });
        }
        // Needed here as well as in onRestoreInstanceState, because either call may come first.
        restorePendingState();
    }

    //region Public API.

    public final void setRetainMaxHeight(final boolean retainMaxHeight) {
        this.retainMaxHeight = retainMaxHeight;
    }

    public final void setCallback(final VisibilityListener listener) {
        callback = listener;
    }

    /**
     * The animated path slides the sheet down by its own height over 150 ms and runs HideEndAction
     * at the end. Without animation the sheet hides at once.
     */
    public final void animateHide(final boolean animated) {
        animator.cancelAnimations();

        if (animated) {
            setState(State.HIDING);
            animator.cancelAnimations();
            animator.view.setState(State.HIDING);
            animator.view.animate().setInterpolator(new FastOutSlowInInterpolator()).setDuration(150L);
            animator.view.animate().translationY(animator.view.getHeight());
            ViewCompat.animate(animator.view).withEndAction(new PropertyAnimator.HideEndAction(animator));
        } else {
            hide();
        }
    }

    public final void show() {
        // Entering EXPANDED records the current height before the translation is cleared.
        setState(State.EXPANDED);
        setTranslationY(0);

        if (callback != null) {
            callback.onShow(this);
        }
    }

    public final void hide() {
        // The callback runs only after the view is GONE and its animations are cancelled.
        setState(State.HIDDEN);
        setVisibility(View.GONE);
        animator.cancelAnimations();

        if (callback != null) {
            callback.onHide(this);
        }
    }

    //endregion

    //region Resize view

    public final void setTargetHeight(final int height, final boolean overShoot) {
        // With overShoot the bounds widen to 0 and to 50 px above the maximum, so drags can pull
        // past the limits. For example, with min 100 and max 400, a request of 460 gives 450 with
        // overShoot and 400 without.
        targetHeight = FloatUtils.clamp(height, overShoot ? 0 : getMinHeight(),
                getMaxHeight() + (overShoot ? 50 : 0));
        requestLayout();
    }

    @Override
    public final void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        if (contentView != null) {
            // Content is placed at the top-left at its measured size.
            contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        }
    }

    private int getMinHeight() {
        // Non-resizable content that has been expanded is locked: minimum and maximum both equal
        // the expanded height.
        if (!resizable && expandedHeight != 0) {
            return expandedHeight;
        }

        // For example, minHeight 100 plus an offset of 20 gives 120, unless the content reports a
        // larger minimum.
        return Math.max(minHeight + maximumHeightOffset, (contentView != null ? contentView.getMinimumHeight() : 0));
    }

    private int getMaxHeight() {
        if (!resizable && expandedHeight != 0) {
            return expandedHeight;
        }

        final int availableHeight = contentView != null ? contentView.getMaximumHeight() : 0;
        // The maximum never shrinks between resets. With maxHeight 400 and no offset, content
        // reporting 300 gives 300, then 500 gives 400, then 200 keeps 400.
        cachedMaxHeight = Math.max(cachedMaxHeight, Math.min(maxHeight + maximumHeightOffset, availableHeight));
        return cachedMaxHeight;
    }

    public final void setMaximumHeightOffset(final int maximumHeightOffset) {
        if (this.maximumHeightOffset == maximumHeightOffset) {
            return;
        }

        // Shift an explicitly set target height by the change of the offset.
        if (targetHeight != Integer.MAX_VALUE) {
            // For example, a target of 300 becomes 340 when the offset goes from 0 to 40.
            targetHeight = targetHeight + (maximumHeightOffset - this.maximumHeightOffset);
        }

        this.maximumHeightOffset = maximumHeightOffset;
        // The cached heights depend on the offset, so they are cleared and recomputed on the next
        // measure.
        cachedMaxHeight = 0;
        lastAvailableHeight = lastMeasuredHeight = 0;

        requestLayout();
    }

    public final void setState(@State final int newState) {
        state = newState;
        if (state == State.EXPANDED) {
            // The height comes from the last layout, so it is zero if no layout has run yet, and a
            // zero value does not lock the height.
            expandedHeight = getHeight();
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        // Only the target height is saved. Integer.MAX_VALUE survives the round trip and still
        // means no explicit target.
        ss.savedTargetHeight = targetHeight;
        return ss;
    }

    @Override
    public final void onRestoreInstanceState(final Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Applied later, once content exists and a layout pass has run.
        pendingState = ss;
        restorePendingState();
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        final View parent = (View) getParent();
        final int frameWidth = parent != null ? parent.getWidth() : desiredWidth;
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // When the parent is narrower than the offered width, the width is narrowed to the
        // parent's width and the same mode is kept.
        final int finalWidthMeasureSpec =
                frameWidth < desiredWidth ? MeasureSpec.makeMeasureSpec(frameWidth, widthMode) : widthMeasureSpec;
        if (contentView == null) {
            // Without a content view, use the default sizes.
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), finalWidthMeasureSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
            return;
        }

        final int availableHeight =
                FloatUtils.clamp(MeasureSpec.getSize(heightMeasureSpec), 0, getMaxHeight() + 50);
        final int finalHeight;
        if (targetHeight != Integer.MAX_VALUE) {
            // An explicit target is measured exactly, bounded by the available height.
            final int childHeightMeasureSpec = FloatUtils.clamp(targetHeight, 0, availableHeight);
            final int heightMeasureMode = MeasureSpec.EXACTLY;
            contentView.measure(finalWidthMeasureSpec, MeasureSpec.makeMeasureSpec(childHeightMeasureSpec,
                    heightMeasureMode));
            finalHeight = contentView.getMeasuredHeight();
        } else {
            // A first AT_MOST pass lets the content size itself before its suggested height is
            // read.
            contentView.measure(finalWidthMeasureSpec, MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST));
            final int childHeight =
                    FloatUtils.clamp(((Resizable) contentView).getSuggestedHeight(), getMinHeight(), Math.min(
                            getMaxHeight(), availableHeight));

            // Never measure the content smaller than the current measured height.
            contentView.measure(finalWidthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(Math.max(childHeight, getMeasuredHeight()), MeasureSpec.EXACTLY));

            // Animate only when three things hold: the sheet is expanded, the available height
            // equals the last pass's, and either the computed height changed or the content did
            // not take it.
            if (state == State.EXPANDED && lastAvailableHeight == availableHeight &&
                    (lastMeasuredHeight != childHeight || contentView.getMeasuredHeight() != childHeight)) {
                final int startHeight = getHeight();
                // Skipped before the first layout, when the height is zero, and when the sheet is
                // already at the new height.
                if (startHeight != 0 && startHeight != childHeight) {
                    DimensionUtils.addGlobalLayoutListener(this, new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (state == State.EXPANDED) {
                                final int viewHeight = animator.view.getHeight();
                                if (childHeight > startHeight) {
                                    animator.cancelAnimations();
                                    animator.view.setState(State.HIDING);
                                    // Growing: the sheet is already laid out taller, so it is
                                    // shifted down by the growth to look unchanged and then slides
                                    // up to rest.
                                    animator.view.setTranslationY(viewHeight - startHeight);
                                    ViewPropertyAnimatorCompat compat = ViewCompat.animate(animator.view);
                                    compat.setInterpolator(new DecelerateInterpolator());
                                    compat.translationY(0);
                                    compat.withEndAction(new PropertyAnimator.StateResetAction(animator));
                                    return;
                                }
                                // Shrinking is animated only without retainMaxHeight. The sheet
                                // slides down until childHeight shows, and HeightEndAction
                                // receives that height.
                                if (!retainMaxHeight && startHeight > childHeight) {
                                    animator.cancelAnimations();
                                    animator.view.setState(State.HIDING);
                                    animator.view.setTranslationY(viewHeight - startHeight);
                                    ViewPropertyAnimatorCompat compat = ViewCompat.animate(animator.view);
                                    compat.setInterpolator(new DecelerateInterpolator());
                                    compat.translationY(viewHeight - childHeight);
                                    compat.withEndAction(new PropertyAnimator.HeightEndAction(animator, childHeight));
                                }
                            }
                        }
                    });
                }

                // Measure the final height after requesting to change the height.
                finalHeight = contentView.getMeasuredHeight();
            } else {
                finalHeight = childHeight;
            }

            // Recorded on every suggested-height pass, so the next pass can tell a content change
            // apart from a parent resize.
            lastMeasuredHeight = childHeight;
            lastAvailableHeight = availableHeight;
        }

        setMeasuredDimension(
                getDefaultSize(getSuggestedMinimumWidth(), finalWidthMeasureSpec),
                Math.max(finalHeight, getSuggestedMinimumHeight()));
    }

    private void restorePendingState() {
        if (pendingState == null || contentView == null) {
            return;
        }

        // Deferred to the next layout so the saved target is bounded by setTargetHeight against
        // the current content. It is applied only when it differs from the current target, and
        // cleared either way.
        DimensionUtils.addGlobalLayoutListener(this, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (contentView != null && pendingState != null && pendingState.savedTargetHeight != targetHeight) {
                    setTargetHeight(pendingState.savedTargetHeight, false);
                }
                pendingState = null;
            }
        });
    }

    /**
     * Changes only the height, keeps the measured width, and asks for a new layout.
     */
    public final void setMeasuredHeight(final int measuredHeight) {
        setMeasuredDimension(getMeasuredWidth(), measuredHeight);
        requestLayout();
    }

    private boolean handleDragEvent(final MotionEvent event) {
        // Set the drag position.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Touch down records where the drag started and the height at that moment, then marks
            // the sheet DRAGGING.
            touchStartY = event.getY();
            touchStartHeight = getHeight();
            ViewContainer.this.setState(State.DRAGGING);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP ||
                event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // On release with a minimum of 100, a height under 50 hides the sheet if a callback is
            // set. Otherwise an overshot target animates back to the minimum or maximum, and a
            // target in range simply becomes EXPANDED.
            if (getHeight() < getMinHeight() * 0.5f && callback != null) {
                // Hide if we are below 0.5 of the min size and the user released the drag event.
                ViewContainer.this.animateHide(true);
            } else if (targetHeight < getMinHeight()) {
                // Animate back to the min height if we are below it.
                animator.animateToValues(targetHeight, getMinHeight());
            } else if (targetHeight > getMaxHeight()) {
                // Animate to max height if we are above the max height of the sheet.
                animator.animateToValues(targetHeight, getMaxHeight());
            } else {
                ViewContainer.this.setState(State.EXPANDED);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dragOffset = event.getY() - touchStartY;
            // Dragging up gives a negative offset and a taller target: a measured height of 300
            // and a move 40 px up ask for 340, with overshoot allowed.
            final int newTargetHeight = (int) (getMeasuredHeight() - dragOffset);
            setTargetHeight(newTargetHeight, true);
            // The event is shifted by the height change since touch down before the gesture
            // detector sees it.
            event.offsetLocation(0, touchStartHeight - getHeight());
        }

        if (gestureDetector == null) {
            // Created on the first touch, before that event is forwarded, so the detector also
            // receives the first touch down.
            gestureDetector = new GestureDetectorImpl(getContext(), new DragGestureListener());
        }

        gestureDetector.onTouchEvent(event);
        // Every event is consumed, so the drag view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Flings of speed 1000 or more snap the sheet. A downward fling goes to the minimum, or hides
     * the sheet when it is already at or below the minimum and the projected height is under half
     * of it. An upward fling goes to the maximum.
     */
    public final class DragGestureListener extends GestureDetectorImpl.SimpleGestureAdapter {
        @Override
        public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
                               final float velocityY) {
            if (state == State.HIDDEN || Math.abs(velocityY) < 1000) {
                return false;
            }

            if (velocityY > 0) {
                if (getHeight() > getMinHeight()) {
                    animator.animateToValues(getHeight(), getMinHeight());
                } else if (targetHeight - velocityY * 0.1f < getMinHeight() * 0.5f) {
                    ViewContainer.this.animateHide(true);
                }
            } else {
                if (getHeight() < getMaxHeight()) {
                    animator.animateToValues(getHeight(), getMaxHeight());
                }
            }
            return true;
        }
    }

    /**
     * Carries the target height through saved state. The Parcel constructor must read fields in
     * the same order that writeToParcel writes them.
     */
    public static final class SavedState extends BaseSavedState {
        public int savedTargetHeight;

        public SavedState(final Parcelable superState) {
            super(superState);
        }

        public SavedState(final Parcel source) {
            super(source);
            savedTargetHeight = source.readInt();
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(savedTargetHeight);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(final Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(final int size) {
                return new SavedState[size];
            }
        };
    }

    //endregion
}
