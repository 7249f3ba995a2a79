package observable;

import kotlin.reflect.KProperty;

/**
 * Adds a setter to the getter, keyed by the same KProperty.
 */
public interface PropertyAccessor<T, V> extends PropertyGetter<T, V> {
    void setValue(T instance, KProperty<?> property, V value);

    @Override
    V getValue(T instance, KProperty<?> property);
}
