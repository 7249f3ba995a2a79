/*
 * Fails fast on null arguments; DoubleCheck calls checkNotNull before it wraps a provider.
 */
package internal;

/**
 * Argument checks for the split-install components.
 */
public final class Preconditions {
    /**
     * No instances can be made; only the static check is used.
     */
    private Preconditions() {
    }

    /**
     * Throws NullPointerException when reference is null, else returns it.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
