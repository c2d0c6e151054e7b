/*
 * Confirmation button handler that passes the stored selection on to the fragment's
 * updateLangAndRestart.
 */
package com.welvera.ecat.fragment

import android.content.DialogInterface
import com.welvera.ecat.bo.Lang

class LangSelectionDialogListener(
    private val menuItemListener: LangMenuItemClickListener,
    private val selectedLang: Lang?
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        menuItemListener.fragment.updateLangAndRestart(selectedLang)
    }
}
