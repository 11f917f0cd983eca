package io.calranex.base.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lenient JSON reads: a missing key, a wrong type or an index out of range gives null (or "" for
 * strings) instead of a JSONException.
 */
public class Parse {

    private Parse() {
    }

    public static JSONArray getJSONArray(JSONObject object, String key) {
        return object.optJSONArray(key);
    }

    public static JSONObject getItemJsonObject(JSONArray array, int index) {
        return array.optJSONObject(index);
    }

    /**
     * A null object gives "" as well, so calls can be chained on getItemJsonObject.
     */
    public static String getString(JSONObject object, String key) {
        if (object == null) {
            return "";
        }
        return object.optString(key, "");
    }
}
