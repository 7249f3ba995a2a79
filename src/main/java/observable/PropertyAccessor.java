package observable;

import locator.ServiceLocator;

/**
 * Adds a setter to the getter, keyed by the same ServiceLocator.
 */
public interface PropertyAccessor<T, V> extends PropertyGetter<T, V> {
    void setValue(T instance, ServiceLocator<?> propertyName, V value);

    @Override
    V getValue(T instance, ServiceLocator<?> propertyName);
}
