/*
 * Reflective field copy that updates config entities in place, walking the declared fields of each
 * subclass level.
 */
package zalnerix.live.core.engine.config.entity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base of the remote config entities: a newer config of the same class is merged into an existing
 * one, so references already handed out see the new values.
 */
public class ApplyConfig {

    /**
     * Copies every instance field of other, which must be of this config's class, into this one.
     */
    public void apply(ApplyConfig other) {
        // An exact class match is required: null, a subclass or a superclass instance changes
        // nothing.
        if (other == null || other.getClass() != getClass()) {
            return;
        }
        // The walk stops before ApplyConfig, so the fields of every subclass level are copied,
        // private ones included through setAccessible.
        for (Class<?> c = getClass(); c != ApplyConfig.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // Object fields are copied by reference, so nested objects are then shared
                    // with other.
                    field.set(this, field.get(other));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
