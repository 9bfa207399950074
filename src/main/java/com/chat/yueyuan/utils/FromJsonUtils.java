/*
 * Parses a response string into ResultData by registering a FormatParser for the given class,
 * which turns "result" into instances of that class.
 */
package com.chat.yueyuan.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class FromJsonUtils {
	public static ResultData fromJson(String result, Class clzz) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(ResultData.class, new FormatParser(clzz))
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .create();
        return gson.fromJson(result, ResultData.class);
    }
}
