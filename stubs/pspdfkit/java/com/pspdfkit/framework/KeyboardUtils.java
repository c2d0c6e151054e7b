// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.widget.EditText;

public class KeyboardUtils {
    public static void hideKeyboard(DocumentInfoLayout p0) { }
    public static void hideKeyboard(EditText p0) { }
    public static void showKeyboard(EditText p0, int p1) { }
}
