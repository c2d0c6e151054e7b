/*
 * Handles a tap on a font row: it reports the font to the adapter's listener, hides the checkmark
 * of the previously selected row, then records the new selection and shows this row's checkmark.
 */
package com.pspdfkit.framework

import android.view.View

import com.pspdfkit.ui.fonts.Font

internal class FontItemClickListener(
    private val adapter: FontListAdapter,
    private val font: Font,
    private val viewHolder: FontListAdapter.FontViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.listener.onFontSelected(font)
        // If the previous checkmark is visible, remove it.
        val previousSelectedIndex = adapter.availableFonts.indexOf(adapter.selectedFont)
        // A holder found for the old row is on screen and is updated in place; otherwise
        // notifyItemChanged makes the adapter rebind that row, and onBindViewHolder then compares
        // it against the already updated selectedFont.
        val previousViewHolder = adapter.parent.findViewHolderForAdapterPosition(previousSelectedIndex)
        if (previousViewHolder is FontListAdapter.FontViewHolder) {
            previousViewHolder.checkmarkView.visibility = View.INVISIBLE
        } else {
            adapter.notifyItemChanged(previousSelectedIndex)
        }

        adapter.selectedFont = font
        viewHolder.checkmarkView.visibility = View.VISIBLE
    }
}
