package observable;

import kotlin.reflect.KProperty;

/**
 * The property is identified by its KProperty, not by a string name.
 */
public interface PropertyGetter<T , V> {
    V getValue(T instance, KProperty<?> property);
}
