/*
 * Displays a single text label for a sub-project. Every constructor inflates the layout and caches
 * the label, and setText replaces its text.
 */
package com.welvera.ecat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvera.ecat.R;

public final class SubProjectView extends FrameLayout {

    // view widgets
    public TextView mSubProjectLabel;

    public SubProjectView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SubProjectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SubProjectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SubProjectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    // #########################################
    // ########## Local Methods ################
    // #########################################
    public void setText(String text) {
        // mSubProjectLabel is set in every constructor, so this can be called as soon as the view
        // exists.
        mSubProjectLabel.setText(text);
    }

    /**
     * @param context Context of application
     */
    private void init(Context context) {
        // inflate view outlint
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is attached to this FrameLayout as its children. The label is then looked up
        // by its id within them.
        View rootView = inflater.inflate(getLayoutId(), this);
        mSubProjectLabel = rootView.findViewById(R.id.sub_project_label);
    }

    /**
     * Get layout id used in view.
     *
     * @return R.layout.?
     */
    private int getLayoutId() {
        return R.layout.view_sub_project;
    }
}
