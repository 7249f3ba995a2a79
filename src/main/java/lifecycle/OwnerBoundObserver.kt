/*
 * Lets wrapRegistry pass a fresh wrapper on each add and remove while both still refer to the same
 * observer.
 */
package lifecycle

// Wraps an observer and swaps its active and inactive callbacks.
class OwnerBoundObserver(private val origin: LifecycleObserver) : LifecycleObserver, MainThreadObserver {
    override fun isDispatchOnMain(): Boolean {
        return if (origin is MainThreadObserver) {
            origin.isDispatchOnMain
        } else
            false
    }

    override fun onInactive() {
        origin.onActive()
    }

    override fun onActive() {
        origin.onInactive()
    }

    /**
     * Equality and hash follow only origin, so two wrappers of one observer count as the same key.
     */
    override fun equals(other: Any?): Boolean {
        return other is OwnerBoundObserver && origin == other.origin
    }

    override fun hashCode(): Int {
        return origin.hashCode()
    }

    override fun toString(): String {
        return "${origin}"
    }
}
