package com.pspdfkit.framework;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Holds the list of menu items.
 * <p>
 * Underlying provider keeps track of actual icons, titles.
 * Listener can be provided to change the default list of items to be shown.
 */
public final class MenuItemController {
    /**
     * Listener to override the default collection of shown menu items.
     */
    public interface MenuItemIdsListener {

        /**
         * Update the collection of shown item ids.
         *
         * @param currentItems Current collection of items.
         * @return New list of items to show.
         */
        List<Integer> onGenerateMenuItemIds(List<Integer> currentItems);
    }

    /**
     * Provides handling for menu items.
     * Provides titles, icons, enabled/activated status.
     */
    public interface MenuItemProvider {
        /**
         * Get a collection of menu item ids.
         *
         * @return List of menu item ids.
         */
        List<Integer> getMenuItemIds();

        /**
         * Get title for the current menu item.
         *
         * @param menuItemId menu item to check for.
         * @return String for the title.
         */
        String getTitle(int menuItemId);

        /**
         * Get current icon for the menu item
         *
         * @param menuItemId menu item to check for.
         * @return Drawable instance of an icon to show.
         */
        Drawable getIcon(int menuItemId);

        /**
         * Check if an item is enabled and can be clicked on.
         * @param menuItemId menu item to check for.
         * @return true, if it can be activated. false otherwise.
         */
        boolean isItemEnabled(int menuItemId);
    }

    /**
     * Supplies the item ids, titles, icons and enabled state.
     */
    public final MenuItemProvider provider;
    /**
     * Nullable, as the constructor annotation allows.
     */
    public final MenuItemIdsListener listener;

    /** Does the menu consider itself enabled or disabled. */
    public boolean enabled = true;

    /**
     * Both references are stored as given and are final, so they cannot be swapped later. Only
     * enabled can change after construction.
     */
    public MenuItemController(@NonNull MenuItemProvider provider, @Nullable MenuItemIdsListener listener) {
        this.provider = provider;
        this.listener = listener;
    }
}
