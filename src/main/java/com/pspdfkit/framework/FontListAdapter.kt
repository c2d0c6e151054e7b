/*
 * Fills a RecyclerView with one row per font, showing each name in that font's default typeface
 * and a checkmark only on the selected font. Each bind attaches a FontItemClickListener, which
 * reads parent, availableFonts and listener from this adapter and updates selectedFont and the
 * checkmarks.
 */
package com.pspdfkit.framework

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pspdfkit.R
import com.pspdfkit.ui.fonts.Font
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView

internal class FontListAdapter(
    context: Context,
    internal val parent: RecyclerView,
    internal val availableFonts: List<Font>,
    defaultFont: Font,
    internal val listener: FontPickerInspectorView.FontPickerListener
) : RecyclerView.Adapter<FontListAdapter.FontViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Starts as defaultFont and is changed only by FontItemClickListener; onBindViewHolder
     * compares each font to it with ==.
     */
    internal var selectedFont = defaultFont

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val fontView = inflater.inflate(R.layout.pspdf__view_inspector_font_list_item, parent, false)
        return FontViewHolder(fontView)
    }

    override fun onBindViewHolder(viewHolder: FontViewHolder, position: Int) {
        val font = availableFonts[position]
        viewHolder.nameView.setTypeface(font.defaultTypeface)
        viewHolder.nameView.text = font.name
        // Visibility is set in both branches because a recycled holder keeps the checkmark state
        // of the row it showed last.
        if (font == selectedFont) {
            viewHolder.checkmarkView.visibility = View.VISIBLE
        } else {
            viewHolder.checkmarkView.visibility = View.INVISIBLE
        }

        // A new listener is made on every bind so it captures this row's font and holder, and a
        // recycled holder never reports the font it showed before.
        viewHolder.itemView.setOnClickListener(FontItemClickListener(this, font, viewHolder))
        viewHolder.itemView.tag = font
    }

    override fun getItemCount() = availableFonts.size

    class FontViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        /**
         * The !! makes a row layout that lacks either view fail when the holder is created rather
         * than later during a bind.
         */
        val nameView: TextView = root.findViewById<TextView>(R.id.pspdf__font_view)!!
        val checkmarkView: View = root.findViewById<View>(R.id.pspdf__font_checkmark)!!
    }
}
