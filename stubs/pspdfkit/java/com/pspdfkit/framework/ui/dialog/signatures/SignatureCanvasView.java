// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.ui.dialog.signatures;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pspdfkit.signatures.BiometricSignatureData;

import java.util.ArrayList;
import java.util.List;

/** A canvas on which a signature is drawn with the finger, stroke by stroke. */
public class SignatureCanvasView extends View {

    public interface SignatureCanvasListener {
        void showActionButtons();

        void hideActionButtons();

        void showClearButton();

        void showAcceptButton();

        void setInkColor(int inkColor);
    }

    /** One stroke: the points drawn between finger down and up. */
    public static class StrokeLine {
        public final List<PointF> points = new ArrayList<>();

        public int getPointCount() {
            return points.size();
        }

        public static List<PointF> getPoints(StrokeLine line) {
            return line.points;
        }
    }

    public List<StrokeLine> lines = new ArrayList<>();
    public float scaleFactor = 1f;
    public int inkColor = Color.BLACK;
    public SignatureCanvasListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SignatureCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4f * getResources().getDisplayMetrics().density);
    }

    public static List<StrokeLine> scaleLines(List<StrokeLine> lines, float scale) {
        final List<StrokeLine> scaled = new ArrayList<>(lines.size());
        for (StrokeLine line : lines) {
            final StrokeLine copy = new StrokeLine();
            for (PointF p : line.points) copy.points.add(new PointF(p.x * scale, p.y * scale));
            scaled.add(copy);
        }
        return scaled;
    }

    public void setListener(SignatureCanvasListener listener) {
        this.listener = listener;
    }

    public List<StrokeLine> getCurrentLines() {
        return lines;
    }

    public int getInkColor() {
        return inkColor;
    }

    public void setInkColor(int inkColor) {
        this.inkColor = inkColor;
        invalidate();
    }

    /** The stand-in records no pressure or timing: there is no biometric data. */
    public BiometricSignatureData getBiometricSignatureData() {
        return null;
    }

    public void clear() {
        lines.clear();
        invalidate();
        if (listener != null) listener.hideActionButtons();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lines.add(new StrokeLine());
                if (lines.size() == 1 && listener != null) listener.showActionButtons();
                // fall through: the down point starts the stroke
            case MotionEvent.ACTION_MOVE:
                if (!lines.isEmpty()) lines.get(lines.size() - 1).points.add(new PointF(event.getX(), event.getY()));
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(inkColor);
        for (StrokeLine line : lines) {
            final Path path = new Path();
            for (int i = 0; i < line.points.size(); i++) {
                final PointF p = line.points.get(i);
                if (i == 0) path.moveTo(p.x, p.y); else path.lineTo(p.x, p.y);
            }
            canvas.drawPath(path, paint);
        }
    }
}
