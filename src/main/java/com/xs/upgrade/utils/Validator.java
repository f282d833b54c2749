/*
 * Tests a value for emptiness by its runtime type, with one check per supported kind.
 */
package com.xs.upgrade.utils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Validator {
    /** null, an empty String, Map, JSONObject or JSONArray **/
    public static boolean isEmpty(Object value) {
        if (value == null) return true;
        if (value instanceof String) return ((String) value).length() == 0;
        if (value instanceof Map) return ((Map) value).isEmpty();
        if (value instanceof JSONObject) return ((JSONObject) value).length() == 0;
        if (value instanceof JSONArray) return ((JSONArray) value).length() == 0;
        // Anything else, such as a list with no items or a string of spaces, counts as not empty.
        return false;
    }
}
