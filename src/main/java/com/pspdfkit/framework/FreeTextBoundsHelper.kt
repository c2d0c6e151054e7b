/*
 * Fits a free-text annotation's box to its text and routes its callout line, changing the
 * annotation in place. resizeToFit lays the contents out with a StaticLayout whose wrap width
 * comes from the current box or the page, measures the widest line and total height, applies each
 * axis' ScaleMode, clamps to the page and writes a box anchored at its top edge. layoutCallOut
 * picks the text-area side facing the arrow tip, moves the callout's edge and knee points onto it,
 * and grows the box through new text insets. Y grows upward here, so top lies above bottom.
 */
package com.pspdfkit.framework

import android.graphics.PointF
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import com.pspdfkit.annotations.FreeTextAnnotation
import com.pspdfkit.ui.fonts.Font
import com.pspdfkit.utils.EdgeInsets
import com.pspdfkit.utils.FreeTextAnnotationUtils.ScaleMode
import com.pspdfkit.utils.Size

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min

object FreeTextBoundsHelper {

    @JvmStatic
    fun resizeToFit(freeTextAnnotation: FreeTextAnnotation,
                           pageSize: Size,
                           horizontalResizeMode: ScaleMode,
                           verticalResizeMode: ScaleMode,
    ) {
        val textInsets = freeTextAnnotation.textInsets
        val boundingBox = freeTextAnnotation.boundingBox

        // Calculate text border size offset;
        val borderOffset = 1.5f * max(freeTextAnnotation.borderWidth, 1f)

        // FIXED wraps inside the current box; other modes wrap only at the page width, e.g. page
        // 600, insets 5 and 5, borderWidth 2 gives borderOffset 3 and width 600-10-6-4 = 580.
        val textWidth = when (horizontalResizeMode) {
            ScaleMode.FIXED ->
                //Include the border size
                boundingBox.width() - textInsets.left - textInsets.right - borderOffset * 2f - freeTextAnnotation.borderWidth
            else ->
                //Include the border size. Also layout the text with the 2 border offsets in mind (left and right).
                pageSize.width - textInsets.left - textInsets.right - borderOffset * 2f - 2f * freeTextAnnotation.borderWidth
        }

        val textPaint = TextPaint()
        // Without a font name or a matching system font, the paint keeps its default typeface.
        freeTextAnnotation.getFontName()?.let {
            FontManager.getSystemFontManager().getFontByName(it)?.let { res ->
                textPaint.typeface = res.defaultTypeface
            }

        }
        textPaint.textSize = freeTextAnnotation.textSize

        // The width is kept at least 1 so a box narrower than its insets and borders still gets a
        // positive layout width.
        val staticLayout = StaticLayout(freeTextAnnotation.contents,
                                        textPaint, max(1, textWidth.toInt()),
                                        Layout.Alignment.ALIGN_NORMAL,
                                        1f /*spacingMult*/,
                                        0f /*spacingAdd*/,
                                        false /*includePad*/)

        // Height spans from the first line's top to the last line's bottom.
        val textHeight =
                staticLayout.getLineBottom(staticLayout.lineCount - 1) - staticLayout.getLineTop(0)

        // Calculate the biggest line width.
        var biggestLineWidth = staticLayout.getLineWidth(0)

        // The widest wrapped line, not the wrap width, sets the measured width, so SCALE shrinks
        // the box to the text.
        for (i in 1 until staticLayout.lineCount)
            biggestLineWidth = max(biggestLineWidth, staticLayout.getLineWidth(i))

        // Calculate new annotation size.
        // Fit, update new size
        var annotationWidth =
                textInsets.left + textInsets.right + biggestLineWidth + borderOffset * 2f + 2f * freeTextAnnotation.borderWidth
        var annotationHeight =
                textInsets.top + textInsets.bottom + textHeight + borderOffset * 2f + freeTextAnnotation.borderWidth

        // EXPAND only grows the current width, FIXED keeps it, SCALE takes the measured one.
        when (horizontalResizeMode) {
            ScaleMode.EXPAND -> annotationWidth = max(annotationWidth, boundingBox.width())
            ScaleMode.FIXED -> annotationWidth = boundingBox.width()
            ScaleMode.SCALE -> {
            }// keep the measured size
        }

        annotationWidth = min(pageSize.width, annotationWidth)

        when (verticalResizeMode) {
            // abs is needed because with y upward RectF.height() of the box is negative.
            ScaleMode.EXPAND -> annotationHeight = max(annotationHeight, abs(boundingBox.height()))
            ScaleMode.FIXED -> annotationHeight = abs(boundingBox.height())
            ScaleMode.SCALE -> {
            }// keep the measured size
        }

        annotationHeight = min(pageSize.height, annotationHeight)


        // If the new width would cross the right page edge, the right edge stays and the box grows
        // leftward: page 600, left 500, right 560, width 120 gives 620 > 600, so left becomes 440.
        val newBoundingBox = if (boundingBox.left + annotationWidth > pageSize.width) {
            // In case we actually expand the width we should keep the right position.
            RectF(boundingBox.right - annotationWidth, boundingBox.top,
                   boundingBox.right, boundingBox.top - annotationHeight)

        } else {
            RectF(boundingBox.left, boundingBox.top,
                   boundingBox.left + annotationWidth, boundingBox.top - annotationHeight)
        }

        freeTextAnnotation.boundingBox = (newBoundingBox)
    }

