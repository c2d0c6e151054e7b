package com.pspdfkit.framework;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter that shows a tree as a flat list. `items` holds only the visible rows, and `childrenMap`
 * holds, for each node, the rows currently removed from below it.
 */
public abstract class TreeListAdapter extends RecyclerView.Adapter {

    public interface TreeNode {
        boolean isCollapsed();
        void setHiddenCount(int hiddenCount);
        List<? extends TreeNode> getChildren();
    }

    public List<TreeNode> items = new ArrayList<>();
    /**
     * An entry is added when a node's rows are hidden and removed when they are reinserted, so a
     * node with a nonzero hidden count should have an entry here.
     */
    public HashMap<TreeNode, List<? extends TreeNode>> childrenMap = new HashMap<>();
    public boolean notifyEnabled = true;

    /**
     * Inserts all of the items in the specified collection into this list/array at the specified position
     * and notifies RecyclerView of item changes if notifications are enabled.
     */
    private void insertItems(int position, Collection<? extends TreeNode> items) {
        // A null or empty collection changes nothing and sends no notification.
        if (items == null || items.size() <= 0) return;
        this.items.addAll(position, items);
        if (notifyEnabled) {
            notifyItemRangeInserted(position, items.size());
        }
    }

    public final void addItems(Collection<? extends TreeNode> items) {
        insertItems(this.items.size(), items);
    }

    public final void clear() {
        if (items.size() <= 0) return;

        final int size = this.items.size();
        this.items.clear();
        this.childrenMap.clear();
        if (notifyEnabled) {
            notifyItemRangeRemoved(0, size);
        }
    }

    public final TreeNode getItem(int position) {
        return items.get(position);
    }

    public final boolean isValidPosition(int position) {
        return 0 <= position && position < items.size();
    }

    /**
     * Get the number of items in the data set
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Reinserts the rows remembered for this item directly after it and resets its hidden count.
     * Does nothing when the item has no hidden rows.
     */
    public final void expand(final int position) {
        final TreeNode expandedItem = items.get(position);

        if (!expandedItem.isCollapsed()) {
            return;
        }

        // The entry is removed before the rows are inserted, so the same rows cannot be reinserted
        // twice.
        List<? extends TreeNode> hiddenItems = childrenMap.remove(expandedItem);
        expandedItem.setHiddenCount(0);

        insertItems(position + 1, hiddenItems);
    }

    /**
     * Removes the visible descendants of the given item from the items and remembers them
     * so they can be inserted again later.
     */
    public final void collapse(int position) {
        // This notification respects notifyEnabled and is sent after the position is validated.
        if (!isValidPosition(position)) {
            return;
        }
        if (notifyEnabled) {
            notifyItemChanged(position);
        }

        final TreeNode collapsedItem = items.get(position);

        if (collapsedItem.getChildren() == null || collapsedItem.getChildren().isEmpty()) {
            return;
        }

        int count = 0;
        List<TreeNode> listToHide = new ArrayList<>();
        List<TreeNode> temp = new ArrayList<>();

        // Children are pushed in reverse so popping from the end yields depth-first pre-order, the
        // order the rows have in items. Example: children A, B give temp [B, A], and A is popped
        // first.
        for (int i = collapsedItem.getChildren().size() - 1; i >= 0; i--) {
            temp.add(collapsedItem.getChildren().get(i));
        }
        while (!temp.isEmpty()) {
            final TreeNode child = temp.remove(temp.size() - 1);
            listToHide.add(child);
            count++;
            // A child that is already hiding its own rows contributes only itself. Its descendants
            // are not in items and stay in that child's own childrenMap entry.
            if (child.getChildren() != null && !child.getChildren().isEmpty() && !child.isCollapsed()) {
                for (int i = child.getChildren().size() - 1; i >= 0; i--) {
                    temp.add(child.getChildren().get(i));
                }
            }
            // Removes the first row equal to child by equals().
            items.remove(child);
        }

        childrenMap.put(collapsedItem, listToHide);
        collapsedItem.setHiddenCount(count);
        // This also respects notifyEnabled. The removed rows were contiguous after position, so
        // count is their exact range.
        if (notifyEnabled) {
            notifyItemRangeRemoved(position + 1, count);
        }
    }


    /**
     * Reinserts all hidden rows. The loop also reaches rows just inserted at i + 1, so nested
     * hidden rows open too. The returned positions refer to the fully opened list, in ascending
     * order.
     */
    public final ArrayList<Integer> expandAll(boolean notifyAfterCollapse) {
        boolean oldNotifyState = notifyEnabled;
        // Suppress notifications while the items are restructured
        notifyEnabled = false;

        ArrayList<Integer> expandedItems = new ArrayList<Integer>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isCollapsed()) {
                expand(i);
                expandedItems.add(i);
            }
        }

        if (notifyAfterCollapse) {
            // Going from last to first means hiding rows under a later position never shifts an
            // earlier one. This restores the state from before the call.
            for (int i = expandedItems.size() - 1; i >= 0; i--) {
                collapse(expandedItems.get(i));
            }
        }

        notifyEnabled = oldNotifyState;
        return expandedItems;
    }

    /**
     * The positions must refer to the fully opened list, such as the ones returned by expandAll.
     */
    public final void collapsePositions(List<Integer> positions, boolean removeExistingOutline) {
        if (positions == null) {
            return;
        }

        boolean oldNotifyState = notifyEnabled;
        // Notify the whole outline at once afterwards
        notifyEnabled = false;

        if (removeExistingOutline) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isCollapsed()) {
                    expand(i);
                }
            }
        }

        // Process the positions from last to first so earlier positions stay valid
        for (int i = positions.size() - 1; i >= 0; i--) {
            collapse(positions.get(i));
        }

        notifyEnabled = oldNotifyState;
        // A single full refresh stands in for the range notifications suppressed above.
        if (oldNotifyState) {
            notifyDataSetChanged();
        }
    }
}
