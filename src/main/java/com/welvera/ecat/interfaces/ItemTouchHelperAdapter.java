package com.welvera.ecat.interfaces;

/**
 * An adapter whose rows are moved by dragging.
 */
public interface ItemTouchHelperAdapter {
    void onItemMove(int fromPosition, int toPosition);
}
