/*
 * Wraps one shared default Gson instance for converting JSON into objects and lists and back
 * again. It also declares TypeToken subclasses that carry generic map types for Gson.
 */
package com.evmevik.pay.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtils {
    public static Gson gson = new GsonBuilder().create();

    public static <T> List<T> fromJsonArray(String jsonString, Class<T> clazz) throws JsonSyntaxException {
        // The input must be a JSON array at top level. An object or primitive makes getAsJsonArray
        // throw IllegalStateException, and malformed text throws JsonSyntaxException.
        JsonArray asJsonArray = JsonParser.parseString(jsonString).getAsJsonArray();
        List<T> arrayList = new ArrayList<>();
        for (JsonElement element : asJsonArray) {
            arrayList.add(gson.fromJson(element, clazz));
        }
        return arrayList;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static String toJson(Object obj) {
        // Any Throwable during serialization is logged, and "{}" is returned instead.
        String json = "{}";
        try {
            json = gson.toJson(obj);
        } catch (Throwable th) {
            Log.e("JsonUtils error", th.toString());
        }
        return json;
    }

    /**
     * TypeToken subclass with no type argument.
     */
    static class RawTypeToken extends TypeToken {
        public RawTypeToken() {
        }
    }

    /**
     * Subclassing TypeToken records the type argument, here Map<Object, Object>, so Gson can read
     * it at runtime.
     */
    static class ObjectMapTypeToken extends TypeToken<Map<Object, Object>> {
        public ObjectMapTypeToken() {
        }
    }

    static class StringMapTypeToken extends TypeToken<Map<String, String>> {
        public StringMapTypeToken() {
        }
    }
}
