// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

/** The title bar of the signature and stamp dialogs: a back button and a title. */
public class SignatureTitleView extends FrameLayout {
    public final TextView titleView;
    public final ImageButton backButton;
    public final GradientDrawable background = new GradientDrawable();
    public int titleColor = Color.DKGRAY;
    public float cornerRadius;

    public SignatureTitleView(Context context) {
        this(context, new RoundedBackground(context));
    }

    public SignatureTitleView(Context context, RoundedBackground roundedBackground) {
        super(context);
        final int padding = DimensionUtils.dpToPx(context, 16);
        backButton = new ImageButton(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setBackgroundColor(Color.TRANSPARENT);
        backButton.setVisibility(GONE);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        setCornerRadius(roundedBackground.getCornerRadius());
        setTitleColor(titleColor);
    }

    public View getBackButton() {
        return backButton;
    }

    public void setBackButtonOnClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setBackButtonVisible(boolean visible, boolean animate) {
        backButton.setVisibility(visible ? VISIBLE : GONE);
        titleView.setPaddingRelative(visible ? DimensionUtils.dpToPx(getContext(), 56) : titleView.getPaddingEnd(),
                titleView.getPaddingTop(), titleView.getPaddingEnd(), titleView.getPaddingBottom());
    }

    public void setFullscreen(boolean fullscreen, boolean animate) {
        setBackButtonVisible(fullscreen, animate);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleColor = color;
        background.setColor(color);
        setBackground(background);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTopInset(int inset) {
        setPadding(getPaddingLeft(), inset, getPaddingRight(), getPaddingBottom());
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        setBackground(background);
    }
}
