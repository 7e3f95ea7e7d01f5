/*
 * Wraps Gson and org.json conversions between JSON text, Gson JsonObject, org.json JSONObject and
 * model classes. Except getInt and getStringOrNull, which need no handler, every method catches
 * exceptions, prints them and returns a fallback: an empty string, null, an empty JSONObject or an
 * immutable empty list. A new Gson is built on every call.
 */
package com.dorrotor.base_lib.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class JsonUtils {


    /**
     * Returns 0 for a null object or an absent key; optInt also gives 0 when the value cannot be
     * read as a number.
     */
    public static int getInt(JSONObject jsonObject, String key) {
        int result = 0;
        if (jsonObject != null && jsonObject.has(key)) {
            result = jsonObject.optInt(key);
        }
        return result;
    }

    /**
     * Values that Gson cannot turn into a string, such as a nested object or array, throw from
     * getAsString and end as an empty string.
     */
    public static String getString(JsonObject jsonObject, String key) {
        String result = "";
        try{
            if (jsonObject != null && jsonObject.has(key)) {
                result = jsonObject.get(key).getAsString();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Null marks a null object or an absent key; a present key goes through optString instead.
     */
    public static String getStringOrNull(JSONObject jsonObject, String key) {
        String result = null;
        if (jsonObject != null && jsonObject.has(key)) {
            result = jsonObject.optString(key);
        }
        return result;
    }

    public static <T> List<T> parseList(String jsonString, Class<T> clazz) {
        if (TextUtils.isEmpty(jsonString)) {
            return Collections.emptyList();
        }
        try {
            // Parses in two passes: first into a list of JsonObject, then each element into clazz.
            // A non-object element, or the literal text null, makes the whole call return the
            // immutable empty list.
            Type type = new TypeToken<ArrayList<JsonObject>>() {
            }.getType();
            ArrayList jsonObjects = new Gson().fromJson(jsonString, type);
            ArrayList<T> arrayList = new ArrayList<T>();
            Iterator it = jsonObjects.iterator();
            while (it.hasNext()) {
                arrayList.add(new Gson().fromJson((JsonObject) it.next(), clazz));
            }
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    public static <T> T fromJsonObject(JsonObject jsonObject, Class<T> clazz) {
        if (null == jsonObject) {
            return null;
        }
        try {
            String json = JsonUtils.toJson2(jsonObject);
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T fromJson2(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T fromJsonType(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T fromJSONObject(JSONObject jsonObject, Class<T> clazz) {
        if (null == jsonObject) {
            return null;
        }
        try {
            String jsonString = jsonObject.toString();
            return new Gson().fromJson(jsonString, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The literal text null makes Gson return null here rather than an empty list.
     */
    public static List<String> parseStringList(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return Collections.emptyList();
        }
        try {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            return new Gson().fromJson(jsonString, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * A null object, or Gson output that is not a JSON object such as a quoted string for a String
     * argument, leaves the new empty JSONObject.
     */
    public static <T> JSONObject toJSONObject(T object) {
        JSONObject jsonObject = new JSONObject();
        if (null == object) {
            return jsonObject;
        }
        try {
            String json = new Gson().toJson(object);
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static <T> String toJson2(T object) {
        String json = "";
        if (null == object) {
            return json;
        }
        try {
            json = new Gson().toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Serialises against the given type instead of the runtime class, which matters for generic
     * values whose element types are erased.
     */
    public static <T> String toJsonWithType(T object, Type type) {
        String json = "";
        if (null == object) {
            return json;
        }
        try {
            json = new Gson().toJson(object, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
