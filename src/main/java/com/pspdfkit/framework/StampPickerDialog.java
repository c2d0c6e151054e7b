/*
 * Hosts the stamp picker as a dialog fragment kept under one fixed tag, so showInstance reuses an
 * existing instance and shows it only when it is not yet added. onCreateDialog restores saved
 * values into the fields, and setupDialog, which the framework runs after it, pushes them into a
 * new StampPickerLayout. onStart sizes the window from the picker style's maximum dimensions and
 * the screen size. onSaveInstanceState reads state back from the layout when one exists, otherwise
 * from the fields. The listener is not written to the Bundle, so after re-creation it stays null
 * until showInstance or updateListener sets it.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.R;
import com.pspdfkit.annotations.stamps.StampPickerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog for picking stamps, displaying stamp presets and a stamp preset creator interface.
 */
public final class StampPickerDialog extends AppCompatDialogFragment {

    /**
     * Bundle keys for the values written in onSaveInstanceState and read back in onCreateDialog.
     */
    private static final String STATE_PAGE_INDEX = "STATE_PAGE_INDEX";
    private static final String STATE_TOUCH_POINT = "STATE_TOUCH_POINT";
    private static final String STATE_CUSTOM_STAMP = "STATE_CUSTOM_STAMP";
    private static final String STATE_DATE_SWITCH = "STATE_DATE_SWITCH";
    private static final String STATE_TIME_SWITCH = "STATE_TIME_SWITCH";
    private static final String STATE_STAMPS_LIST = "STATE_STAMPS_LIST";
    private static final String STATE_STAMP_CREATOR_OPEN = "STATE_STAMP_CREATOR_OPEN";

    /**
     * The fragment is added under this tag, and findInstance looks it up by the same tag; that is
     * how showInstance and updateListener reach a dialog that is already shown.
     */
    private static final String FRAGMENT_TAG = "com.pspdfkit.ui.dialog.stamps.StampPickerDialog.FRAGMENT_TAG";

    /**
     * Whether the layout starts on the custom stamp creator. It is restored from saved state and
     * passed to the StampPickerLayout constructor.
     */
    public boolean stampCreatorOpen = false;

    public List<StampPickerItem> items;
    public StampPickerLayout contentView;
    public OnStampPickedListener listener;
    /**
     * pageIndex and touchPoint are only saved and restored in this class. -1 marks a page index
     * that was never set.
     */
    public int pageIndex = -1;
    @Nullable public PointF touchPoint;
    @Nullable public StampPickerItem customStamp;

    /**
     * Boxed so that null means no restored value, in which case the layout keeps its own default
     * switch states.
     */
    @Nullable public Boolean dateSwitchState;
    @Nullable public Boolean timeSwitchState;

    /**
     * Sets and retrieves currently visible instance objects to prevent duplication.
     */
    @Nullable
    public static StampPickerDialog showInstance(@NonNull FragmentManager fragmentManager,
            @Nullable OnStampPickedListener callback) {
        // Reusing the fragment found under FRAGMENT_TAG keeps repeated calls from creating a
        // second dialog. A new instance gets an empty arguments Bundle.
        StampPickerDialog stampPicker = findInstance(fragmentManager);
        if (stampPicker == null) {
            stampPicker = new StampPickerDialog();
            stampPicker.setArguments(new Bundle());
        }

        // The callback is replaced even on an existing instance, so the most recent caller
        // receives the picks.
        stampPicker.listener = callback;

        // Showing only when the fragment is not added avoids adding the same fragment to the
        // FragmentManager a second time.
        if (!stampPicker.isAdded()) {
            stampPicker.show(fragmentManager, FRAGMENT_TAG);
        }

        return stampPicker;
    }

    /**
     * Updates the callback of the currently visible {@link StampPickerDialog} dialog (if any).
     */
    public static StampPickerDialog updateListener(@NonNull FragmentManager fragmentManager,
            @Nullable OnStampPickedListener callback) {
        // When no fragment is found under the tag, nothing changes and null is returned.
        StampPickerDialog dialog = findInstance(fragmentManager);
        if (dialog != null) {
            dialog.listener = callback;
        }

        return dialog;
    }

