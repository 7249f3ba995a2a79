/*
 * Memoizes a provider with double-checked locking. get reads the volatile instance without a lock
 * and enters the lock only while it still holds the UNINITIALIZED sentinel; inside, it checks
 * again and calls the delegate. The provider and lazy factories return a delegate that already
 * memoizes as it is, instead of wrapping it again.
 */
package internal;

/**
 * Wraps a provider so that its get runs at most once; the first result is kept and returned to
 * every later caller, whichever thread asks.
 */
public final class DoubleCheck<T> implements Provider<T>, Lazy<T> {
    /**
     * A private sentinel is used instead of null, so a provider that returns null is also
     * remembered and not called again.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> provider;
    private volatile Object instance = UNINITIALIZED;

    private DoubleCheck(Provider<T> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Reading again inside the lock stops a thread that waited at the lock from
                // calling the provider a second time.
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    instance = result;
                    // The provider is not needed any more once the value is kept.
                    provider = null;
                }
            }
        }
        return (T) result;
    }

    /**
     * A provider that is already memoizing is returned as it is.
     */
    public static <T> Provider<T> provider(Provider<T> delegate) {
        Preconditions.checkNotNull(delegate);
        if (delegate instanceof DoubleCheck) {
            return delegate;
        }
        return new DoubleCheck<>(delegate);
    }

    @SuppressWarnings("unchecked")
    public static <T> Lazy<T> lazy(Provider<T> provider) {
        if (provider instanceof Lazy) {
            return (Lazy<T>) provider;
        }
        return new DoubleCheck<>(Preconditions.checkNotNull(provider));
    }
}
