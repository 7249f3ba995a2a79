/*
 * Pairs an observer with the registry it was added to. The bound subclass also remembers one
 * lifecycle owner, so wrappers tied to a given owner can be found.
 */
package lifecycle

import androidx.lifecycle.LifecycleOwner

/**
 * An observer as held by the registry it was added to.
 */
open class ObserverWrapper(val observer: LifecycleObserver, val registry: LifecycleObserverRegistry) {
    /**
     * A plain wrapper is bound to no lifecycle owner.
     */
    open fun isAttachedTo(owner: LifecycleOwner): Boolean = false
}

/**
 * A wrapper bound to one lifecycle owner.
 */
class LifecycleBoundWrapper(
    observer: LifecycleObserver,
    registry: LifecycleObserverRegistry,
    private val owner: LifecycleOwner
) : ObserverWrapper(observer, registry) {
    /**
     * The comparison is by identity: only the same owner instance matches, not an equal one.
     */
    override fun isAttachedTo(owner: LifecycleOwner): Boolean = this.owner === owner
}
