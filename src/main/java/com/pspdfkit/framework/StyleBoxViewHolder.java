/*
 * Binds a StyleBoxModel to the style box card. The card has a header with a preview of the
 * selected icon in the selected color, a summary text and a chevron, plus a details area with icon
 * and color pickers that shows only while the model is expanded. Header clicks and picker events
 * go to the same optional callbacks. Every bind clears and refills the picker views, so it can be
 * repeated whenever the model changes.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import com.pspdfkit.R;
import com.pspdfkit.framework.annotations.note.ui.NoteEditorStyleBoxDetailsView;
import com.pspdfkit.framework.NoteEditorContract.NoteEditorCallbacks;

public final class StyleBoxViewHolder extends ViewHolderBase<StyleBoxModel> {
    public final @NonNull LinearLayout styleBoxCard;
    public final @NonNull View headerView;
    public final @NonNull LinearLayout detailViewRoot;
    public final @NonNull ImageView previewImage;
    public final @NonNull TextView currentStyleText;
    public final @NonNull ImageView chevron;
    public final @NonNull NoteEditorStyleBoxDetailsView detailsView;

    public StyleBoxViewHolder(final @NonNull View view) {
        super(view);
        styleBoxCard = view.findViewById(R.id.pspdf__style_box_card);
        headerView = view.findViewById(R.id.pspdf__note_item_style_box_header);
        detailViewRoot = view.findViewById(R.id.pspdf__note_item_style_box_detail_view_root);
        previewImage = view.findViewById(R.id.pspdf__note_item_style_box_preview_image);
        currentStyleText = view.findViewById(R.id.pspdf__note_item_style_box_current_style);
        chevron = view.findViewById(R.id.pspdf__note_item_style_box_chevron);
        detailsView = view.findViewById(R.id.pspdf__note_item_style_box_details);
    }

    public final void bind(final @NonNull StyleBoxModel model, final @Nullable NoteEditorCallbacks callbacks) {
        // The listener is replaced on each bind so it captures the current callbacks; with null
        // callbacks, clicks are ignored.
        headerView.setOnClickListener(v -> {
            if (callbacks != null) {
                callbacks.onStyleBoxHeaderClicked();
            }
        });

        final String iconName = model.getSelectedIcon();
        // The preview updates only when an icon is selected, its drawable resolves and a color is
        // selected; otherwise the image and background keep what they showed before.
        if (iconName != null) {
            final Context context = previewImage.getContext();

            final Drawable scrapBookDrawable = DimensionUtils.getDrawable(context, AnnotationUiUtils.getNoteIconResId(iconName));
            final Integer selectedColor = model.getSelectedColor();

            if (scrapBookDrawable != null && selectedColor != null) {
                final ColorDrawable colorDrawable = new ColorDrawable(selectedColor);
                final int tintColor = ContextCompat.getColor(context, R.color.pspdf__note_editor_style_box_icon_tint);
                // The tint resource color is composited over the selected color, so a translucent
                // tint shifts the selected color rather than replacing it. The result is painted
                // over the icon's opaque pixels with SRC_ATOP, while the plain selected color
                // fills the background.
                final int colorStateTint = ColorUtils.compositeColors(tintColor, selectedColor);
                scrapBookDrawable.setColorFilter(colorStateTint, PorterDuff.Mode.SRC_ATOP);
                previewImage.setImageDrawable(scrapBookDrawable);
                DimensionUtils.setBackground(previewImage, colorDrawable);
            }
        }

        currentStyleText.setText(model.getStyleBoxText());
        // Clearing first keeps picker views from piling up across repeated binds.
        detailsView.removeAllViews();
        detailsView.setPickerItems(
                model.getIconPickerIcons(),
                model.getColorPickerColors()
        );
        detailsView.setAdapterCallbacks(callbacks);
        detailsView.setSelectedIconItem(iconName);
        // The chevron animates to a 180 degree rotation while expanded and back to 0 when
        // collapsed.
        ViewCompat.animate(chevron).rotation(model.isStyleBoxExpanded() ? 180 : 0);
        // The delayed transition must begin before the visibility change below, so that showing or
        // hiding the details is animated.
        TransitionManager.beginDelayedTransition(styleBoxCard);
        if (model.isStyleBoxExpanded()) {
            detailViewRoot.setVisibility(View.VISIBLE);
        } else {
            detailViewRoot.setVisibility(View.GONE);
        }
    }
}
