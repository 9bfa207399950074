package com.chat.yueyuan.utils.net;

import com.google.gson.Gson;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * Parses json into clazz; null json gives null.
     */
    public static <T> T JsonToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