    @Nullable
    public static StampPickerDialog findInstance(@NonNull FragmentManager fragmentManager) {
        return (StampPickerDialog) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        // State is restored here because setupDialog runs after this method and reads these
        // fields. getBoolean returns false for a missing key. After a save that had no layout, the
        // switch states therefore come back as false rather than null.
        if (savedInstanceState != null) {
            pageIndex = savedInstanceState.getInt(STATE_PAGE_INDEX, -1);
            touchPoint = savedInstanceState.getParcelable(STATE_TOUCH_POINT);
            customStamp = savedInstanceState.getParcelable(STATE_CUSTOM_STAMP);
            dateSwitchState = savedInstanceState.getBoolean(STATE_DATE_SWITCH);
            timeSwitchState = savedInstanceState.getBoolean(STATE_TIME_SWITCH);

            // Stays null when no list was saved, which happens when neither a layout nor restored
            // items existed at save time.
            items = savedInstanceState.getParcelableArrayList(STATE_STAMPS_LIST);
            stampCreatorOpen = savedInstanceState.getBoolean(STATE_STAMP_CREATOR_OPEN);
        }

        // setStyle has to run before super.onCreateDialog, because the style and theme are applied
        // when the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.PSPDFKit_Dialog_Light_Panel_Dim);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public final void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Passing stampCreatorOpen makes the layout start on the creator page if it was open
        // before re-creation.
        contentView = new StampPickerLayout(getContext(), stampCreatorOpen, new StampPickerLayout.StampPickerCallback() {
            @Override
            public final void onStampSelected(@NonNull StampPickerItem item, boolean custom) {
                if (listener != null) {
                    listener.onStampPicked(item, custom);
                }
            }

            // Back first returns from the creator panel to the grid. Only from the grid does it
            // close the dialog.
            @Override
            public final void onBackPressed() {
                if (contentView != null) {
                    if (contentView.isCustomPanelShown()) {
                        contentView.configureStampGrid();
                    } else {
                        dismiss();
                    }
                }
            }
        });

        // Restored values are applied only when present, so a fresh dialog keeps the layout's
        // defaults.
        if (dateSwitchState != null) {
            contentView.setDateSwitchState(dateSwitchState);
        }
        if (timeSwitchState != null) {
            contentView.setTimeSwitchState(timeSwitchState);
        }
        if (items != null) {
            contentView.setItems(items);
        }
        if (customStamp != null) {
            contentView.setCustomStampAnnotation(customStamp);
        }

        dialog.setContentView(contentView);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            boolean fullscreen;
            // The picker style's maxHeight and maxWidth attributes bound the windowed size,
            // falling back to 560dp and 480dp. The TypedArray is recycled right after reading.
            TypedArray a = StampPickerLayout.obtainAttributes(getContext());
            int maxHeight = a.getDimensionPixelSize(R.styleable.pspdf__StampPicker_pspdf__maxHeight, DimensionUtils.dpToPx(getContext(), 560));
            int maxWidth = a.getDimensionPixelSize(R.styleable.pspdf__StampPicker_pspdf__maxWidth, DimensionUtils.dpToPx(getContext(), 480));
            a.recycle();

            final int height = getResources().getDisplayMetrics().heightPixels;
            final int width = getResources().getDisplayMetrics().widthPixels;

            // Example: on a screen 400dp wide, the 480dp maximum does not fit, so the window
            // matches the parent in both directions. On a screen 600dp wide and 500dp tall, the
            // width stays 480dp and only the height, below 560dp, matches the parent.
            fullscreen = width < maxWidth;

            final boolean fullHeight = height < maxHeight;
            dialog.getWindow().setLayout(
                    fullscreen ? ViewGroup.LayoutParams.MATCH_PARENT : maxWidth,
                    fullscreen || fullHeight ? ViewGroup.LayoutParams.MATCH_PARENT : maxHeight);
            dialog.getWindow().setGravity(Gravity.CENTER);
            // With a transparent window background, only the content view's own background is
            // visible.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The layout adjusts its toolbar back button and background styling to the chosen
            // mode.
            if (contentView != null) {
                contentView.setFullscreen(fullscreen);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // pageIndex is always written. touchPoint is written only when set, so on restore it reads
        // back as null otherwise.
        outState.putInt(STATE_PAGE_INDEX, pageIndex);
        if (touchPoint != null) {
            outState.putParcelable(STATE_TOUCH_POINT, touchPoint);
        }

        // Once created, the live layout holds the current state, and the fields only hold what was
        // restored. Copying the items into a new ArrayList gives putParcelableArrayList the
        // ArrayList type it requires.
        if (contentView != null) {
            outState.putBoolean(STATE_DATE_SWITCH, contentView.getDateSwitchState());
            outState.putBoolean(STATE_TIME_SWITCH, contentView.getTimeSwitchState());
            outState.putBoolean(STATE_STAMP_CREATOR_OPEN, contentView.isCustomPanelShown());
            outState.putParcelable(STATE_CUSTOM_STAMP, contentView.getCustomStampAnnotation());
            outState.putParcelableArrayList(STATE_STAMPS_LIST, new ArrayList<>(contentView.getItems()));
        } else {
            if (customStamp != null) {
                outState.putParcelable(STATE_CUSTOM_STAMP, customStamp);
            }
            if (items != null) {
                outState.putParcelableArrayList(STATE_STAMPS_LIST, new ArrayList<>(items));
            }
        }
    }

    /**
     * An interface for receiving event callbacks from {@link StampPickerDialog}.
     */
    public interface OnStampPickedListener {
        /**
         * Called when a user selects a stamp.
         *
         * @param stampPickerItem The selected stamp.
         * @param isCustomStamp True if the selected stamp is a custom stamp.
         */
        void onStampPicked(@Nullable StampPickerItem stampPickerItem, boolean isCustomStamp);
    }
}
