/*
 * Previews an annotation border style as a Drawable: a horizontal line across the bounds, drawn by
 * a BorderPainter with the configured color, width, dash list and line ends, over a rounded
 * rectangle that is filled only while the drawable is selected. onBoundsChange must run with
 * non-empty bounds before draw is useful, because it sets the painter's line and builds the
 * rounded path. onStateChange sets the selected flag, and draw reads that flag to switch to a
 * selection color. For BorderStyle.NONE, draw paints a circle crossed by a diagonal line instead
 * of the border line.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.util.Pair;

import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.LineEndType;

import java.util.List;

public final class AnnotationBorderDrawable extends Drawable {

    // Identity matrix, so points are drawn in the drawable's own coordinate space.
    public static final Matrix identityMatrix = new Matrix();

    public final Context context;
    public final int color;
    public final float borderWidth;
    public final BorderStyle borderStyle;
    public final List<Integer> dashArray;
    public final LineEndType lineStartType;
    public final LineEndType lineEndType;

    public final int edgeInset;
    /**
     * Both values are converted from dp at construction. padding keeps the preview line off the
     * left and right edges, and edgeInset shrinks the rounded rectangle and also sets the margin
     * of the NONE sign.
     */
    public final int padding;

    public final BorderPainter painter;

    public final Path path;
    public final Paint fillPaint;
    /**
     * The line and the NONE sign share this paint, and its color is reset on every draw.
     */
    public Paint strokePaint;

    public boolean selected;

    public AnnotationBorderDrawable(Context context, int color, float borderWidth, LineEndType lineStartType, LineEndType lineEndType) {
        this(context, color, borderWidth, BorderStyle.SOLID, null, lineStartType, lineEndType);
    }

    public AnnotationBorderDrawable(Context context, int color, float borderWidth, BorderStyle borderStyle, List<Integer> dashArray) {
        this(context, color, borderWidth, borderStyle, dashArray, LineEndType.NONE, LineEndType.NONE);

        // The check runs after delegation, so the painter is already built when it throws. DASHED
        // with a null list or fewer than two entries is rejected, and other styles accept a null
        // list.
        if (borderStyle == BorderStyle.DASHED && (dashArray == null || dashArray.size() < 2)) {
            throw new IllegalArgumentException("You need to specify dash array when at least 2 elements when using DASHED border style.");
        }
    }

    public AnnotationBorderDrawable(Context context, int color, float borderWidth, BorderStyle borderStyle, List<Integer> dashArray, LineEndType lineStartType, LineEndType lineEndType) {
        this.context = context;
        this.color = color;
        this.borderWidth = borderWidth;
        this.borderStyle = borderStyle;
        this.dashArray = dashArray;
        this.lineStartType = lineStartType;
        this.lineEndType = lineEndType;

        this.strokePaint = AnnotationProperties.createStrokePaint();

        this.painter = new BorderPainter();
        this.painter.color = color;
        this.painter.borderWidth = borderWidth;
        this.painter.borderStyle = this.borderStyle;
        this.painter.dashArray = dashArray;
        this.painter.setLineEnds(new Pair<LineEndType, LineEndType>(lineStartType, lineEndType));

        this.path = new Path();
        // For example, at a density of 2 the padding is 16 px and the edge inset is 4 px.
        this.padding = DimensionUtils.dpToPx(context, 8);
        this.edgeInset = DimensionUtils.dpToPx(context, 2);

        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setColor(this.color);
        this.fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        // The painter keeps whatever color the last draw gave it, so both branches set it. When
        // selected, the stroke uses the selection color and the background is filled with the base
        // color.
        if (this.selected) {
            final int modifiedColor = ColorArrayUtils.getSelectionColor(context, this.color);
            this.painter.color = modifiedColor;

            this.strokePaint.setColor(modifiedColor);
            canvas.drawPath(this.path, this.fillPaint);
        } else {
            this.strokePaint.setColor(this.color);
            this.painter.color = this.color;
        }

        // If the border style is disabled, render a sign instead.
        if (this.borderStyle == BorderStyle.NONE) {
            this.strokePaint.setStrokeWidth(this.borderWidth * 2);

            // These use integer division, so a width of 101 gives cx 50. With width 100 and
            // edgeInset 4, radius is 50 - 32 = 18 and lineWidth is sin 45° × 18 ≈ 12.7, so the
            // diagonal ends exactly on the circle.
            final float cx = getBounds().width() / 2;
            final float cy = getBounds().height() / 2;
            final float radius = getBounds().width() / 2 - (this.edgeInset * 8);
            canvas.drawCircle(cx, cy, radius, this.strokePaint);

            final float lineWidth = (float)(Math.sin(Math.PI / 4) * radius);
            canvas.drawLine(cx - lineWidth, cy - lineWidth, cx + lineWidth, cy + lineWidth, this.strokePaint);

            return;
        }

        // Draw the border preview line.
        this.painter.draw(canvas, this.strokePaint, null, identityMatrix, 1.0f);
    }

    @Override
    public void setAlpha(int alpha) {
        // Unimplemented.
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Unimplemented.
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because only the line, the sign and the optional rounded fill
        // are painted.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        // Returning true makes the framework deliver state changes to onStateChange.
        return true;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean selected = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_selected) {
                selected = true;
                break;
            }
        }
        // Returns true only on a real change, which makes the framework redraw. A state set that
        // adds state_selected returns true, and repeating the same selected state returns false.
        final boolean isChangingSelectedState = selected != this.selected;
        this.selected = selected;
        return isChangingSelectedState;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Empty bounds are skipped, and the previous line and path are kept.
        if (bounds.width() > 0 && bounds.height() > 0) {
            // For bounds of 200×40 with 16 px padding and a 4 px inset, the line runs from (16,20)
            // to (184,20) and the rectangle spans (4,4) to (196,36).
            final int y = bounds.height() / 2;

            // Update inner line.
            painter.setLine(this.padding, y, bounds.width() - this.padding, y);

            // Create a rounded rectangle for the path.
            final Path path = this.path;
            path.reset();
            RectF rect = new RectF(
                    this.edgeInset,
                    this.edgeInset,
                    bounds.width() - this.edgeInset,
                    bounds.height() - this.edgeInset);
            path.addRoundRect(rect, 4.0f, 4.0f, Path.Direction.CW);

            path.setFillType(Path.FillType.EVEN_ODD);

            invalidateSelf();
        }
    }

    @Override
    public Drawable mutate() {
        // The copy gets a fresh paint, path and painter, with no bounds and no selected state. Its
        // line and path stay empty until bounds are set on it.
        return new AnnotationBorderDrawable(this.context, this.color, this.borderWidth, this.borderStyle, this.dashArray, this.lineStartType, this.lineEndType);
    }
}
