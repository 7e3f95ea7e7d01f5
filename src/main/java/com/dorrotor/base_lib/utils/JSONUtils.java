/*
 * Static JSON helpers: parsing goes through JsonUtils, while serialising uses one shared Gson held
 * here. The Object overload of parseObject turns anything that is not already JSON text or a JSON
 * tree into a string with toJSONString, then parses it exactly as the String overload does.
 * Serialising returns an empty string for a null input or when Gson throws an exception. The opt
 * helpers return an empty string or 0 for a null object or an empty key.
 */
package com.dorrotor.base_lib.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 解析与序列化的简便入口；解析失败时返回 null。
 */
public class JSONUtils {

    /**
     * Gson instances can be shared across threads, so this single instance is reused for every
     * serialisation.
     */
    private static final Gson GSON = new Gson();

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JsonUtils.fromJson2(json, clazz);
    }

    /** 其它对象（如 Map、JSONObject）先转成 JSON 文本再解析 */
    public static <T> T parseObject(Object object, Class<T> clazz) {
        if (object == null) {
            return null;
        }
        // A String, an org.json JSONObject and a Gson JsonElement already print as JSON through
        // toString(). Any other object is serialised first, so a Map holding a=1 becomes {"a":1}
        // before it is parsed.
        String json = object instanceof String || object instanceof JSONObject
                || object instanceof com.google.gson.JsonElement ? object.toString() : toJSONString(object);
        return JsonUtils.fromJson2(json, clazz);
    }

    public static <T> T parseObject(String json, Type type) {
        return JsonUtils.fromJsonType(json, type);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return JsonUtils.parseList(json, clazz);
    }

    public static List<String> parseStringArray(String json) {
        return JsonUtils.parseStringList(json);
    }

    public static String toJSONString(Object object) {
        if (object == null) {
            return "";
        }
        try {
            return GSON.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Serialises with the given (generic) type. */
    public static String toJSONString(Object object, Type type) {
        if (object == null) {
            return "";
        }
        try {
            return GSON.toJson(object, type);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static JSONObject toJSONObject(Object object) {
        return JsonUtils.toJSONObject(object);
    }

    public static String optString(JSONObject jsonObject, String key) {
        if (jsonObject == null || TextUtils.isEmpty(key)) {
            return "";
        }
        // For a missing key, org.json's optString also gives an empty string, matching what the
        // guard above returns.
        return jsonObject.optString(key);
    }

    public static int optInt(JSONObject jsonObject, String key) {
        if (jsonObject == null || TextUtils.isEmpty(key)) {
            return 0;
        }
        // For a missing or non-numeric value, optInt falls back to 0, the same result as the guard
        // above.
        return jsonObject.optInt(key);
    }
}
