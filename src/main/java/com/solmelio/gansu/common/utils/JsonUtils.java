package com.solmelio.gansu.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON through Gson.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    private JsonUtils() {
    }

    /**
     * @return the parsed object, or null for malformed JSON
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            // Null or empty text also gives null.
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
