package lifecycle

/**
 * Conditions over a group of registries, for [ConditionalObserverRegistration].
 */
object ObserverConditions {
    /**
     * Met while at least one of the registries is active.
     */
    fun anyOf(): (List<LifecycleObserverRegistry>) -> Boolean = { registries -> registries.any { it.isActive } }
}
