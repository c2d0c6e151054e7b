package com.welvera.ecat.interfaces;

/**
 * A row of a list bottom sheet was chosen; id is the row's BottomSheetListItem item id.
 */
public interface IOnBottomSheetListItemClick {
    void onBottomSheetItemClick(int id);
}
