package com.welvera.ecat.interfaces;

/**
 * The two buttons of a confirmation bottom sheet.
 */
public interface IOnBottomSheetButtonsClick {
    void onDismissButtonClick();

    void onConfirmButtonClick();
}
