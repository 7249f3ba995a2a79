package observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base class for observable property implementations.
 */
abstract class ObservableProperty<V>(
    var value: V
) : ReadWriteProperty<Any?, V> {
    /**
     * This function is called when the original value is changed.
     */
    abstract fun afterChange(property: KProperty<*>, oldValue: V, newValue: V)

    /**
     * This function is called before the original value is changed; returning false keeps the old value.
     */
    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    /**
     * When beforeChange returns false the value stays and afterChange is not called; afterChange
     * runs after the new value is stored.
     */
    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) return
        this.value = value
        afterChange(property, oldValue, value)
    }

    /**
     * Shows only the current value, e.g. "ObservableProperty(value=3)".
     */
    override fun toString(): String = "ObservableProperty(value=$value)"
}
