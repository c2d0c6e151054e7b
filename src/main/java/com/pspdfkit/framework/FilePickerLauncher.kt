package com.pspdfkit.framework

import android.annotation.SuppressLint
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FilePickerLauncher {

    companion object {

        /**
         * Starts a file picker fragment.
         *
         * @param supportFragmentManager Support fragment manager to use for managing the backing fragment.
         * @param callback Callback that will be executed after choosing a file.
         */
        @JvmStatic
        @SuppressLint("CommitTransaction")
        internal fun presentFilePicker(
            supportFragmentManager: FragmentManager,
            callback: (Int, Int, Intent?) -> Unit
        ): Fragment {
            // A fragment already registered under this tag is reused and gets the new callback, so
            // no second picker is added. Another fragment type under this tag makes the cast below
            // throw.
            val fragment = supportFragmentManager
                .findFragmentByTag("com.pspdfkit.framework.document.editor.DefaultFilePickerHandler.FRAGMENT_TAG")
                ?: DefaultFilePickerFragment()

            (fragment as DefaultFilePickerFragment).callback = callback

            // commitNow attaches the fragment before returning. It throws IllegalStateException
            // once the manager has saved its state.
            if (!fragment.isAdded) {
                supportFragmentManager.beginTransaction().run {
                    add(fragment, "com.pspdfkit.framework.document.editor.DefaultFilePickerHandler.FRAGMENT_TAG")
                    commitNow()
                }
            }
            return fragment
        }
    }
}
