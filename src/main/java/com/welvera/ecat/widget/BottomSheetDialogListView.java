/*
 * Presents a list of actions as a bottom sheet dialog fragment. newInstance stores the items in
 * the fragment arguments. onCreateView inflates the sheet, and bind turns each item into a
 * BottomSheetDialogListItemView inside the container. Each row's click dismisses the sheet and
 * passes the item id on to the listener given by setListener. After the first layout pass,
 * onGlobalLayout opens the sheet fully expanded.
 */
package com.welvera.ecat.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvera.ecat.R;
import com.welvera.ecat.bo.BottomSheetListItem;
import com.welvera.ecat.interfaces.IOnBottomSheetListItemClick;

import java.util.ArrayList;
import java.util.List;

public final class BottomSheetDialogListView extends BottomSheetDialogFragment implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Argument key under which newInstance stores the item list and bind reads it back; both must
     * use this same key.
     */
    public static final String KEY_LIST_STRING = "KEY_LIST_STRING";
    public LinearLayout mContainerView;
    public IOnBottomSheetListItemClick mIOnBottomSheetListItemClick;

    public static BottomSheetDialogListView newInstance(ArrayList<BottomSheetListItem> items) {

        BottomSheetDialogListView sheet = new BottomSheetDialogListView();

        Bundle bundle = new Bundle();
        // Kept as a Serializable in the arguments, which the fragment framework restores when it
        // recreates the fragment, so the list survives recreation.
        bundle.putSerializable(KEY_LIST_STRING, items);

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
        // attachToRoot is false because the fragment adds the returned view to the dialog itself.
        View v = inflater.inflate(R.layout.view_bottom_sheet_dialog_list, container, false);

        mContainerView = v.findViewById(R.id.bottom_sheet_list_container);

        // Runs after mContainerView is found, because bind adds one row view per item to it; with
        // no arguments or no list the sheet stays empty.
        bind(getArguments());

        v.getViewTreeObserver().addOnGlobalLayoutListener(this);

        return v;
    }

    @Override
    public void onGlobalLayout() {

        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        FrameLayout bottomSheet = dialog.findViewById(com.welvera.ecat.R.id.design_bottom_sheet);
        // Forces the sheet fully open instead of leaving it at the behavior's initial state.
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

        // Removing the listener makes the expansion happen once, after the first layout pass,
        // rather than on every later layout.
        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public void setListener(IOnBottomSheetListItemClick listener) {
        mIOnBottomSheetListItemClick = listener;
    }

    private void bind(Bundle args) {

        if (args != null) {

            List<BottomSheetListItem> items = (List<BottomSheetListItem>) args.getSerializable(KEY_LIST_STRING);

            if (items != null) {

                for (int i = 0; i < items.size(); i++) {

                    BottomSheetListItem item = items.get(i);
                    BottomSheetDialogListItemView view = new BottomSheetDialogListItemView(mContainerView.getContext());

                    view.setListener(new IOnBottomSheetListItemClick() {
                        @Override
                        public void onBottomSheetItemClick(int id) {
                            // Only the four sheet action ids reach handleOnItemClick; any other id
                            // is ignored, matching the filter in the row view.
                            switch (id) {

                                case R.id.sheet_rearrange_products:
                                    handleOnItemClick(id);
                                    break;

                                case R.id.sheet_remove_project:
                                    handleOnItemClick(id);
                                    break;

                                case R.id.sheet_remove_subproject:
                                    handleOnItemClick(id);
                                    break;

                                case R.id.sheet_rename_projects:
                                    handleOnItemClick(id);
                                    break;
                            }
                        }

                        private void handleOnItemClick(int id) {
                            // The isAdded check keeps a late click from dismissing a fragment that
                            // is no longer attached; the sheet is dismissed before the listener
                            // runs, and the listener field is read at click time, so setListener
                            // may be called after showing.
                            if (isAdded()) {
                                dismiss();
                                if (mIOnBottomSheetListItemClick != null) {
                                    mIOnBottomSheetListItemClick.onBottomSheetItemClick(id);
                                }
                            }
                        }

                    });

                    String title = item.getTitle();
                    int itemId = item.getItemId();
                    // Every row but the last gets a divider: with three items, i = 0 and 1 give
                    // true, and i = 2 gives false.
                    boolean showDivider = i < items.size() - 1;

                    view.bind(title, itemId, showDivider);
                    mContainerView.addView(view);

                }

            }

        }

    }

}
