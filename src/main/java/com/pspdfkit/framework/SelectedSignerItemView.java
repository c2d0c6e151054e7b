/*
 * Builds a horizontal chip that shows one signer's display name, a round tinted avatar icon and a
 * delete button whose clicks go to an optional listener. The constructor inflates the layout and
 * then reads the signature layout style twice: once for the chip background and text color, and
 * once for the avatar colors and icon. The name is kept in signerName and pushed into nameTextView
 * by updateNameText, so setSigner can be called at any time after construction. The view forces
 * its own height in onMeasure and keeps itself selected whatever touches do to its state.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.TextViewCompat;

import com.pspdfkit.R;
import com.pspdfkit.signatures.signers.Signer;

/**
 * A view showing the selected signer together with a delete button.
 */
public final class SelectedSignerItemView extends LinearLayout {
    public interface OnDeleteClickListener {
        void onDeleteClicked();
    }

    /**
     * Display name from the last setSigner call; it stays null until then, and the text view then
     * shows empty text.
     */
    public String signerName;

    /**
     * Called on each delete button click; while null, clicks are ignored.
     */
    @Nullable
    public OnDeleteClickListener deleteListener;

    public TextView nameTextView;

    public SelectedSignerItemView(final Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.pspdf__signer_list_selected_item, this, true);
        setOrientation(HORIZONTAL);

        // setForeground on a plain View only exists from API 23, so older devices get no touch
        // feedback foreground here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TypedArray typedArray = getContext().obtainStyledAttributes(null,
                    new int[] {android.R.attr.selectableItemBackground});
            //noinspection NewApi
            setForeground(typedArray.getDrawable(0));
            typedArray.recycle();
        }
        // Marks the chip selected from the start; the setSelected override below keeps it that
        // way.
        setSelected(true);

        // Apply styling.
        final TypedArray attributes = getContext().obtainStyledAttributes(null,
                R.styleable.pspdf__SignatureLayout,
                R.attr.pspdf__signatureLayoutStyle,
                R.style.PSPDFKit_SignatureLayout);

        // The chip background comes from the signerListSelectedItemBackground attribute of the
        // resolved style.
        setBackground(attributes.getDrawable(R.styleable.pspdf__SignatureLayout_pspdf__signerListSelectedItemBackground));

        ((ImageView) findViewById(R.id.pspdf__signature_list_signer_item_deletebutton)).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (deleteListener != null) {
                            deleteListener.onDeleteClicked();
                        }
                    }
                });

        nameTextView = findViewById(R.id.pspdf__signature_list_signer_item_textview);
        // The name color falls back to white when the style defines no selected item foreground
        // color.
        nameTextView.setTextColor(attributes.getColor(
                R.styleable.pspdf__SignatureLayout_pspdf__signerListSelectedItemForeground,
                ContextCompat.getColor(getContext(), R.color.pspdf__color_white)));
        attributes.recycle();

        // Apply chip styling.
        final TypedArray chipAttributes = getContext().obtainStyledAttributes(null,
                R.styleable.pspdf__SignatureLayout,
                R.attr.pspdf__signatureLayoutStyle,
                R.style.PSPDFKit_SignatureLayout);

        // Circle size comes from a dimension resource, so every chip's avatar has the same
        // intrinsic size.
        int iconSize = getResources().getDimensionPixelSize(R.dimen.pspdf__signature_signer_list_selected_item_avatar_size);
        ColorStateList foregroundTint = chipAttributes.getColorStateList(R.styleable.pspdf__SignatureLayout_pspdf__signerListSelectedItemForeground);

        // The circle is tinted with the same foreground color list as the name text, so avatar and
        // name match.
        ShapeDrawable backgroundDrawable = new TintedShapeDrawable(new OvalShape(), foregroundTint);
        backgroundDrawable.setIntrinsicWidth(iconSize);
        backgroundDrawable.setIntrinsicHeight(iconSize);

        Drawable icon =
                chipAttributes.getDrawable(R.styleable.pspdf__SignatureLayout_pspdf__signerChipIconRes);

        // Without a chip icon attribute no compound drawable is set, and only the name is shown.
        if (icon != null) {
            // The icon uses the item background color list as its tint, so it contrasts with the
            // foreground-colored circle under it.
            ColorStateList selectedForegroundTint = chipAttributes.getColorStateList(
                    R.styleable.pspdf__SignatureLayout_pspdf__signerListSelectedItemBackground);

            Drawable tintedIcon = DrawableCompat.wrap(icon);
            DrawableCompat.setTintList(tintedIcon, selectedForegroundTint);

            // The inset applies on every side and shrinks the icon within the circle's bounds.
            int inset = DimensionUtils.convertDpToPx(getContext(), 8);
            tintedIcon = new InsetDrawable(tintedIcon, inset);

            // Layer order draws the circle first and the icon on top of it.
            Drawable[] layers = {backgroundDrawable, tintedIcon};

            LayerDrawable finalDrawable = new LayerDrawable(layers);

            // Uses the start slot, so in right-to-left layouts the avatar sits on the right of the
            // name.
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(nameTextView,
                    finalDrawable,
                    null,
                    null,
                    null);
        }

        chipAttributes.recycle();

        // Runs while signerName is still null, so the name starts out empty.
        updateNameText();
    }

    /**
     * Sets a listener to be called when the delete button is clicked.
     */
    public void setOnDeleteButtonClickedListener(@Nullable final OnDeleteClickListener listener) {
        deleteListener = listener;
    }

    /**
     * Sets the signer to be displayed.
     */
    public void setSigner(@NonNull final Signer signer) {
        // Only the display name is kept; the Signer object itself is not held by this view.
        signerName = signer.getDisplayName();
        updateNameText();
    }

    private void updateNameText() {
        if (nameTextView != null) {
            nameTextView.setText(signerName);
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The width spec is passed on unchanged, but the height is always exactly the item height
        // dimension, whatever size the parent offers.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                        getResources().getDimensionPixelSize(R.dimen.pspdf__signature_signer_list_selected_item_height),
                        MeasureSpec.EXACTLY));
    }

    /**
     * Ignores the requested value and always passes true, so state-dependent drawables stay in
     * their selected form, even after a touch ends.
     */
    @Override
    public void setSelected(final boolean selected) {
        // We always want to be selected, even when touched.
        super.setSelected(true);
    }
}
