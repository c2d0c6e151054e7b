/*
 * Lets RecyclerView items be reordered by long-press dragging, with swiping turned off, and
 * forwards each drag event to the ItemMoveCallback. The adapter is told when a drag starts, for
 * each move between holders of the same view type, and when the item is released after its view is
 * reset.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Defines callbacks for RecyclerView item drag actions.
 */
public final class ItemTouchCallback extends ItemTouchHelper.Callback {

    public final ItemMoveCallback adapter;

    public ItemTouchCallback(@NonNull ItemMoveCallback adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag flags cover all four directions so grid items can move sideways as well as up and
        // down; the swipe flags are 0.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Moves across view types are refused, and returning false tells ItemTouchHelper the move
        // did not happen.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        adapter.onItemMoved(viewHolder, target);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only non-idle states report a selection; the end of a drag is reported from clearView
        // instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            adapter.onItemSelected(viewHolder);
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Runs after super has reset the item view, so the adapter sees the item once its drag
        // styling is cleared.
        adapter.onItemReleased(viewHolder);
    }
}
