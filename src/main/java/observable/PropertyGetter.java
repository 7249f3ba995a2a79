package observable;

import locator.ServiceLocator;

/**
 * The property is identified by a ServiceLocator, not by a string name.
 */
public interface PropertyGetter<T , V> {
    V getValue(T instance, ServiceLocator<?> propertyName);
}
