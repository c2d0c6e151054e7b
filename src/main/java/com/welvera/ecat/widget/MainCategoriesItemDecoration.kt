/*
 * getItemOffsets reserves a strip of height pixels below each category cell, and onDraw paints
 * that strip in light grey. Both ask isCategory, so the space and the paint always fall on the
 * same cells.
 */
package com.welvera.ecat.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvera.ecat.R

/**
 * A divider of dividerHeight dp under each main category of the home grid: the cells that do not
 * take the whole row (headers and nested lists do).
 */
class MainCategoriesItemDecoration(context: Context, dividerHeight: Int) : RecyclerView.ItemDecoration() {

    /**
     * dp are turned into pixels and truncated, with a floor of one pixel: 2 dp at density 2.625
     * gives 5.25, then 5; 1 dp at density 0.75 gives 0, raised to 1.
     */
    private val height = (dividerHeight * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.light_grey) }

    private fun isCategory(view: View, parent: RecyclerView): Boolean {
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return false
        val manager = parent.layoutManager as? GridLayoutManager ?: return false
        // With spanCount 3, cells of span 1 or 2 count as categories and span 3 (the full row)
        // does not. A span below 1, or a layout manager that is not a grid, never gets a divider.
        return params.spanSize in 1 until manager.spanCount
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (isCategory(view, parent)) height else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isCategory(child, parent)) {
                // Adding translationY keeps the divider under the child while an item animation
                // moves it.
                val top = child.bottom.toFloat() + child.translationY
                c.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + height, paint)
            }
        }
    }
}
