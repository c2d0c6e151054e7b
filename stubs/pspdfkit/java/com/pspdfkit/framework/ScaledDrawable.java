// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.graphics.Canvas;
import com.pspdfkit.ui.drawable.PdfDrawable;

public class ScaledDrawable {
    public ScaledDrawable(PdfDrawable p0, float p1) {
    }
    public void draw(Canvas p0) { }
    public void setBounds(int p0, int p1, int p2, int p3) { }
}
