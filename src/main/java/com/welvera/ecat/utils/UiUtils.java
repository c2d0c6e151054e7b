/*
 * Both methods do nothing for a null activity or when the input method service is missing; hiding
 * works through a window token, while showing needs a view to take the input.
 */
package com.welvera.ecat.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for an activity's focused view.
 */
public final class UiUtils {

  private UiUtils() {
  }

  public static void hideKeyboard(Activity activity) {
    if (activity == null) return;
    View view = activity.getCurrentFocus();
    // With nothing focused, the decor view still carries the activity window's token, which is all
    // hideSoftInputFromWindow needs.
    if (view == null) view = activity.getWindow().getDecorView();
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  public static void showKeyboard(Activity activity) {
    if (activity == null) return;
    View view = activity.getCurrentFocus();
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm == null) return;
    if (view != null) {
      imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    } else {
      // With no focused view there is no target for showSoftInput, so the keyboard is toggled at
      // the window level instead.
      imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }
  }
}
