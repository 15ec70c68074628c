/*
 * Parses JSON into a given class through one shared Gson instance and turns any parse failure into
 * null.
 */
package com.melsalin.wholesale.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

public class JSONUtils {

    /**
     * Gson instances are thread-safe, so this single one serves every call.
     */
    private static final Gson GSON = new Gson();

    /**
     * Returns null for null, empty or malformed JSON.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
