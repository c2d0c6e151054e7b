// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static JSONArray toJsonArray(List<? extends Number> values) {
        if (values == null) return null;
        final JSONArray array = new JSONArray();
        for (Number value : values) array.put(value);
        return array;
    }

    public static List<Long> toLongList(JSONArray array) throws JSONException {
        final List<Long> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) list.add(array.getLong(i));
        return list;
    }
}
