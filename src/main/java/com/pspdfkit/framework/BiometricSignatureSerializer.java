/*
 * Converts biometric signature data to a JSON object and back. Both directions use the same four
 * keys: pressurePoints, timePoints, inputMethod and touchRadius. Both methods map a null argument
 * to null. A JSONException is logged under the Signatures tag and rethrown through
 * Exceptions.propagate as an unchecked exception, so callers get a runtime failure instead of a
 * checked one.
 */
package com.pspdfkit.framework;

import androidx.annotation.Nullable;

import com.pspdfkit.signatures.BiometricSignatureData;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializes/deserializes instances of {@link BiometricSignatureData} from and to their JSON representation.
 */
public final class BiometricSignatureSerializer {

    @Nullable
    public static JSONObject toJson(@Nullable BiometricSignatureData data) {
        if (data == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        try {
            json.put("pressurePoints", JsonUtils.toJsonArray(data.getPressurePoints()));
            json.put("timePoints", JsonUtils.toJsonArray(data.getTimePoints()));
            // The input method is stored under its enum constant name, which fromJson turns back
            // into the enum with valueOf. A null method is put as null, and JSONObject.put removes
            // the key for a null value, so fromJson leaves the input method unset.
            json.put("inputMethod", data.getInputMethod() != null ? data.getInputMethod().name() : null);
            json.put("touchRadius", data.getTouchRadius());
        } catch (JSONException e) {
            PdfLog.e("PSPDFKit.Signatures", e, "Error while serializing biometric signature data.");
            Exceptions.propagate(e);
        }

        return json;
    }

    @Nullable
    public static BiometricSignatureData fromJson(@Nullable JSONObject json) {
        if (json == null) {
            return null;
        }

        try {
            BiometricSignatureData.Builder builder = new BiometricSignatureData.Builder();

            // Each key is optional, and a missing key leaves the builder's own value for that
            // field untouched.
            if (json.has("pressurePoints")) {
                JSONArray jsonArray = json.getJSONArray("pressurePoints");
                List<Float> pressurePoints;
                if (jsonArray == null) {
                    pressurePoints = null;
                } else {
                    pressurePoints = new ArrayList<>(jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // JSON numbers are read back as doubles, so each pressure value is
                        // narrowed to float.
                        pressurePoints.add((float) jsonArray.getDouble(i));
                    }
                }
                builder.setPressurePoints(pressurePoints);
            }
            if (json.has("timePoints")) {
                builder.setTimePoints(JsonUtils.toLongList(json.getJSONArray("timePoints")));
            }
            if (json.has("inputMethod")) {
                // valueOf throws IllegalArgumentException for a name that matches no constant, and
                // that exception is not caught by this method.
                builder.setInputMethod(BiometricSignatureData.InputMethod.valueOf(json.getString("inputMethod")));
            }
            if (json.has("touchRadius")) {
                builder.setTouchRadius((float) json.getDouble("touchRadius"));
            }

            return builder.build();
        } catch (JSONException e) {
            PdfLog.e("PSPDFKit.Signatures", e, "Error while deserializing biometric signature data.");
            Exceptions.propagate(e);
        }
        // This line is reached only on the JSONException path, where Exceptions.propagate always
        // throws; the method still needs a return statement there.
        return null;
    }
}
