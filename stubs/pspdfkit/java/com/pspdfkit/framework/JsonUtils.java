// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import org.json.JSONArray;

public class JsonUtils {
    public static Object /*?*/ toLongList(JSONArray p0) { return null; }
}
