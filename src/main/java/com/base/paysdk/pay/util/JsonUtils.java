/*
 * Wraps one shared Gson instance to convert between JSON text and objects. parseList parses the
 * text as a JSON array and converts each element to the given class, while toJson turns any
 * failure into the text "{}".
 */
package com.base.paysdk.pay.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

    public static Gson gson = new GsonBuilder().create();

    public static <T> List<T> parseList(String json, Class<T> tClass) throws JsonSyntaxException {
        // Throws if the text is not a JSON array, for example an object; an empty array yields an
        // empty list.
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        List<T> list = new ArrayList<>();
        for (JsonElement elem : array) {
            list.add(gson.fromJson(elem, tClass));
        }
        return list;
    }

    public static <T> T fromJson(String json, Class<T> tClass) {
        return gson.fromJson(json, tClass);
    }

    public static String toJson(Object o) {
        try {
            return gson.toJson(o);
        } catch (Throwable throwable) {
            Log.e("JsonUtils error", throwable.toString());
            return "{}";
        }
    }
}
