/*
 * Shows one row of a bottom sheet list: a title and a divider inflated into this frame, with the
 * row's own view id serving as its action identifier. bind sets the text, the id and the divider,
 * and registers the row as click listener of its inner container; a click on that container is
 * passed, carrying the row id, to the listener given by setListener.
 */
package com.welvera.ecat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvera.ecat.R;
import com.welvera.ecat.interfaces.IOnBottomSheetListItemClick;

public final class BottomSheetDialogListItemView extends FrameLayout implements View.OnClickListener {

    public TextView mTitleTextView;
    public View mHorizontalDivider;
    public View container;
    /**
     * Read at click time, so it may be set before or after bind; while it is null, clicks are
     * dropped.
     */
    public IOnBottomSheetListItemClick mListener;

    public BottomSheetDialogListItemView(Context context) {
        super(context);
        init(context);
    }

    public BottomSheetDialogListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomSheetDialogListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BottomSheetDialogListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public void onClick(View v) {

        // Only clicks on the inner container count, and bind must have run, since bind is where
        // this object becomes the container's click listener.
        if (v == container) {
            onClick();
        }

    }

    public void bind(String title, int id, boolean ishowDivider) {
        container.setOnClickListener(this);
        mTitleTextView.setText(title);
        setId(id);
        // INVISIBLE rather than GONE keeps the divider's space in the layout whether or not it
        // shows.
        mHorizontalDivider.setVisibility(ishowDivider ? VISIBLE : INVISIBLE);
    }

    public void setListener(IOnBottomSheetListItemClick listener) {
        mListener = listener;
    }

    private void onClick() {

        if (mListener != null) {

            int id = getId();

            // Only the four sheet action ids are forwarded; a row bound with any other id ignores
            // its click.
            switch (id) {

                case R.id.sheet_rearrange_products:
                    mListener.onBottomSheetItemClick(id);
                    break;

                case R.id.sheet_remove_project:
                    mListener.onBottomSheetItemClick(id);
                    break;

                case R.id.sheet_remove_subproject:
                    mListener.onBottomSheetItemClick(id);
                    break;

                case R.id.sheet_rename_projects:
                    mListener.onBottomSheetItemClick(id);
                    break;
            }

        }

    }

    private void init(Context context) {
        // Inflating with this as root attaches the layout's views directly under the frame, so the
        // lookups below search those children.
        View layout = LayoutInflater.from(context).inflate(getLayoutId(), this);
        mTitleTextView = layout.findViewById(R.id.bottom_sheet_list_item_title);
        mHorizontalDivider = layout.findViewById(R.id.horizontal_divider);
        container = layout.findViewById(R.id.bottom_sheet_item_view_container);
    }

    private int getLayoutId() {
        return R.layout.view_bottom_sheet_list_item;
    }

}
