package com.welvera.ecat.bo;

import java.io.Serializable;

/**
 * One row of a list bottom sheet: its title and the id handed back when it is chosen. Serializable
 * so a list of rows travels in the sheet's arguments.
 */
public final class BottomSheetListItem implements Serializable {

    public final String title;
    public final int itemId;

    public BottomSheetListItem(String title, int itemId) {
        this.title = title;
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public int getItemId() {
        return itemId;
    }
}
