/*
 * Adds helpers around LifecycleObserverRegistry: an attach check for observer wrappers, a registry
 * view that inverts activity, and a child registry whose state follows its parent.
 */
package lifecycle

import androidx.lifecycle.LifecycleOwner

fun ObserverWrapper.attach(owner: LifecycleOwner?):Boolean {
    return checkAttach(this, owner)
}

private fun checkAttach(observer: ObserverWrapper, owner: LifecycleOwner?) = when {
    // Throws when the wrapper is not attached to the given owner, or, with a null owner, when
    // it is a LifecycleBoundWrapper; otherwise returns false.
    owner?.let { !observer.isAttachedTo(it) } ?: (observer is LifecycleBoundWrapper) -> {
        throw IllegalArgumentException("Cannot add the same observer" + " with different lifecycles")
    }
    else -> false
}

/**
 * Each call wraps the observer in a new OwnerBoundObserver; removal still matches because wrapper
 * equality follows the wrapped observer. isActive is inverted to match the swapped callbacks.
 */
fun LifecycleObserverRegistry.wrapRegistry(): LifecycleObserverRegistry {

    return object : LifecycleObserverRegistry {
        private fun wrap(observer: LifecycleObserver): OwnerBoundObserver {
            return OwnerBoundObserver(observer)
        }

        override fun addObserver(observer: LifecycleObserver) {
            this@wrapRegistry.addObserver(wrap(observer))
        }

        override fun removeObserver(observer: LifecycleObserver) {
            this@wrapRegistry.removeObserver(wrap(observer))
        }

        override fun isActive() = !this@wrapRegistry.isActive
    }
}

fun LifecycleObserverRegistry.wrapWithState(dispatchOnMain: Boolean): LifecycleObserverRegistry {

    // The child's state stays at INIT until the parent dispatches to LocalObserver.
    return object : ObserverRegistry(dispatchOnMain) {


        /**
         * The LocalObserver added to the parent drives this registry's activate and deactivate,
         * asking for main-thread delivery when dispatchOnMain is true.
         */
        init {
            class LocalObserver : LifecycleObserver, MainThreadObserver {
                override fun isDispatchOnMain(): Boolean {
                    return dispatchOnMain
                }

                override fun onInactive() {
                    deactivate()
                }

                override fun onActive() {
                    activate()
                }
            }

            this@wrapWithState.addObserver(LocalObserver())
        }
    }
}