    @JvmStatic
    fun layoutCallOut(freeTextAnnotation: FreeTextAnnotation) {
        // The first point is the arrow tip; with three points the middle one is the knee and the
        // last touches the box, with two the second touches the box.
        val calloutPoints = freeTextAnnotation.callOutPoints

        if (calloutPoints.isEmpty()) {
            // No callout points, just return.
            return
        }

        val boundingBox = freeTextAnnotation.boundingBox
        val textInsets = freeTextAnnotation.textInsets

        // Text area: the box shrunk by its insets, with top moved down and bottom moved up.
        val pdfRect = RectF(boundingBox.left + textInsets.left,
                            boundingBox.top - textInsets.top,
                            boundingBox.right - textInsets.right,
                            boundingBox.bottom + textInsets.bottom)

        val center = PointF(pdfRect.centerX(), pdfRect.centerY())

        val arrowPoint = calloutPoints[0]
        var arrowLine: PointF? = null
        var annotationEdge: PointF

        if (calloutPoints.size == 3) {
            arrowLine = calloutPoints[1]
            annotationEdge = calloutPoints[2]
        } else {
            annotationEdge = calloutPoints[1]
        }

        // Angle of the tip seen from the text-area centre, shifted into [0, 360): a tip at dx -10,
        // dy -10 gives -135, then 225, which falls in the left branch.
        var degreeInCircle =
                (Math.toDegrees(atan2((arrowPoint.y - center.y).toDouble(), (arrowPoint.x - center.x).toDouble())) + 360) % 360

        // Quarters are (45,135] top, (135,225] left, (225,315] bottom, the rest right; the indexed
        // assignment calls PointF.set(x, y) and edits the list's points in place.
        if (degreeInCircle > 45 && degreeInCircle <= 135) {
            // arrow is above the box
            annotationEdge[center.x] = pdfRect.top

            if (arrowLine != null) {  // Fix the arrow line position.
                // The knee sits above or below the edge point, halfway to the tip: top 100 and tip
                // y 160 put it at y 130.
                arrowLine[annotationEdge.x] =
                        annotationEdge.y - (annotationEdge.y - arrowPoint.y) / 2.0f
            }

        } else if (degreeInCircle > 135 && degreeInCircle <= 225) {
            // arrow is on the left box edge
            annotationEdge[pdfRect.left] = center.y

            if (arrowLine != null) {  // Fix the arrow line position.
                // On the left and right sides the knee stays level with the edge point, halfway to
                // the tip in x.
                arrowLine[annotationEdge.x - (annotationEdge.x - arrowPoint.x) / 2.0f] =
                        annotationEdge.y
            }

        } else if (degreeInCircle > 225 && degreeInCircle <= 315) {
            // arrow is below the box
            annotationEdge[center.x] = pdfRect.bottom

            if (arrowLine != null) {  // Fix the arrow line point.
                arrowLine[annotationEdge.x] =
                        annotationEdge.y - (annotationEdge.y - arrowPoint.y) / 2.0f
            }

        } else {
            // arrow is on the right box edge
            annotationEdge[pdfRect.right] = center.y

            if (arrowLine != null) { // Fix the arrow line point.
                arrowLine[annotationEdge.x - (annotationEdge.x - arrowPoint.x) / 2.0f] =
                        annotationEdge.y
            }
        }

        // Margin that the annotation bounds keep around the arrow point.
        val margin = 15f + freeTextAnnotation.borderWidth * 1.5f
        // Each inset is how far that side must move for the tip to lie margin inside, or 0 if it
        // already does: borderWidth 2 gives margin 18, and tip y 160 with top 100 needs 78 on top.
        val minInsets = EdgeInsets(max(arrowPoint.y + margin - pdfRect.top, 0f),
                                   max(pdfRect.left - (arrowPoint.x - margin), 0f),
                                   max(pdfRect.bottom - (arrowPoint.y - margin), 0f),
                                   max(arrowPoint.x + margin - pdfRect.right, 0f))

        // Growing the text area by the insets and storing them as the new text insets leaves the
        // text area where it was while the box encloses the tip.
        pdfRect.bottom -= minInsets.bottom
        pdfRect.top += minInsets.top
        pdfRect.left -= minInsets.left
        pdfRect.right += minInsets.right

        freeTextAnnotation.boundingBox = (pdfRect)
        freeTextAnnotation.textInsets = (minInsets)
        // The points edited in place are handed back to the annotation.
        freeTextAnnotation.setCallOutPoints(calloutPoints)
    }
}
