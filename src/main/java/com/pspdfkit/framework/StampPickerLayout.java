/*
 * Builds the stamp picker's content: a toolbar above a frame holding either the preset grid or the
 * custom stamp creator, with currentPage tracking which one is shown. Both child views report
 * selections through this layout's StampPickerCallback, and items picked in the creator are always
 * flagged as custom. Back presses from the key event or the toolbar button go to the callback,
 * which decides whether to call configureStampGrid or close. setFullscreen switches between
 * edge-to-edge and windowed styling. The layout starts in fullscreen mode until told otherwise.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.pspdfkit.R;
import com.pspdfkit.annotations.stamps.StampPickerItem;

import java.util.List;

/**
 * Layout for previewing and creating custom stamps.
 */
@SuppressLint("ViewConstructor")
public final class StampPickerLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Describes the direction in which {@link #slideOut(View, int)} and {@link #slideIn(View, int)} will animate views to.
     */
    public static final class SlideDirection {
        private SlideDirection() {
        }

        /**
         * With LEFT, the outgoing view moves right and the incoming view enters from the left.
         * RIGHT mirrors both.
         */
        public static final int DIRECTION_LEFT = 1;
        public static final int DIRECTION_RIGHT = 2;

        public static final int[] DIRECTIONS = {DIRECTION_LEFT, DIRECTION_RIGHT};
    }

    /**
     * The attribute set, default style attribute and fallback style used both to theme this layout
     * and by obtainAttributes. The dialog reads its size limits through the same triple.
     */
    public static final int[] styleAttrs = R.styleable.pspdf__StampPicker;
    public static final int defStyleAttr = R.attr.pspdf__stampPickerStyle;
    public static final int defStyleRes = R.style.PSPDFKit_StampPicker;

    public FrameLayout contentContainer;
    public SignatureTitleView toolbar;
    public StampPickerView stampGrid;
    public StampCreatorView customStampView;
    public boolean fullscreen = false;
    public View currentPage;
    public int backgroundColor;
    public int cornerRadius;
    public boolean createMode;

    public final StampPickerCallback listener;

    /**
     * Callers must recycle the returned TypedArray, as the constructor and the dialog's onStart
     * do.
     */
    public static TypedArray obtainAttributes(@NonNull Context context) {
        Resources.Theme theme = context.getTheme();

        return theme.obtainStyledAttributes(null, styleAttrs, defStyleAttr, defStyleRes);
    }

    public StampPickerLayout(Context context, boolean createMode, final StampPickerCallback listener) {
        // Wraps the context in the picker theme, so child views created from getContext() use the
        // picker style.
        super(new ContextThemeWrapper(context, ThemeUtils.getThemeResourceId(context, defStyleAttr, defStyleRes)));
        this.listener = listener;
        this.createMode = createMode;

        // The background supplies the corner radius that setFullscreen uses later, and it is also
        // handed to the toolbar.
        final RoundedBackground background = new RoundedBackground(getContext());

        cornerRadius = background.getCornerRadius();

        // Retrieve custom attributes
        TypedArray customAttributes = obtainAttributes(getContext());
        // Falls back to white when the style does not set a background color.
        backgroundColor = customAttributes.getColor(R.styleable.pspdf__StampPicker_pspdf__backgroundColor, Color.WHITE);
        customAttributes.recycle();

        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);

        contentContainer = new FrameLayout(getContext());
        contentContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        toolbar = new SignatureTitleView(getContext(), background);
        toolbar.setBackButtonOnClickListener(this);

        setFocusable(true);
        setFocusableInTouchMode(true);

        // The toolbar goes at index 0 and the content container at index 1, so in this vertical
        // layout the toolbar sits on top.
        addView(toolbar, 0);
        // Both child views are created in either mode, because configureStampGrid and the state
        // accessors use them. Only the view for the starting mode is added to the container.
        customStampView = new StampCreatorView(getContext(), new StampCreatorView.StampCreatedListener() {
            @Override
            public final void onStampPicked(@NonNull StampPickerItem item) {
                if (listener != null) {
                    listener.onStampSelected(item, true);
                }
            }
        });

