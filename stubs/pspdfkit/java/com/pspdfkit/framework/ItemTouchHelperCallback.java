// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

public class ItemTouchHelperCallback {
    public interface ItemTouchHelperAdapter {
        void onItemDismiss(int p0);
        void onItemMove(int p0, int p1);
    }
}
