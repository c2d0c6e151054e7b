// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnnotationConverters {
    private AnnotationConverters() {
    }

    public static JSONObject convertCustomData(String customData) {
        if (customData == null) return null;
        try {
            return new JSONObject(customData);
        } catch (JSONException e) {
            return null;
        }
    }

    public static String convertInternalData(NativeAnnotation2 annotation) {
        return null;
    }
}
