package observable;

import kotlin.reflect.KProperty;

/**
 * Adds a setter to the getter, keyed by the same ServiceLocator.
 */
public interface PropertyAccessor<T, V> extends PropertyGetter<T, V> {
    void setValue(T instance, KProperty<?> propertyName, V value);

    @Override
    V getValue(T instance, KProperty<?> propertyName);
}
