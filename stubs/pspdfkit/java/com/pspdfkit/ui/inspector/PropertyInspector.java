// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.LinearLayout;

/** A vertical list of inspector views (its children). */
public class PropertyInspector extends LinearLayout {
    public PropertyInspector(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public int getInspectorViewCount() { return getChildCount(); }

    public PropertyInspectorView getInspectorView(int index) { return (PropertyInspectorView) getChildAt(index); }

    public abstract static class ItemDecoration {
        public void onDrawOver(Canvas canvas, PropertyInspector parent) { }

        public void getItemOffsets(Rect outRect, PropertyInspectorView view, PropertyInspector parent) {
            outRect.set(0, 0, 0, 0);
        }
    }
}
