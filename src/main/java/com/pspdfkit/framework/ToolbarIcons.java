/*
 * Resolves the undo, redo and delete icon drawables from the theme's annotation editing toolbar
 * icon style, falling back to the library defaults for attributes the style does not set. Each
 * icon is then loaded tinted white.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.pspdfkit.R;

/**
 * Keeps the icons for a given toolbar.
 */
public final class ToolbarIcons {


    @NonNull public final Drawable undoIcon;
    @NonNull public final Drawable redoIcon;
    @NonNull public final Drawable deleteIcon;

    @SuppressWarnings("ConstantConditions")
    public ToolbarIcons(@NonNull final Context context) {

        final Theme theme = context.getTheme();
        // No attribute set is passed, so the values come only from the style that the theme
        // attribute refers to.
        final TypedArray sourceArray = theme.obtainStyledAttributes(null, R.styleable.pspdf__AnnotationEditingToolbarIcons, R.attr.pspdf__annotationEditingToolbarIconsStyle, 0);

        @DrawableRes final int undoIconRes = sourceArray.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__undoIcon, R.drawable.pspdf__ic_undo);
        @DrawableRes final int redoIconRes = sourceArray.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__redoIcon, R.drawable.pspdf__ic_redo);
        @DrawableRes final int deleteIconRes = sourceArray.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__deleteIcon, R.drawable.pspdf__ic_delete);
        // The typed array is recycled as soon as the three resource ids are read; only those plain
        // ints are used after this point.
        sourceArray.recycle();

        // Load the icons tinted white.
        undoIcon = DimensionUtils.getTintedDrawable(context, undoIconRes, Color.WHITE);
        redoIcon = DimensionUtils.getTintedDrawable(context, redoIconRes, Color.WHITE);
        deleteIcon = DimensionUtils.getTintedDrawable(context, deleteIconRes, Color.WHITE);
    }
}
