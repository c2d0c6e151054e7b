// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;
import android.content.SharedPreferences;

/** The annotation tool settings a user chose, kept in shared preferences. */
public class AnnotationPreferences {
    public final SharedPreferences preferences;

    public AnnotationPreferences(Context context) {
        this.preferences = context.getSharedPreferences("pdf_annotation_preferences", Context.MODE_PRIVATE);
    }
}
