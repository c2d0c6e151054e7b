// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document;

import android.graphics.Color;
import android.graphics.Typeface;

import com.pspdfkit.annotations.actions.Action;

import java.util.ArrayList;
import java.util.List;

public class OutlineElement {
    private final String title;
    private final Action action;
    private final List<OutlineElement> children = new ArrayList<>();

    public OutlineElement(String title, Action action) {
        this.title = title;
        this.action = action;
    }

    public String getTitle() { return title; }
    public Action getAction() { return action; }
    public List<OutlineElement> getChildren() { return children; }
    /**
     * Fixed values for every element, unlike the SDK, which reads color, style and page label from
     * the document's outline.
     */
    public int getColor() { return Color.BLACK; }
    public int getStyle() { return Typeface.NORMAL; }
    public String getPageLabel() { return null; }
    public boolean isExpanded() { return false; }
}
