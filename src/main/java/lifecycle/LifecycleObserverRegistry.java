/*
 * Contract for the sources that ConditionalObserverRegistration observes; its conditions read
 * isActive.
 */
package lifecycle;

/**
 * A source of active/inactive state that observers register with.
 */
public interface LifecycleObserverRegistry {
    void addObserver(LifecycleObserver observer);

    void removeObserver(LifecycleObserver observer);

    boolean isActive();
}
