/*
 * Finds the field again on every get or set, with no caching, and reads or writes it through
 * reflection, so private and inherited fields can be reached.
 */
package com.evmevik.goldeneye.utils.reflect;

import java.lang.reflect.Field;

/**
 * A field found by name in a class or its superclasses, made accessible.
 */
public class ReflectFiled<T> {
    private final Class<?> clazz;
    private final String fieldName;

    public ReflectFiled(Class<?> clazz, String fieldName) {
        this.clazz = clazz;
        this.fieldName = fieldName;
    }

    private Field find() throws NoSuchFieldException {
        // Walks from clazz up to Object, and the first class that declares the name wins, so a
        // subclass field hides a field of the same name above it.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(clazz.getName() + "." + fieldName);
    }

    /**
     * The field's value in owner; a static field takes a null owner.
     */
    @SuppressWarnings("unchecked")
    public T get(Object owner) throws Exception {
        // The cast is unchecked, so a wrong T fails only where the caller uses the value.
        return (T) find().get(owner);
    }

    /**
     * Sets the field in owner; true once set.
     */
    public boolean set(Object owner, Object value) throws Exception {
        // Returns true or throws; it never returns false.
        find().set(owner, value);
        return true;
    }
}
