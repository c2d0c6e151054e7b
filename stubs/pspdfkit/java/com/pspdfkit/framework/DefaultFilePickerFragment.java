// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** A headless fragment that passes activity results (e.g. a picked file) to its callback. */
public class DefaultFilePickerFragment extends Fragment {
    public Function3<Integer, Integer, Intent, Unit> callback;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callback != null) callback.invoke(requestCode, resultCode, data);
    }
}
