/*
 * Static helpers for reflection that call a method and read or write a field by name on a given
 * class and owner. Each call builds a new ReflectMethod or ReflectFiled wrapper and hands off to
 * it, so nothing is cached between calls. The caller's expected type T decides the cast of the
 * value that comes back.
 */
package com.evmevik.goldeneye.utils.reflect;

import com.evmevik.goldeneye.utils.LoggerKt;

/**
 * Android 反射工具
 *
 */
public class ReflectUtils {
    static {
        LoggerKt.buildTag("ReflectUtils");
    }

    /**
     * 调用 反射返回值
     * @return 根据实际类型返回
     */
    public static <T> T invokeMethod(Class<?> clazz, final String methodName, Object owner, Object... args) throws Exception {
        final ReflectMethod t = new ReflectMethod(clazz, methodName);
        return t.invoke(owner, args);
    }

    /**
     * 获取字段的值
     *
     * @param clazz     class
     * @param filedName 字段名称
     * @param owner     宿主
     * @return 字段值，根据具体类型返回
     */
    public static <T> T getField(Class<?> clazz, final String filedName, Object owner) throws Exception {
        final ReflectFiled<T> t = new ReflectFiled<>(clazz, filedName);
        return t.get(owner);
    }

    public static boolean setField(Class<?> clazz, String filedName, Object owner, Object value) throws Exception {
        ReflectFiled<Object> t = new ReflectFiled<>(clazz, filedName);
        return t.set(owner, value);
    }

}
