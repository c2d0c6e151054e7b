/*
 * Sets horizontal offsets for the items of a RecyclerView laid out in a row. The first item gets a
 * wide start inset, the last item gets a wide end inset, and the inner edges get a narrow inset;
 * sizes are converted from dp using the screen density.
 */
package com.welvera.ecat.widget

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Manage the start and end margin for a LinearLayout
 */
open class LinearItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // At density 2.0 this gives 20 px outer and 10 px inner insets, so two neighbouring items
        // end up 20 px apart.
        val startMargin = dpToPx(10)
        val interMargin = dpToPx(5)
        val position = parent.getChildAdapterPosition(view)
        // A negative position means the view has no adapter position, for example while it is
        // being removed.
        if (position >= 0) {
            when (position) {
                0 -> {
                    outRect.set(startMargin, 0, interMargin, 0)
                }
                // With a single item, position 0 matches first, so that item gets the wide start
                // inset but only the narrow end inset.
                state.itemCount - 1 -> {
                    outRect.set(interMargin, 0, startMargin, 0)
                }
                else -> {
                    outRect.set(interMargin, 0, interMargin, 0)
                }
            }
        } else {
            // We can't get the position so we give a default margin
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    private fun dpToPx(dp: Int) = (dp * context.resources.displayMetrics.density).toInt()
}
