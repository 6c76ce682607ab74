package com.android.lib.util;

import com.android.lib.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Gson 解析；内容不是合法的对应 JSON 时返回 null。
 */
public final class GsonUtil {
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            Logger.e("GsonUtil", "解析数据有误: " + e.getMessage());
            return null;
        }
    }
}
