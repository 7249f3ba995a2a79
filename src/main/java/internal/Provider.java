/*
 * The supplier interface that DoubleCheck wraps and also implements to memoize results.
 */
package internal;

/**
 * Supplies an instance each time get is called.
 */
public interface Provider<T> {
    T get();
}
