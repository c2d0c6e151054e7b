// Replacement for Groupie's Section (com.xwray.groupie): an ordered list of groups shown one after another; any change
// is passed up to the parent section or adapter.
package com.xwray.groupie;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Section implements Group, GroupDataObserver {

    private final List<Group> children = new ArrayList<>();
    private GroupDataObserver parentObserver;

    public Section() {
    }

    public void add(@NonNull Group group) {
        group.registerGroupDataObserver(this);
        children.add(group);
        notifyChanged();
    }

    public void addAll(@NonNull Collection<? extends Group> groups) {
        for (Group group : groups) {
            group.registerGroupDataObserver(this);
        }
        children.addAll(groups);
        notifyChanged();
    }

    /** Replaces the contents with the given groups. */
    public void update(@NonNull Collection<? extends Group> groups) {
        List<Group> newGroups = new ArrayList<>(groups);
        for (Group group : children) {
            group.unregisterGroupDataObserver(this);
        }
        children.clear();
        for (Group group : newGroups) {
            group.registerGroupDataObserver(this);
        }
        children.addAll(newGroups);
        // Reports the whole section as changed. The library's update() diffs the old and new
        // contents with DiffUtil and reports only the inserted, removed and moved ranges.
        notifyChanged();
    }

    /** Number of direct children (not flattened). */
    public int getGroupCount() {
        return children.size();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : children) {
            count += group.getItemCount();
        }
        return count;
    }

    @Override
    public Item getItem(int position) {
        int offset = 0;
        for (Group group : children) {
            int size = group.getItemCount();
            if (position < offset + size) {
                return group.getItem(position - offset);
            }
            offset += size;
        }
        throw new IndexOutOfBoundsException("Wanted item at " + position + " but there are only " + offset + " items");
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {
        parentObserver = observer;
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver observer) {
        if (parentObserver == observer) {
            parentObserver = null;
        }
    }

    @Override
    public void onChanged(Group group) {
        notifyChanged();
    }

    private void notifyChanged() {
        if (parentObserver != null) {
            parentObserver.onChanged(this);
        }
    }
}
