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
    abstract fun b(property: KProperty<*>, oldValue: V, newValue: V)

    /**
     * This function is called before the original value is changed; returning false keeps the old value.
     */
    open fun c(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    /**
     * When c returns false the value stays and b is not called; b runs after the new value is
     * stored.
     */
    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        if (!c(property, oldValue, value)) return
        this.value = value
        b(property, oldValue, value)
    }

    /**
     * Shows only the current value, e.g. "ObservableProperty(value=3)".
     */
    override fun toString(): String = "ObservableProperty(value=$value)"
}
