package com.pspdfkit.framework.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet

import com.pspdfkit.framework.DimensionUtils
import com.pspdfkit.ui.LocalizedTextView

/**
 * A text view that draws a dashed underline under lines of text.
 */
class UnderlinedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LocalizedTextView(context, attrs, defStyle) {

    /** The paint used to draw the underlining. */
    private val underlinePaint = Paint()

    /** Reused bounds of the line currently being underlined. */
    private val textBounds = Rect()

    /** The color used to draw the underline. */
    var underLineColor: Int
        get() = underlinePaint.color
        set(color) {
            underlinePaint.color = color
            // Redraws so the new color shows at once.
            invalidate()
        }

    init {
        underlinePaint.strokeWidth = DimensionUtils.dpToPx(context, 1f).toFloat()
        underlinePaint.style = Paint.Style.STROKE
        underlinePaint.color = Color.BLUE
        // Dashes and gaps are both 2dp long.
        val intervals = floatArrayOf(DimensionUtils.dpToPx(context, 2f).toFloat(), DimensionUtils.dpToPx(context, 2f).toFloat())
        underlinePaint.pathEffect = DashPathEffect(intervals, 0f)
        // Makes sure onDraw runs so the underline is drawn.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        val lineCount = lineCount
        for (lineIndex in 0 until lineCount) {
            val y = getLineBounds(lineIndex, textBounds)
            // getLineBounds returns the line's baseline. The dash sits 2dp below it and spans the
            // full line bounds, not just the glyphs.
            canvas.drawLine(textBounds.left.toFloat(), y.toFloat() + DimensionUtils.dpToPx(context, 2f), textBounds.right.toFloat(), y.toFloat() + DimensionUtils.dpToPx(context, 2f), underlinePaint)
        }
        // The dashes are drawn before the text, so glyph descenders paint over the underline.
        super.onDraw(canvas)
    }
}
