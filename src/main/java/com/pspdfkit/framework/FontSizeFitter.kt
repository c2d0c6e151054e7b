package com.pspdfkit.framework

import android.graphics.Paint
import android.graphics.Rect

/**
 * Find the biggest valid font size from a predefined list of font size options, that will fit the text into given bounds.
 * If the text needs more place font size of 2f, that is minimal allowed font size in text annotations, will be used.
 */
internal object FontSizeFitter {

    /**
     * Must stay sorted ascending because findFontSize binary-searches it.
     */
    @JvmField
    val fontSizes = floatArrayOf(2f, 4f, 6f, 8f, 9f, 10f, 12f, 14f, 18f, 20f, 25f, 30f, 35f, 40f, 45f, 50f, 55f, 60f, 70f, 80f, 90f, 100f, 110f, 120f, 130f, 144f)

    /**
     * Find the biggest valid font size to fit into given [maxWidth] and [maxHeight].
     *
     * @param text The text rendered with the estimated font size.
     * @param textPaint [Paint] used for rendering the text. The [Paint.textSize] will be set to the value of the estimated font size.
     * @param maxWidth Maximal allowed text width, in the respective [Paint.textSize] units.
     * @param maxHeight Maximal allowed text height, in the respective [Paint.textSize] units.
     * @return estimated text size for given [text] rendered with the [textPaint].
     */
    @JvmStatic
    fun findFontSize(text: String, textPaint: Paint, maxWidth: Float, maxHeight: Float): Float {
        // Returns 0f here, which is not an entry of fontSizes.
        if (maxWidth <= 0f || maxHeight <= 0f) {
            //no room for any text
            return 0f
        }
        val rect = Rect()
        var min = 0
        var max = fontSizes.size - 1
        // Starts at index 0, so when no size fits, 2f is still returned.
        var resultSize = 0
        // Assumes text bounds grow with font size and finds the largest index that fits.
        while (min <= max) {//binary search
            val middle = (min + max) / 2
            // textPaint is left at the last size tried, which can differ from the returned size.
            textPaint.textSize = fontSizes[middle]
            textPaint.getTextBounds(text, 0, text.length, rect)

            // Bounds equal to the limit count as not fitting.
            if (rect.width() >= maxWidth || rect.height() >= maxHeight) {
                max = middle - 1
            } else {//fits
                resultSize = middle
                min = middle + 1
            }
        }
        return fontSizes[resultSize]
    }
}
