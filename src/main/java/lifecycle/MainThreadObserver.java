/*
 * All three methods have defaults, so an observer overrides only onEnter, onExit or the
 * main-thread choice it needs.
 */
package lifecycle;

/**
 * An observer that may ask for its callbacks on the main thread (the default), and that is told
 * when the conditions of a {@link ConditionalObserverRegistration} are entered or left.
 */
public interface MainThreadObserver {
    default boolean isDispatchOnMain() {
        return true;
    }

    default void onEnter() {
    }

    default void onExit() {
    }
}
