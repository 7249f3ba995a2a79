/*
 * Invokes a method by name through reflection, searching clazz and then its superclasses on every
 * call, so private and inherited methods can be reached.
 */
package com.evmevik.goldeneye.utils.reflect;

import java.lang.reflect.Method;

/**
 * A method found by name in a class or its superclasses, made accessible.
 */
public class ReflectMethod {
    private final Class<?> clazz;
    private final String methodName;

    public ReflectMethod(Class<?> clazz, String methodName) {
        this.clazz = clazz;
        this.methodName = methodName;
    }

    /**
     * Invokes the first method of that name taking as many parameters as args are given; a static
     * method takes a null owner.
     */
    @SuppressWarnings("unchecked")
    public <T> T invoke(Object owner, Object... args) throws Exception {
        int count = args == null ? 0 : args.length;
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // Matches on name and parameter count only, not on types. With several overloads
                // of the same arity, the first one getDeclaredMethods returns runs, and that order
                // is not specified.
                if (method.getName().equals(methodName) && method.getParameterTypes().length == count) {
                    method.setAccessible(true);
                    // Exceptions thrown by the target method arrive wrapped in
                    // InvocationTargetException.
                    return (T) method.invoke(owner, args);
                }
            }
        }
        throw new NoSuchMethodException(clazz.getName() + "." + methodName);
    }
}
