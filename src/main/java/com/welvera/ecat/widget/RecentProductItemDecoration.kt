/*
 * Paints the theme's list divider at the right edge of each visible child of a horizontal
 * RecyclerView. The divider drawable is read once, at construction, from
 * android.R.attr.listDivider. onDraw then paints it on each frame, before the children, reusing
 * one Rect for the child bounds.
 */
package com.welvera.ecat.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class RecentProductItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    private val bounds = Rect()
    private val divider: Drawable?

    init {
        val attributes: TypedArray = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        divider = attributes.getDrawable(0)
        // The TypedArray must be recycled once the drawable has been read from it.
        attributes.recycle()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawHorizontal(c, parent)
    }

    /**
     * Draw the divider on the right side of each child
     */
    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val top = 0
        // The divider runs from the top of the RecyclerView to 20 dp above its bottom.
        val bottom = parent.height - dpToPx(20)
        val childCount: Int = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            parent.layoutManager?.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationX keeps the divider attached to a child that is sliding sideways.
            val right = bounds.right + Math.round(child.translationX)
            // The divider extends leftward from that edge by its intrinsic width; if the theme has
            // no divider, nothing is drawn.
            val left = right - ( divider?.intrinsicWidth ?: 0 )
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(canvas)
        }
        canvas.restore()
    }

    private fun dpToPx(dp: Int) = ( dp * context.resources.displayMetrics.density ).toInt()
}
