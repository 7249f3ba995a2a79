package lifecycle

/**
 * A registry whose state is that of the whole process.
 */
interface ProcessOwner : LifecycleObserverRegistry
