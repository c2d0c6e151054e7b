/*
 * Shows action menu items in a RecyclerView, giving each one an ActionMenuItemView and passing
 * taps and long presses back to the listener passed to the constructor. The public items list is
 * shared state: setItems replaces it, getItemCount and onBindViewHolder read it, and the click
 * handlers look up the tapped item in it by adapter position. The icon and label colours are
 * applied once per view holder, not on each bind.
 */
package com.pspdfkit.framework;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.R;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;

import java.util.ArrayList;
import java.util.List;

public final class ActionMenuAdapter extends RecyclerView.Adapter {

    public final List<ActionMenuItem> items = new ArrayList<>();
    public final ItemClickListener listener;
    public final int iconColor;
    public final int labelColor;

    public interface ItemClickListener {

        void onItemClick(ActionMenuItem item);

        boolean onItemLongClick(ActionMenuItem item);
    }

    /**
     * Colours and click handlers are set once here, so rebinding this holder to another position
     * only needs to update the label, icon and enabled state.
     */
    public final class ActionMenuViewHolder extends RecyclerView.ViewHolder {

        public final ActionMenuItemView menuItemView;

        public ActionMenuViewHolder(View itemView) {
            super(itemView);
            menuItemView = (ActionMenuItemView) itemView;
            menuItemView.setLabelTextColor(labelColor);
            // An iconColor of 0 skips both the tinted circle background and the 6dp padding, so
            // the icon is shown bare.
            if (iconColor != 0) {
                // Icon background.
                menuItemView.setIconBackground(DimensionUtils.getTintedDrawable(menuItemView.getContext(), R.drawable.pspdf__circle_shape, iconColor));

                // Add padding around the icon.
                int spacing = DimensionUtils.dpToPx(menuItemView.getContext(), 6);
                menuItemView.setIconPadding(spacing);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read when the click happens, not stored at bind time, so
                        // it still matches after rows move. It can be negative while the holder is
                        // detached or waiting for layout, and the bounds check filters that out.
                        int adapterPosition = getAdapterPosition();
                        if (adapterPosition >= 0 && adapterPosition < items.size()) {
                            listener.onItemClick(items.get(adapterPosition));
                        }
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        int adapterPosition = getAdapterPosition();
                        if (adapterPosition >= 0 && adapterPosition < items.size()) {
                            return listener.onItemLongClick(items.get(adapterPosition));
                        }
                    }
                    // Returning false leaves the long press unconsumed when there is no listener
                    // or no valid item.
                    return false;
                }
            });
        }
    }

    public ActionMenuAdapter(ItemClickListener listener, @ColorInt int iconColor, @ColorInt int labelColor) {
        this.listener = listener;
        this.iconColor = iconColor;
        this.labelColor = labelColor;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the whole list, then reports a removal of every old row and an insertion of every
     * new one. For example, 3 old and 5 new items notify removal of rows 0–2 and insertion of rows
     * 0–4.
     */
    public void setItems(List<ActionMenuItem> newItems) {
        int oldSize = items.size();
        items.clear();
        items.addAll(newItems);
        notifyItemRangeRemoved(0, oldSize);
        notifyItemRangeInserted(0, newItems.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActionMenuViewHolder(new ActionMenuItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds ActionMenuViewHolder.
        ActionMenuItem item = items.get(position);
        ((ActionMenuViewHolder) holder).menuItemView.setLabel(item.getLabel());
        ((ActionMenuViewHolder) holder).menuItemView.setIcon(item.getIcon());
        ((ActionMenuViewHolder) holder).menuItemView.setEnabled(item.isEnabled());
    }
}