        stampGrid = new StampPickerView(getContext(), new StampPickerView.OnStampSelectedListener() {
            @Override
            public final void onStampSelected(@NonNull StampPickerItem item) {
                if (listener != null) {
                    // Grid picks pass on the item's own custom flag.
                    listener.onStampSelected(item, item.isCustomStamp());
                }
            }
        });

        // In create mode the back button is shown, since back leads to the grid.
        if (this.createMode) {
            toolbar.setTitle(ResourceStrings.getString(getContext(), R.string.pspdf__create_stamp, this));
            toolbar.setBackButtonVisible(true, false);
            contentContainer.addView(customStampView);
            currentPage = customStampView;
        } else {
            toolbar.setTitle(ResourceStrings.getString(getContext(), R.string.pspdf__annotation_type_stamp, this));
            contentContainer.addView(stampGrid);
            currentPage = stampGrid;
        }

        addView(contentContainer, 1);
        // Starts fullscreen; the dialog's onStart later passes the mode it actually chose.
        setFullscreen(true);
    }

    /**
     * Get preset stamp items.
     */
    @NonNull
    public final List<StampPickerItem> getItems() {
        // Returns the grid's live list rather than a copy.
        return stampGrid.getItems();
    }

    /**
     * Instructs this dialog what stamp presets it should display.
     */
    public final void setItems(@NonNull List<StampPickerItem> items) {
        this.stampGrid.setItems(items);
    }

    /**
     * Will return the current stored custom stamp.
     */
    @NonNull
    public final StampPickerItem getCustomStampAnnotation() {
        return customStampView.getCustomStamp();
    }

    /**
     * Sets custom stamp item.
     */
    public final void setCustomStampAnnotation(@NonNull StampPickerItem item) {
        this.customStampView.setCustomStamp(item);
    }

    /**
     * The switch states live in the creator view. These accessors forward to it so the dialog can
     * save and restore the states.
     */
    public final boolean getDateSwitchState() {
        return customStampView.getDateSwitchState();
    }

    public final void setDateSwitchState(boolean state) {
        customStampView.setDateSwitchState(state);
    }

    public final boolean getTimeSwitchState() {
        return customStampView.getTimeSwitchState();
    }

    public final void setTimeSwitchState(boolean state) {
        customStampView.setTimeSwitchState(state);
    }

    /**
     * Animates a specified view sliding out to specified direction.
     *
     * @param view      a view to animate.
     * @param direction on of {@link SlideDirection#DIRECTIONS}.
     * @see #slideIn(View, int)
     */
    public final void slideOut(final View view, int direction) {
        // Cancelling first stops any slide still running on this view before a new one starts.
        view.animate().cancel();
        // outAnimator and the later ViewCompat.animate(view) calls all act on the view's single
        // property animator. The decelerate interpolator and the 200ms duration therefore apply to
        // the translation and fade set below.
        ViewPropertyAnimatorCompat outAnimator = ViewCompat.animate(view);
        outAnimator.setInterpolator(new DecelerateInterpolator());
        outAnimator.setDuration(200);

        // Example: in a 720px-wide layout the view travels 360px while fading from 1 to 0.
        int deltaX = getWidth() / 2;

        view.setTranslationX(0.0f);
        ViewCompat.animate(view).translationX(direction == SlideDirection.DIRECTION_LEFT ? deltaX : -deltaX);
        view.setAlpha(1.0f);
        ViewCompat.animate(view).alpha(0.0f);
        // When the animation ends, the view is hidden and removed from the container, so only the
        // incoming page remains. slideIn adds a view back before animating it.
        ViewCompat.animate(view).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(GONE);
                contentContainer.removeView(view);
            }
        });
    }

    /**
     * Animates a specified view sliding in from specified direction.
     *
     * @param view      a view to animate.
     * @param direction one of {@link SlideDirection#DIRECTIONS}.
     * @see #slideOut(View, int)
     */
    public final void slideIn(View view, int direction) {
        // The view must have no parent before this call, because addView throws for a child that
        // is already attached elsewhere.
        contentContainer.addView(view);

        view.animate().cancel();
        view.setVisibility(VISIBLE);

        ViewPropertyAnimatorCompat inAnimator = ViewCompat.animate(view);
        inAnimator.setInterpolator(new DecelerateInterpolator());
        inAnimator.setDuration(200);

        int deltaX = getWidth() / 2;

        // Example: with LEFT in a 720px-wide layout, the view starts 360px to the left, fully
        // transparent, and animates to 0 and opaque.
        view.setTranslationX(direction == SlideDirection.DIRECTION_LEFT ? -deltaX : deltaX);
        ViewCompat.animate(view).translationX(0.0f);
        view.setAlpha(0.0f);
        ViewCompat.animate(view).alpha(1.0f);
    }

    /**
     * Switches back from the custom stamp panel to the stamp grid.
     */
    final void configureStampGrid() {
        // Acts only while the creator is showing; on the grid it does nothing.
        if (currentPage != stampGrid) {
            currentPage = stampGrid;
            stampGrid.bringToFront();
            slideOut(customStampView, SlideDirection.DIRECTION_LEFT);
            slideIn(stampGrid, SlideDirection.DIRECTION_LEFT);
            // Once the creator is gone, the back button stays only in fullscreen, matching the
            // rule in setFullscreen.
            toolbar.setBackButtonVisible(fullscreen, true);
            toolbar.setTitle(R.string.pspdf__annotation_type_stamp);
        }
    }

    /**
     * Will return if the user is displaying the custom stamp panel to the user.
     *
     * @return True if the custom stamp panel is being displayed.
     */
    public final boolean isCustomPanelShown() {
        // currentPage is set in the constructor and changed only by configureStampGrid.
        return currentPage == customStampView;
    }

    /**
     * Switches between the fullscreen and the windowed appearance.
     */
    public final void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;

        // The back button is visible in fullscreen, or while the creator is shown, since back then
        // leads to the grid.
        toolbar.setBackButtonVisible(fullscreen || isCustomPanelShown(), false);
        // Windowed mode drops any top inset that fitSystemWindows gave the toolbar.
        if (!fullscreen) {
            toolbar.setTopInset(0);
        }
        RoundedBackground.setRoundedBackground(this, toolbar, backgroundColor, cornerRadius, fullscreen);
        if (fullscreen) {
            // In fullscreen the creator gets a plain background color with square corners.
            customStampView.setBackgroundColor(customStampView.backgroundColor);
            return;
        }
        // Only the bottom corners are rounded.
        float radius = cornerRadius;
        DimensionUtils.setBackgroundWithRadii(customStampView, customStampView.backgroundColor,
                new float[] {0.0f, 0.0f, 0.0f, 0.0f, radius, radius, radius, radius});
    }

    @Override
    public final boolean fitSystemWindows(Rect insets) {
        // Only in fullscreen does the toolbar receive the window's top inset. The windowed dialog
        // keeps it at 0.
        if (fullscreen) {
            toolbar.setTopInset(insets.top);
        }
        return super.fitSystemWindows(insets);
    }

    @Override
    public final boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // Back is consumed on both down and up but reported only once, on ACTION_DOWN. Returning
        // true keeps the key from the dialog's default handling, which would otherwise cancel it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && listener != null) {
                listener.onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onClick(View view) {
        // Only the toolbar back button is handled, the one view this layout registers itself on.
        if (view == toolbar.getBackButton() && listener != null) {
            listener.onBackPressed();
        }
    }

    /**
     * Callback executed when a user selects a stamp.
     */
    public interface StampPickerCallback {
        /**
         * Called when a stamp is selected.
         *
         * @param stampPickerItem The selected stamp.
         * @param isCustomStamp   True if the selected stamp is a custom stamp.
         */
        void onStampSelected(@NonNull StampPickerItem stampPickerItem, boolean isCustomStamp);

        /**
         * Called when the back button is pressed.
         */
        void onBackPressed();
    }
}
