// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Color;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

/** Default colours and note icons of the annotation tools. */
public final class ky {
    private ky() {
    }

    /** Stroke colours (ink, free text, redaction). */
    public static final int[] b_3 = {Color.BLACK, Color.DKGRAY, Color.RED, 0xFFFF8800, Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA, Color.WHITE};
    /** Fill colours; the first is no fill. */
    public static final int[] c = {Color.TRANSPARENT, Color.WHITE, Color.LTGRAY, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE};
    /** Note colours. */
    public static final int[] d = {Color.YELLOW, 0xFFFF8800, Color.RED, Color.GREEN, Color.BLUE, Color.MAGENTA};
    /** Text markup colours. */
    public static final int[] e = {Color.YELLOW, Color.GREEN, Color.CYAN, Color.MAGENTA, Color.RED};
    /** Note icon names. */
    public static final String[] g = {"Comment", "Key", "Note", "Help", "NewParagraph", "Paragraph", "Insert"};

    /** The default colour of a tool. */
    public static int a(Context context, AnnotationTool tool) {
        switch (tool) {
            case HIGHLIGHT:
            case NOTE:
                return Color.YELLOW;
            case REDACTION:
                return Color.BLACK;
            default:
                return Color.BLUE;
        }
    }

    /** The default fill colour of a tool: none. */
    public static int b(AnnotationTool tool) {
        return Color.TRANSPARENT;
    }
}
