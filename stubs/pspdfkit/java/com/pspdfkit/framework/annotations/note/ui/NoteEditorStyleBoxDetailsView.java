// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.annotations.note.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pspdfkit.framework.NoteEditorContract;

import java.util.ArrayList;
import java.util.List;

/** The icon and colour choices of a note's style box. */
public class NoteEditorStyleBoxDetailsView extends LinearLayout {
    public final List<String> icons = new ArrayList<>();
    public final List<Integer> colors = new ArrayList<>();
    public NoteEditorContract.NoteEditorCallbacks callbacks;
    public String selectedIcon;

    public NoteEditorStyleBoxDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setPickerItems(List<String> iconNames, List<Integer> colorValues) {
        icons.clear();
        icons.addAll(iconNames);
        colors.clear();
        colors.addAll(colorValues);
        for (String icon : icons) {
            final TextView item = new TextView(getContext());
            item.setText(icon);
            addView(item);
        }
    }

    public void setAdapterCallbacks(NoteEditorContract.NoteEditorCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setSelectedIconItem(String iconName) {
        selectedIcon = iconName;
    }
}
