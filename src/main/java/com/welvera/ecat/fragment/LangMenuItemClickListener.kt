/*
 * Handles the fragment's OK action: with a stored selection it asks the user to confirm, otherwise
 * it leaves the screen.
 */
package com.welvera.ecat.fragment

import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import com.welvera.ecat.R
import com.welvera.ecat.viewmodel.fragment.LangFragmentViewModel

class LangMenuItemClickListener(val fragment: LangFragment) :
    MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val selectedLang = (fragment.viewModel as? LangFragmentViewModel)?.selectedLang
        // A null selection means no item was tapped, so there is nothing to apply.
        if (selectedLang != null) {
            fragment.context?.let { context ->
                AlertDialog.Builder(context).apply {
                    setMessage(R.string.country_validation)
                    setNegativeButton(R.string.general_cancel, null)
                    // The button text joins the localized label with the chosen language's display
                    // name, separated by a space.
                    setPositiveButton(
                        "${fragment.getString(R.string.country_validation_button)} ${selectedLang.display}",
                        LangSelectionDialogListener(this@LangMenuItemClickListener, selectedLang)
                    )
                    show()
                }
            }
        } else {
            // Leaving without a selection changes no data.
            fragment.activity?.onBackPressed()
        }
        // Returning true marks the click as handled for both paths.
        return true
    }
}
