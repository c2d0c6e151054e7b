// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

/** Four corner points of a text markup region. */
public class Quadrilateral {
    public float x1, y1, x2, y2, x3, y3, x4, y4;
}
