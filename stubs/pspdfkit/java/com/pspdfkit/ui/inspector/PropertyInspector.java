// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** A vertical list of inspector views. */
public class PropertyInspector extends LinearLayout {
    private final List<PropertyInspectorView> inspectorViews = new ArrayList<>();

    public PropertyInspector(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void addInspectorView(PropertyInspectorView view) {
        inspectorViews.add(view);
        addView(view.getView());
    }

    public int getInspectorViewCount() { return inspectorViews.size(); }

    public PropertyInspectorView getInspectorView(int index) { return inspectorViews.get(index); }

    public abstract static class ItemDecoration {
        public void onDrawOver(Canvas canvas, PropertyInspector parent) { }

        public void getItemOffsets(Rect outRect, PropertyInspectorView view, PropertyInspector parent) {
            outRect.set(0, 0, 0, 0);
        }
    }
}
