/*
 * Shows a confirmation-style bottom sheet with an optional title, subtitle, dismiss button and
 * confirm button. newInstance copies the texts and the cancelable flag from a BottomSheet into the
 * fragment arguments. onCreateView finds the views, and bind fills them, hiding each one whose
 * text is missing. A button click dismisses the sheet and then calls the matching method of the
 * listener given by setListener. onGlobalLayout expands the sheet after the first layout.
 */
package com.welvera.ecat.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvera.ecat.R;
import com.welvera.ecat.bo.BottomSheet;
import com.welvera.ecat.interfaces.IOnBottomSheetButtonsClick;
import com.welvera.ecat.utils.StringUtils;

public final class BottomSheetDialogView extends BottomSheetDialogFragment implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Argument keys shared by newInstance and bind; each value written under a key is read back
     * under the same key.
     */
    public static final String EXTRA_TITLE = "EXTRA_TITLE";

    public static final String EXTRA_SUB_TITLE = "EXTRA_SUB_TITLE";

    public static final String EXTRA_DISMISS = "EXTRA_DISMISS";

    public static final String EXTRA_CONFIRM = "EXTRA_CONFIRM";

    public static final String EXTRA_CANCELABLE = "EXTRA_CANCELABLE";
    public TextView mBottomSheetTitle;
    public TextView mBottomSheetSubTitle;
    public Button mDismissButton;
    public TextView mConfirmButton;
    public IOnBottomSheetButtonsClick mIOnBottomSheetButtonsClick;

    public static BottomSheetDialogView newInstance(BottomSheet bottomSheet) {

        BottomSheetDialogView sheet = new BottomSheetDialogView();

        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, bottomSheet.getTitle());
        bundle.putString(EXTRA_SUB_TITLE, bottomSheet.getSubTitle());
        bundle.putString(EXTRA_DISMISS, bottomSheet.getDismissButtonText());
        bundle.putString(EXTRA_CONFIRM, bottomSheet.getConfirmButtonText());
        // Read back in bind with a default of true, so a sheet whose arguments lack this key stays
        // cancelable.
        bundle.putBoolean(EXTRA_CANCELABLE, bottomSheet.getCancelable());

        sheet.setArguments(bundle);

        return sheet;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_bottom_sheet_dialog, container, false);

        mBottomSheetTitle = v.findViewById(R.id.bottom_sheet_title);
        mBottomSheetSubTitle = v.findViewById(R.id.bottom_sheet_sub_title);
        mDismissButton = v.findViewById(R.id.bottom_sheet_dismiss_button);
        mConfirmButton = v.findViewById(R.id.bottom_sheet_confirme_button);

        // Must follow the four lookups, since bind writes to every one of those views.
        bind(getArguments());

        v.getViewTreeObserver().addOnGlobalLayoutListener(this);

        return v;
    }

    @Override
    public void onGlobalLayout() {

        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        FrameLayout bottomSheet = dialog.findViewById(com.welvera.ecat.R.id.design_bottom_sheet);
        // Expands the sheet fully as soon as it has been laid out, instead of leaving it at the
        // behavior's initial state.
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

        // Unregistering here means the expansion runs only on the first layout pass.
        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public void setListener(IOnBottomSheetButtonsClick listener) {
        mIOnBottomSheetButtonsClick = listener;
    }

    private void bind(Bundle args) {

        if (args != null) {

            // Cancelable decides whether a back press or a touch outside closes the sheet; with
            // false, only a dismiss call closes it.
            setCancelable(args.getBoolean(EXTRA_CANCELABLE, true));

            String value = args.getString(EXTRA_TITLE);

            //region ************** Title **************

            if (!StringUtils.isNullOrEmpty(value)) {
                mBottomSheetTitle.setText(value);
            } else {
                // GONE takes the view out of the layout, so a missing title or subtitle leaves no
                // empty gap; null and empty strings are handled alike.
                mBottomSheetTitle.setVisibility(View.GONE);
            }

            //endregion ************** Title **************

            //region ************** Sub title **************

            value = args.getString(EXTRA_SUB_TITLE);

            if (!StringUtils.isNullOrEmpty(value)) {
                mBottomSheetSubTitle.setText(value);
            } else {
                mBottomSheetSubTitle.setVisibility(View.GONE);
            }

            //endregion ************** Sub title **************

            //region ************** Dismiss button **************

            value = args.getString(EXTRA_DISMISS);

            if (!StringUtils.isNullOrEmpty(value)) {

                mDismissButton.setText(value);

                // The sheet is dismissed first and the listener is told afterwards; isAdded guards
                // against a click arriving after the fragment is detached, and with no listener
                // set the click only dismisses.
                mDismissButton.setOnClickListener((v) -> {
                    if (isAdded()) {

                        dismiss();

                        if (mIOnBottomSheetButtonsClick != null) {
                            mIOnBottomSheetButtonsClick.onDismissButtonClick();
                        }

                    }
                });

            } else {
                // With no dismiss text the button is hidden and never gets a click handler.
                mDismissButton.setVisibility(View.GONE);
            }

            //endregion ************** Dismiss button **************

            //region ************** Confirm button **************

            value = args.getString(EXTRA_CONFIRM);

            if (!StringUtils.isNullOrEmpty(value)) {

                mConfirmButton.setText(value);

                // Same order as the dismiss button: dismiss, then onConfirmButtonClick if a
                // listener is set.
                mConfirmButton.setOnClickListener((v) -> {
                    if (isAdded()) {

                        dismiss();

                        if (mIOnBottomSheetButtonsClick != null) {
                            mIOnBottomSheetButtonsClick.onConfirmButtonClick();
                        }

                    }
                });

            } else {
                // With neither button text, the sheet shows no buttons, and if it was also made
                // non-cancelable only code can close it.
                mConfirmButton.setVisibility(View.GONE);
            }

            //endregion ************** Confirm button **************

        }

    }

}
