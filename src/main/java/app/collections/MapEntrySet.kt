/*
 * Routes the set's typed contains and remove calls to abstract entry checks that subclasses
 * implement against their backing map.
 */
package app.collections

abstract class MapEntrySet<E : Map.Entry<K, V>, K, V>: AbstractMutableSet<E>() {
    abstract fun containsMapEntry(element: Map.Entry<K, V>): Boolean

    abstract fun removeMapEntry(element: Map.Entry<*, *>): Boolean

    fun containsEntry(element: E): Boolean {
        return containsMapEntry(element)
    }

    /**
     * Final, so subclasses change membership only through containsMapEntry.
     */
    final override fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    final override fun remove(element: E): Boolean {
        return removeMapEntry(element)
    }
}
