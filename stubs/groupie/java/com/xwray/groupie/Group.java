// Replacement for Groupie's Group (com.xwray.groupie): a node of the adapter's tree, one item or a list of items.
package com.xwray.groupie;

public interface Group {

    /** Number of items this group shows, nested groups flattened. */
    int getItemCount();

    /** The item at a flattened position inside this group. */
    Item getItem(int position);

    /** One observer at a time: the parent section or the adapter that holds this group. */
    void registerGroupDataObserver(GroupDataObserver observer);

    void unregisterGroupDataObserver(GroupDataObserver observer);
}
