/*
 * Builds a custom button from a text view plus an icon and a progress bar on each of the start and
 * end sides. initialize inflates the layout and applies XML attributes. setGravity picks the
 * active side, storing its views in mImageView and mProgressBar and hiding the other side, and
 * setMode then switches between that side's icon and progress bar. setIcon and setMode act only on
 * the side chosen by the latest setGravity.
 */
package com.welvera.ecat.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvera.ecat.R;

public final class WelveraButton extends FrameLayout {

    public TextView mTextView;
    public ImageView mImageView;
    /**
     * Point to the start or end views selected by setGravity, and stay null until setGravity
     * matches a side.
     */
    public ProgressBar mProgressBar;

    public ImageView mStartImageView;
    public ProgressBar mStartProgressBar;
    public ImageView mEndImageView;
    public ProgressBar mEndProgressBar;

    public WelveraButton(@NonNull Context context) {
        super(context);
        initialize(context, null);
    }

    public WelveraButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public WelveraButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    @TargetApi(21)
    public WelveraButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setTextStyle(Typeface typeface, int style) {
        mTextView.setTypeface(typeface, style);
    }

    public void setTitleColor(@ColorInt int color) {
        mTextView.setTextColor(color);
    }

    public void setIcon(@DrawableRes int res) {
        mImageView.setImageResource(res);
    }

    public void setIcon(Drawable res) {
        mImageView.setImageDrawable(res);
    }

    public void setGravity(int gravity) {

        // Gravity.START carries the relative flag together with the left bits, so this mask tells
        // START and END apart from plain LEFT and RIGHT, which the second test in each condition
        // catches. START and LEFT pick the start side, END and RIGHT pick the end side, and CENTER
        // matches neither branch, leaving the selection as it was.
        final int absRelativeGravity = (gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);

        if (absRelativeGravity == Gravity.START || ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT)) {
            mProgressBar = mStartProgressBar;
            mImageView = mStartImageView;
            // INVISIBLE still reserves the unused side's space in the layout.
            mEndProgressBar.setVisibility(INVISIBLE);
            mEndImageView.setVisibility(INVISIBLE);
        }

        if (absRelativeGravity == Gravity.END || ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT)) {
            mProgressBar = mEndProgressBar;
            mImageView = mEndImageView;
            mStartProgressBar.setVisibility(INVISIBLE);
            mStartImageView.setVisibility(INVISIBLE);
        }

        invalidate();
    }

    public void setTextGravity(int gravity) {
        mTextView.setGravity(gravity);
    }

    /**
     * Acts on whichever icon and progress bar setGravity last selected; the other side stays
     * hidden.
     */
    public void setMode(Mode mode)  {

        switch (mode) {

            case NORMAL:
                mImageView.setVisibility(VISIBLE);
                mProgressBar.setVisibility(GONE);
            break;

            case LOADING:
                mImageView.setVisibility(GONE);
                mProgressBar.setVisibility(VISIBLE);
            break;

            default: throw new IllegalArgumentException();

        }

    }

    private void initialize(Context context, AttributeSet attrs) {

        // Inflating with this as parent attaches the layout as this frame's children, which the
        // lookups below then search.
        View root = inflate(context, R.layout.welvera_button, this);

        mTextView = root.findViewById(R.id.mTextView);
        mStartImageView = root.findViewById(R.id.mStartImageView);
        mStartProgressBar = root.findViewById(R.id.mStartProgressBar);
        mEndImageView = root.findViewById(R.id.mEndImageView);
        mEndProgressBar = root.findViewById(R.id.mEndProgressBar);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WelveraButton);

        // setGravity must run before setMode, because setMode uses the icon and progress bar that
        // setGravity selects; the default START picks the start side.
        setGravity(a.getInt(R.styleable.WelveraButton_android_gravity, Gravity.START));
        setTextGravity(a.getInt(R.styleable.WelveraButton_textGravity, Gravity.CENTER));
        setTextStyle(null, a.getInt(R.styleable.WelveraButton_android_textStyle, Typeface.NORMAL));
        // The mode attribute is an ordinal converted back to a Mode; the default is NORMAL's
        // ordinal, 0.
        setMode(getModeByIndex(a.getInt(R.styleable.WelveraButton_mode, Mode.NORMAL.ordinal())));

        Drawable background = a.getDrawable(R.styleable.WelveraButton_android_background);

        if (background != null) {
            setBackground(background);
        }

        String text = a.getString(R.styleable.WelveraButton_android_text);

        if (text != null) {
            setText(text);
        }

        // The text color defaults to black, and setIcon receives the attribute's drawable even
        // when it is absent, in which case the active icon shows nothing.
        setTitleColor(a.getColor(R.styleable.WelveraButton_android_textColor, Color.BLACK));
        setIcon(a.getDrawable(R.styleable.WelveraButton_android_drawable));
        // Recycled only after the last attribute read, since the TypedArray must not be used
        // afterwards.
        a.recycle();

    }

    /**
     * Matches against declaration order: 0 gives NORMAL and 1 gives LOADING.
     */
    private Mode getModeByIndex(int index) {

        for (Mode mode : Mode.values()) {
            if (mode.ordinal() == index) {
                return mode;
            }
        }

        return null;

    }

    public enum Mode { NORMAL, LOADING }

}
