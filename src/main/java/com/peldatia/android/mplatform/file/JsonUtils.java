/*
 * Parses JSON text and copies its top-level keys into a new HashMap. Nested objects and arrays are
 * copied as they are, not flattened.
 */
package com.peldatia.android.mplatform.file;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads a JSON object's top-level members into a map; values keep their JSON types.
 */
public class JsonUtils {

    public static Map<String, Object> parseJsonToMap(String json) {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Values keep their org.json types, such as JSONObject, JSONArray or
                // JSONObject.NULL.
                map.put(key, object.get(key));
            }
        } catch (JSONException e) {
            // Malformed text gives null, not an empty map, so callers must check for null.
            return null;
        }
        return map;
    }
}
