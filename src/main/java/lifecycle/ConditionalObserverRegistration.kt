/*
 * Listens to every source registry and evaluates the condition again on each active or inactive
 * change. Its own observers are notified only when the result flips.
 */
package lifecycle

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Observes the given registries and tells its own observers onEnter when the condition becomes
 * met and onExit when it stops being met.
 */
open class ConditionalObserverRegistration(
    private val condition: (List<LifecycleObserverRegistry>) -> Boolean,
    vararg registries: LifecycleObserverRegistry
) : LifecycleObserver {
    private val sources = registries.toList()
    private val observers = CopyOnWriteArraySet<MainThreadObserver>()
    /**
     * met starts false, so observers hear nothing until a change in a source makes the condition
     * true.
     */
    private var met = false

    init {
        sources.forEach { it.addObserver(this) }
    }

    fun addObserver(observer: MainThreadObserver) {
        observers.add(observer)
        // An observer added while the condition already holds gets onEnter at once, so it does not
        // miss the current state.
        if (met) observer.onEnter()
    }

    override fun onActive() {
        evaluate()
    }

    override fun onInactive() {
        evaluate()
    }

    /**
     * Synchronized, so two sources changing at once cannot both see the old met and notify the
     * observers twice.
     */
    @Synchronized
    private fun evaluate() {
        val now = condition(sources)
        if (now == met) return
        met = now
        observers.forEach { if (now) it.onEnter() else it.onExit() }
    }
}
