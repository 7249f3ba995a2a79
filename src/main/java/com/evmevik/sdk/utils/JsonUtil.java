/*
 * Configures a Gson builder once, when the class loads. The builder gets a field naming rule,
 * serializers that write floating-point values as strings, and pretty printing, and then create is
 * called on it.
 */
package com.evmevik.sdk.utils;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * JSON 转换工具类
 */
public class JsonUtil {

    static {
        GsonBuilder builder = new GsonBuilder();
        // 字段命名规则: 去除代码中字段的m字母，并变成驼峰样式
        builder.setFieldNamingStrategy(new FieldNamingStrategy() {
            @Override
            public String translateName(Field field) {
                // The first character is dropped unconditionally, so field names are expected to
                // carry a one-character prefix such as m. For example, mWidth becomes Width, then
                // width.
                String name = field.getName().substring(1);
                final int N = name.length();
                // Only the first letter matters: a lowercase first letter keeps the name as is,
                // otherwise that letter is lowercased in place. For example, m_Value becomes
                // _Value, then _value, and a name with no letters is returned unchanged.
                for (int i = 0; i < N; i++) {
                    char ch = name.charAt(i);
                    if (Character.isLetter(ch)) {
                        if (Character.isLowerCase(ch)) {
                            return name;
                        }
                        char lower = Character.toLowerCase(ch);
                        if (i == 0) {
                            return lower + name.substring(1);
                        } else {
                            return name.substring(0, i) + lower + name.substring(i + 1);
                        }
                    }
                }
                return name;
            }
        });

        // Float, float, Double and double each need their own registration because Gson matches
        // adapters by exact type. String.valueOf makes each value a JSON string, so 1.5f is
        // written as "1.5" and NaN as "NaN" rather than being rejected.
        builder.registerTypeAdapter(Float.class, new JsonSerializer<Float>() {
            @Override
            public JsonElement serialize(Float src, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(String.valueOf(src));
            }
        });
        builder.registerTypeAdapter(float.class, new JsonSerializer<Float>() {
            @Override
            public JsonElement serialize(Float src, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(String.valueOf(src));
            }
        });
        builder.registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
            @Override
            public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(String.valueOf(src));
            }
        });
        builder.registerTypeAdapter(double.class, new JsonSerializer<Double>() {
            @Override
            public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(String.valueOf(src));
            }
        });
        // Output is indented over several lines.
        builder.setPrettyPrinting();
        builder.create();
    }

}
