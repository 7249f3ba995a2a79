/*
 * Type for values computed on the first get; DoubleCheck implements it.
 */
package internal;

/**
 * A value computed on the first get and returned unchanged afterwards.
 */
public interface Lazy<T> {
    T get();
}
